// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit.command;

/** The server console; it holds every permission. */
public interface ConsoleCommandSender extends CommandSender {
}
