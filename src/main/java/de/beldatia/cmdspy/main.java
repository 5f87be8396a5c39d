/*
 * Plugin entry point. On enable it registers the event listener and binds the commandspy command
 * to its executor, logging start and stop to standard output.
 */
package de.beldatia.cmdspy;

import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{
	
	@Override
	public void onDisable() {
		System.out.println("[CommandSpy] wurde gestoppt");
	}
	
	@Override
	public void onEnable() {
		EventManager();
		Commands();
		System.out.println("[CommandSpy] wurde gestartet");
	}
	
	private void Commands() {
		getCommand("commandspy").setExecutor(new commandspy(this));
	}
	
	private void EventManager() {
		new CommandEvent(this);
	}

}
