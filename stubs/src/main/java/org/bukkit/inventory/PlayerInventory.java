// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit.inventory;

public interface PlayerInventory {
    ItemStack getItemInMainHand();

    ItemStack getItemInOffHand();

    void setItemInMainHand(ItemStack item);

    void setItemInOffHand(ItemStack item);
}
