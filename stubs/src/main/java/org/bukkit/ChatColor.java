// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit;

public enum ChatColor {
    GOLD('6'), GRAY('7'), DARK_GRAY('8'), GREEN('a');

    /** The character that starts a colour code in chat text. */
    private static final char COLOR_CHAR = '\u00A7';

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /** Removes the colour codes from a text. */
    public static String stripColor(String text) {
        return text.replaceAll(COLOR_CHAR + "[0-9a-fk-or]", "");
    }

    @Override
    public String toString() {
        return "" + COLOR_CHAR + code;
    }
}
