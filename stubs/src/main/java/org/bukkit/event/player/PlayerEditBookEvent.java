// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.BookMeta;

/** A player saves (or signs) the book in hand; afterwards the book carries the new meta. */
public class PlayerEditBookEvent {
    private final Player player;
    private final BookMeta newBookMeta;
    private boolean signing;

    public PlayerEditBookEvent(Player player, BookMeta newBookMeta, boolean signing) {
        this.player = player;
        this.newBookMeta = newBookMeta;
        this.signing = signing;
    }

    public Player getPlayer() {
        return player;
    }

    public BookMeta getNewBookMeta() {
        return newBookMeta;
    }

    public boolean isSigning() {
        return signing;
    }

    public void setSigning(boolean signing) {
        this.signing = signing;
    }
}
