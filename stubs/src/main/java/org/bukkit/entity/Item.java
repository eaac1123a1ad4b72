// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** An item lying in the world. */
public interface Item {
    ItemStack getItemStack();

    void remove();
}
