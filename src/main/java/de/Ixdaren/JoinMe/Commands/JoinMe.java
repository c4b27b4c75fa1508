/*
 * Lets a player run joinme create with a short message that is broadcast to every player on the
 * proxy, showing their avatar drawn by ImageMessage beside the message and a clickable join link.
 * Creating a request adds the player's name to the shared requests set, which the connect command
 * checks before moving whoever clicks to that player's server.
 */
package de.Ixdaren.JoinMe.Commands;

import de.Ixdaren.JoinMe.Main.Main;
import de.Ixdaren.JoinMe.Methoden.ImageChar;
import de.Ixdaren.JoinMe.Methoden.ImageMessage;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class JoinMe extends Command{

	/**
	 * Names of players who have created a request, kept in a concurrent set because JoinMeConnect
	 * reads it while this command adds to it.
	 */
	static java.util.Set<String> requests = java.util.concurrent.ConcurrentHashMap.newKeySet();

	public JoinMe() {
		super("joinme");
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public void execute(CommandSender sender, String[] args) {
		if(sender instanceof ProxiedPlayer) {
			ProxiedPlayer p = (ProxiedPlayer) sender;
			// A bare create, or any other single argument, falls through to the usage message.
			if(args.length > 1) {
				if(args[0].equalsIgnoreCase("create")) {
					String text = "";
					// Drops every word equal to create, in any case, and puts a space before each
					// remaining word; create hi all gives " hi all" with length 7, so the limit
					// below counts those spaces.
					for(String s : args) {
						if(!s.equalsIgnoreCase("create")) {
							text = text + " " + s;
						}
					}
					if(text.length() > 20) {
						p.sendMessage(new TextComponent(Main.MAIN_PREFIX + "§cMessage muss unter 20 Zeichen liegen!"));
						return;
					}
					if(!p.hasPermission("joinme")) {
						return;
					}
					String c = "";
					// The first matching permission wins in this order, so a player holding
					// several gets the earliest color; everyone else gets §3.
					if(p.hasPermission("bungee.yt")) {
						c = "§5";
					}else if(p.hasPermission("bungee.dev")) {
						c = "§b";
					}else if(p.hasPermission("bungee.admin")) {
						c = "§4";
					}else {
						c = "§3";
					}
					try {
						BufferedImage imageToSend = ImageIO.read(new URL("http://cravatar.eu/avatar/"+ p.getName() + "/64"));
						TextComponent joinLink = new TextComponent("§8» §6§lKlicke hier um zu Joinen");
						joinLink.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§7Connect to Server").create()));
						// Clicking runs the hidden connect command registered by JoinMeConnect
						joinLink.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/325237465ß97aergphqeswrgouwe398rgvpawihakbuzh " + p.getName()));
						// The name is recorded before the broadcast, so the link works as soon as
						// anyone receives it.
						requests.add(p.getName());
						for(ProxiedPlayer pp : BungeeCord.getInstance().getPlayers()) {
							String submit = "";
							for(String s : args) {
								if(!s.equalsIgnoreCase("create")) {
									submit += "§b " + s;
								}
							}
							ImageMessage message = new ImageMessage(imageToSend, 8, ImageChar.BLOCK.getChar()).appendText("", "", "", c + p.getName() + " §espielt§b" + submit);
							message.sendToPlayer(pp, joinLink);
						}
						return;
					}catch(Exception e) {
						return;
					}
				}
				if(p.hasPermission("bungee.joinme"))
					p.sendMessage(new TextComponent(Main.MAIN_PREFIX + "§c/joinme §ccreate §e<Message>"));
			}else {
				if(p.hasPermission("bungee.joinme"))	
					p.sendMessage(new TextComponent(Main.MAIN_PREFIX + "§c/joinme §ccreate §e<Message>"));
			}
		}
	}

}
