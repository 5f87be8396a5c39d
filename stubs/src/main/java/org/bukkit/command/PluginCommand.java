// Stand-in for Bukkit's PluginCommand: a command that plugin.yml declares.
package org.bukkit.command;

public class PluginCommand extends Command {
	public CommandExecutor executor;

	/**
	 * Null is kept as is; Bukkit falls back to the plugin instead.
	 */
	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
