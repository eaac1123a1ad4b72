// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);
}
