// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
    UUID getUniqueId();

    PlayerInventory getInventory();

    void openInventory(Inventory inventory);

    void closeInventory();
}
