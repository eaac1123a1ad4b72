// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit.command;

/** A command as handed to an executor. */
public class Command {
}
