/*
 * Plugin entry point: enabling stores the instance for getInstance and registers the joinme
 * command plus the hidden connect command that its click links run.
 */
package de.Ixdaren.JoinMe.Main;

import de.Ixdaren.JoinMe.Commands.JoinMe;
import de.Ixdaren.JoinMe.Commands.JoinMeConnect;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.plugin.Plugin;

public class Main extends Plugin {
	
	/**
	 * Chat prefix built from § color codes.
	 */
	public static String MAIN_PREFIX = "§7[§3JoinMe§7] ";

	private static Main instance;
	
	@Override
	public void onEnable() {
		instance = this;
		BungeeCord.getInstance().getPluginManager().registerCommand(this, new JoinMe());
		BungeeCord.getInstance().getPluginManager().registerCommand(this, new JoinMeConnect());
	}
	
	@Override
	public void onDisable() {
		
	}
	
	public static Main getInstance() {
		return instance;
	}
}
