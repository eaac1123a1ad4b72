// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit;

public enum Material {
    AIR, BARRIER, CLOCK, END_CRYSTAL, FEATHER, GRAY_STAINED_GLASS_PANE, LIME_STAINED_GLASS_PANE, WRITABLE_BOOK
}
