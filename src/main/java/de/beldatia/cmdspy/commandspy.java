/*
 * Toggles the sending player's UUID in the config list "cmdspy" that the event listener reads.
 * After each toggle it saves the config and confirms the new state to the player.
 */
package de.beldatia.cmdspy;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class commandspy implements CommandExecutor {
	private main plugin;
	
	public commandspy(main main) {
		plugin = main;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			// Senders that are not players, and players without commandspy.use, get no reply.
			// Returning true still stops Bukkit from showing the usage text.
			if(p.hasPermission("commandspy.use")) {
				List<String> spies = plugin.getConfig().getStringList("cmdspy");
				if(spies.contains(p.getUniqueId().toString())) {
					spies.remove(p.getUniqueId().toString());
					p.sendMessage("§8[§4CommandSpy§8]§rDu kannst nun keine commnds von anderen spieler mehr sehen");
				} else {
					spies.add(p.getUniqueId().toString());
					p.sendMessage("§8[§4CommandSpy§8]§rDu kannst nun commands von anderen spieler sehen");
				}
				// Writing the list back and saving it keeps the toggle across restarts.
				plugin.getConfig().set("cmdspy", spies);
				plugin.saveConfig();
			}
		}
		return true;
	}

}
