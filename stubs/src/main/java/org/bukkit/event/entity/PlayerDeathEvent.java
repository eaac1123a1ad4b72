// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent {
    private final List<ItemStack> drops;

    public PlayerDeathEvent(List<ItemStack> drops) {
        this.drops = drops;
    }

    /** The items that will drop; the list may be changed. */
    public List<ItemStack> getDrops() {
        return drops;
    }
}
