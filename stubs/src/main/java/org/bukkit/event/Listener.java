// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit.event;

/** A class whose @EventHandler methods the server calls with the events they take. */
public interface Listener {
}
