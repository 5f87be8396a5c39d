// Stand-in for a Bukkit server: runs plugin.yml's plug-in on console lines from standard input.
package org.bukkit;

import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static Map<String, Player> players;
	private static PluginManager pluginManager;

	/**
	 * Holds every player named on an @ line or in op/deop and never drops one, unlike Bukkit,
	 * which lists only connected players.
	 */
	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void main(String[] args) throws Exception {
		players = new HashMap<>();
		pluginManager = new PluginManager();
		Map<String, String> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		for(String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
			String[] words = line.split(" ", 2);
			if(line.startsWith("@")) {
				Player p = players.computeIfAbsent(words[0].substring(1), Player::new);
				if(words.length == 1) {
					pluginManager.callEvent(new PlayerMoveEvent(p));
				} else if(words[1].startsWith("/")) {
					pluginManager.callEvent(new PlayerCommandPreprocessEvent(p, words[1]));
					dispatch(plugin, p, words[1].substring(1));
				} else {
					boolean cancelled = words[1].startsWith("!");
					pluginManager.callEvent(new AsyncPlayerChatEvent(p, words[1].substring(cancelled ? 1 : 0), cancelled));
				}
			} else {
				pluginManager.callEvent(new ServerCommandEvent(line));
				if(words[0].matches("op|deop") && words.length > 1) {
					players.computeIfAbsent(words[1], Player::new).op = words[0].equals("op");
				}
				dispatch(plugin, System.out::println, line);
			}
		}
		plugin.onDisable();
	}

	private static void dispatch(JavaPlugin plugin, CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = plugin.getCommand(words[0]);
		if(command != null && !command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			// Bukkit sends plugin.yml's usage text here; this stub sends only slash and label.
			sender.sendMessage("/" + words[0]);
		}
	}
}
