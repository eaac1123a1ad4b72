// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public interface PluginManager {
    void registerEvents(Listener listener, JavaPlugin plugin);
}
