// Stand-in server (not a real Bukkit server): a chest inventory with its holder, title and slots.
package standin;

import org.bukkit.ChatColor;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class StandInInventory implements Inventory {
    private final String title;
    private final ItemStack[] slots;

    public StandInInventory(InventoryHolder holder, int size, String title) {
        this.title = title;
        this.slots = new ItemStack[size];
    }

    @Override
    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    @Override
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int slot = 0; slot < slots.length; slot++) {
                if (slots[slot] == null) {
                    slots[slot] = item;
                    break;
                }
            }
        }
    }

    /** The item in the slot, or null for an empty slot or one past the end. */
    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < slots.length ? slots[slot] : null;
    }

    /** The title and every filled slot, a line each. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("\"" + title + "\"");
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] != null) {
                text.append("\n  ").append(slot).append(": ").append(StandInServer.describe(slots[slot]));
            }
        }
        return ChatColor.stripColor(text.toString());
    }
}
