// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

public class PlayerDropItemEvent {
    private final Player player;
    private final Item itemDrop;
    private boolean cancelled;

    public PlayerDropItemEvent(Player player, Item itemDrop) {
        this.player = player;
        this.itemDrop = itemDrop;
    }

    public Player getPlayer() {
        return player;
    }

    public Item getItemDrop() {
        return itemDrop;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
