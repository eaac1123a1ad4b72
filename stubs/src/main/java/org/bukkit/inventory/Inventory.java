// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit.inventory;

public interface Inventory {
    void setItem(int slot, ItemStack item);

    /** Puts each item into the first empty slot. */
    void addItem(ItemStack... items);
}
