/*
 * Relays commands to spying players and tracks changes in op status. Each handler reads the UUID
 * list under "cmdspy" from the plugin config on every event. It then messages each online player
 * whose UUID string is listed. Player commands, console commands and cancelled chat are relayed
 * this way. The move handler checks each mover against the "ops" list, announces any change to the
 * spies and saves the updated list.
 */
package de.beldatia.cmdspy;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.server.ServerCommandEvent;

public class CommandEvent implements Listener {
	/**
	 * Supplies the config that holds the "cmdspy" and "ops" lists, and owns the listener
	 * registration.
	 */
	private main plugin;
	
	public CommandEvent(main main) {
		plugin = main;
		// Registration happens here, so constructing the object is enough to activate every
		// handler.
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	@EventHandler
	public void on(PlayerCommandPreprocessEvent e) {
		String msg = e.getMessage();
		List<String> spies = plugin.getConfig().getStringList("cmdspy");
		for(Player p: Bukkit.getOnlinePlayers()) {
			if(spies.contains(p.getUniqueId().toString())) {
				p.sendMessage("§8[§4CommandSpy§8] <§4" + e.getPlayer().getName() + "§8>§r" + msg);
			}
		
		}
	}
	@EventHandler
	public void on(ServerCommandEvent e) {
		// Console commands have no player, so the sender is shown as the fixed label Server.
		String msg = e.getCommand();
		List<String> spies = plugin.getConfig().getStringList("cmdspy");
		for(Player p: Bukkit.getOnlinePlayers()) {
			if(spies.contains(p.getUniqueId().toString())) {
				p.sendMessage("§8[§4CommandSpy§8] <§4Server§8>§r" + msg);
			}
		
		}
	}
	@EventHandler
	public void on(AsyncPlayerChatEvent e) {
		// Only chat that is already cancelled when this handler runs is relayed.
		if(e.isCancelled()) {
			String msg = e.getMessage();
			List<String> spies = plugin.getConfig().getStringList("cmdspy");
			for(Player p: Bukkit.getOnlinePlayers()) {
				if(spies.contains(p.getUniqueId().toString())) {
					p.sendMessage("§8[§4CommandSpy§8] <§4" + e.getPlayer().getName() + "§8>§r" + msg);
				}
			
			}
		}
	}
	// Ops hold every permission, so a check against a random node reveals op status
	@EventHandler
	public void on(PlayerMoveEvent e) {
		List<String> ops = plugin.getConfig().getStringList("ops");
		if(ops.contains(e.getPlayer().getUniqueId().toString())) {
			// A player listed as op but denied a random node counts as de-opped, is announced and
			// is removed.
			if(!e.getPlayer().hasPermission(random() + "." + random())) {
				List<String> spies = plugin.getConfig().getStringList("cmdspy");
				for(Player p: Bukkit.getOnlinePlayers()) {
					if(spies.contains(p.getUniqueId().toString())) {
						p.sendMessage("§8[§4CommandSpy§8]§r" + e.getPlayer().getName() + " hat nun kein Op mehr");
					}
				}
				// Saving the shortened list makes the announcement fire once per change instead of
				// on every later move.
				ops.remove(e.getPlayer().getUniqueId().toString());
				plugin.getConfig().set("ops", ops);
				plugin.saveConfig();
			}
		} else {
			// A player who is not listed but is granted a node such as "4711.302" counts as newly
			// opped.
			if(e.getPlayer().hasPermission(random() + "." + random())) {
				List<String> spies = plugin.getConfig().getStringList("cmdspy");
				for(Player p: Bukkit.getOnlinePlayers()) {
					if(spies.contains(p.getUniqueId().toString())) {
						p.sendMessage("§8[§4CommandSpy§8]§r" + e.getPlayer().getName() + " hat nun Op");
					}
				}
				ops.add(e.getPlayer().getUniqueId().toString());
				plugin.getConfig().set("ops", ops);
				plugin.saveConfig();
			}
		}
	}
	/**
	 * Returns a number from 0 to 9998 as text.
	 */
	private String random() {
		Random r = new Random();
		return String.valueOf(r.nextInt(9999));
	}

}
