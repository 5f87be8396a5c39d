// Stand-in for Bukkit's JavaPlugin: plugin.yml's commands and plugins/<name>/config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private final Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Path configFile = Path.of("plugins", (String) description.get("name"), "config.yml");
	private Map<String, Object> values;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginCommand getCommand(String name) {
		boolean declared = ((Map<?, ?>) description.get("commands")).containsKey(name);
		return declared ? commands.computeIfAbsent(name, n -> new PluginCommand()) : null;
	}

	public FileConfiguration getConfig() {
		try {
			if(values == null) {
				// Unlike Bukkit, the jar's config.yml gives no defaults here; a missing file
				// starts an empty map.
				values = Files.exists(configFile) ? new Yaml().load(Files.readString(configFile)) : new HashMap<>();
			}
			return new FileConfiguration(values);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			Files.createDirectories(configFile.getParent());
			Files.writeString(configFile, new Yaml().dump(values));
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
