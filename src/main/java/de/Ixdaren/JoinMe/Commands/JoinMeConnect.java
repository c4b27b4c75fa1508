package de.Ixdaren.JoinMe.Commands;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

// Hidden command run by the JoinMe click event; connects the sender to the named player's server
public class JoinMeConnect extends Command {
	public JoinMeConnect() {
		super("325237465ß97aergphqeswrgouwe398rgvpawihakbuzh");
	}
	@Override
	public void execute(CommandSender sender, String[] args) {
		if(args.length == 1) {
			if(!(sender instanceof ProxiedPlayer)) {
				return;
			}
			ProxiedPlayer p = (ProxiedPlayer) sender;
			ProxiedPlayer pp = BungeeCord.getInstance().getPlayer(args[0]);
			if(pp == null || pp.getServer() == null || !JoinMe.requests.contains(pp.getName())) {
				return;
			}
			p.connect(pp.getServer().getInfo());
		}
	}

}
