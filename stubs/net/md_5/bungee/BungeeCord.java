// Stand-in for the BungeeCord proxy, which no served package holds: only the host's part that loads JoinMe and runs its commands.
package net.md_5.bungee;

import static org.mockito.Mockito.*;

import java.io.File;
import java.lang.reflect.*;
import java.util.*;
import java.util.logging.Logger;

import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.*;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.*;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.chat.ComponentSerializer;

public abstract class BungeeCord extends ProxyServer {

	private final PluginManager pluginManager = new PluginManager(this);
	private final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public Collection<ProxiedPlayer> getPlayers() {
		return players.values();
	}

	@Override
	public ProxiedPlayer getPlayer(String name) {
		return players.get(name);
	}

	@Override
	public Logger getLogger() {
		return Logger.getLogger("BungeeCord");
	}

	@Override
	public ProxyConfig getConfig() {
		return mock(ProxyConfig.class);
	}

	// args: plug-ins folder, players as name@server:permission,...; standard input: lines "name /command args"
	public static void main(String[] args) {
		BungeeCord proxy = mock(BungeeCord.class, withSettings().useConstructor().defaultAnswer(CALLS_REAL_METHODS));
		setInstance(proxy);
		for(int i = 1; i < args.length; i++) {
			List<String> p = List.of(args[i].split("[@:,]"));
			Object[] server = {proxy((s, m, a) -> m.getName().equals("getName") ? p.get(1) : s, Server.class, ServerInfo.class)};
			proxy.players.put(p.get(0), (ProxiedPlayer) proxy((s, m, a) -> switch(m.getName()) {
				case "getName" -> p.get(0);
				case "hasPermission" -> p.subList(2, p.size()).contains(a[0]);
				case "getServer" -> server[0];
				case "connect" -> print(p.get(0) + " -> " + ((ServerInfo) (server[0] = a[0])).getName());
				case "sendMessage" -> print(p.get(0) + ": " + ComponentSerializer.toString(a[0] instanceof BaseComponent c ? c : new TextComponent((BaseComponent[]) a[0])));
				default -> null;
			}, ProxiedPlayer.class));
		}
		proxy.pluginManager.detectPlugins(new File(args[0]));
		proxy.pluginManager.loadPlugins();
		proxy.pluginManager.enablePlugins();
		for(Scanner in = new Scanner(System.in, "UTF-8"); in.hasNext();) {
			proxy.pluginManager.dispatchCommand(proxy.getPlayer(in.next()), in.nextLine().substring(2));
		}
	}

	private static Object proxy(InvocationHandler handler, Class<?>... types) {
		return Proxy.newProxyInstance(BungeeCord.class.getClassLoader(), types, handler);
	}

	private static Object print(String line) {
		System.out.println(line);
		return null;
	}
}
