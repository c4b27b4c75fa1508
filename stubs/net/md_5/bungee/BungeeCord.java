// Stand-in for the BungeeCord proxy: loads the plug-ins and runs chat commands from standard input.
package net.md_5.bungee;

import static org.mockito.Mockito.*;

import java.lang.reflect.*;
import java.util.*;
import java.util.logging.Logger;

import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.*;
import net.md_5.bungee.api.config.*;
import net.md_5.bungee.api.connection.*;
import net.md_5.bungee.api.plugin.*;
import net.md_5.bungee.chat.*;

public abstract class BungeeCord extends ProxyServer {

	private final PluginManager pluginManager = new PluginManager(this);
	private final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<ProxiedPlayer> getPlayers() {
		return players.values();
	}

	public ProxiedPlayer getPlayer(String name) {
		// Lookup is case-sensitive in this stub, unlike BungeeCord, whose player lookup ignores
		// case.
		return players.get(name);
	}

	public Logger getLogger() {
		return Logger.getGlobal();
	}

	public static void main(String[] args) {
		var proxy = mock(BungeeCord.class, withSettings().useConstructor().defaultAnswer(CALLS_REAL_METHODS));
		doReturn(mock(ProxyConfig.class)).when(proxy).getConfig();
		setInstance(proxy);
		for(int i = 1; i < args.length; i++) {
			var p = List.of(args[i].split("[@:,]"));
			Object[] server = {proxy((s, m, a) -> m.getName().equals("getName") ? p.get(1) : s, Server.class, ServerInfo.class)};
			proxy.players.put(p.get(0), (ProxiedPlayer) proxy((s, m, a) -> switch(m.getName()) {
				case "getName" -> p.get(0);
				case "hasPermission" -> p.lastIndexOf(a[0]) > 1;
				case "getServer" -> server[0];
				// Only prints the move and swaps the server in this stub, with none of the
				// connection or events BungeeCord's connect brings.
				case "connect" -> System.out.append(p.get(0) + " -> " + ((ServerInfo) (server[0] = a[0])).getName() + "\n");
				case "sendMessage" -> System.out.append(p.get(0) + ": " + ComponentSerializer.toString(a[0] instanceof BaseComponent c ? c : new TextComponent((BaseComponent[]) a[0])) + "\n");
				default -> null;
			}, ProxiedPlayer.class));
		}
		proxy.pluginManager.detectPlugins(new java.io.File(args[0]));
		proxy.pluginManager.loadPlugins();
		proxy.pluginManager.enablePlugins();
		for(var in = new Scanner(System.in, "UTF-8"); in.hasNext();) {
			proxy.pluginManager.dispatchCommand(proxy.getPlayer(in.next()), in.nextLine().substring(2));
		}
	}

	private static Object proxy(InvocationHandler handler, Class<?>... types) {
		return Proxy.newProxyInstance(BungeeCord.class.getClassLoader(), types, handler);
	}
}
