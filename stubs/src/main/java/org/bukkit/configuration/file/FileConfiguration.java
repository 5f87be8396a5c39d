// Stand-in for Bukkit's FileConfiguration: values under top-level keys.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		return new ArrayList<>((List<String>) values.getOrDefault(path, List.of()));
	}

	/**
	 * Unlike Bukkit, dots don't nest and null doesn't remove.
	 */
	public void set(String path, Object value) {
		values.put(path, value);
	}
}
