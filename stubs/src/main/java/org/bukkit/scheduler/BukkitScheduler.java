// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit.scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {
    /** Runs the task on the server thread; the future gives its result. */
    <T> Future<T> callSyncMethod(JavaPlugin plugin, Callable<T> task);
}
