// Stand-in for Bukkit's ServerCommandEvent.
package org.bukkit.event.server;

/**
 * Has no sender and cannot be cancelled, unlike Bukkit.
 */
public record ServerCommandEvent(String getCommand) {
}
