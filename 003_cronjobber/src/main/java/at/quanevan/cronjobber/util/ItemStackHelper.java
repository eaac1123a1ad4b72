/*
 * Reads and writes plugin-namespaced values in an item's persistent data container, and builds
 * named items. Menu items use this to carry actions, pages, ids and time modes that are read back
 * later by key. Each ApplyCustomData overload takes the meta, sets one key under the plugin's
 * namespace, writes the meta back and returns the same stack. The Get methods read the value back
 * with the matching data type through GetTagFromStack. GivePlayerCreationBook puts a creation book
 * into whichever hand is free.
 */
package at.quanevan.cronjobber.util;

import at.quanevan.cronjobber.CronJobberPlugin;
import at.quanevan.cronjobber.message.Messenger;
import at.quanevan.cronjobber.ui.CronJobItemCreateMenu;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class ItemStackHelper {
    public static ItemStack ApplyCustomData(ItemStack stack, String stringKey, String value) {
        ItemMeta itemMeta = stack.getItemMeta();
        NamespacedKey key = new NamespacedKey(CronJobberPlugin.CJP, stringKey);
        itemMeta.getPersistentDataContainer().set(key, PersistentDataType.STRING, value);
        // getItemMeta hands out a copy, so without setItemMeta the new tag would never reach the
        // stack.
        stack.setItemMeta(itemMeta);
        return stack;
    }

    public static ItemStack ApplyCustomData(ItemStack stack, String stringKey, int value) {
        ItemMeta itemMeta = stack.getItemMeta();
        NamespacedKey key = new NamespacedKey(CronJobberPlugin.CJP, stringKey);
        itemMeta.getPersistentDataContainer().set(key, PersistentDataType.INTEGER, value);
        stack.setItemMeta(itemMeta);
        return stack;
    }
    public static ItemStack ApplyCustomData(ItemStack stack, String stringKey, boolean value) {
        ItemMeta itemMeta = stack.getItemMeta();
        NamespacedKey key = new NamespacedKey(CronJobberPlugin.CJP, stringKey);
        // Booleans are stored as a SHORT, 1 for true and 0 for false, so they must be read back
        // with GetBoolValueFromItem rather than as an int.
        short flag = (short) (value ? 1 : 0);
        itemMeta.getPersistentDataContainer().set(key, PersistentDataType.SHORT, flag);
        stack.setItemMeta(itemMeta);
        return stack;
    }

    public static String GetStringValueFromItem(ItemStack stack, String key) {
        return GetTagFromStack(stack, key, PersistentDataType.STRING);
    }

    /**
     * The Integer from GetTagFromStack is unboxed here, so a key with no stored value cannot come
     * back as a default 0.
     */
    public static int GetIntValueFromItem(ItemStack stack, String key) {
        return GetTagFromStack(stack, key, PersistentDataType.INTEGER);
    }

    public static boolean GetBoolValueFromItem(ItemStack stack, String key) {
        // Only a stored 1 counts as true; every other short reads as false.
        if (GetTagFromStack(stack, key, PersistentDataType.SHORT) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T,Z> T GetTagFromStack(ItemStack stack, String stringKey, PersistentDataType<T,Z> type) {
        ItemMeta itemMeta = stack.getItemMeta();
        NamespacedKey key = new NamespacedKey(CronJobberPlugin.CJP,stringKey);
        return (T) itemMeta.getPersistentDataContainer().get(key, type);
    }

    public static ItemStack CreateNamed(Material material, String name) {
        ItemStack stack = new ItemStack(material);
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName(name);
        stack.setItemMeta(meta);
        return stack;
    }

    public static void GivePlayerCreationBook(Player player, String timemode) {
        // A hand counts as free when its item type is AIR.
        boolean mainHandEmpty = player.getInventory().getItemInMainHand().getType() == Material.AIR;
        boolean offHandEmpty = player.getInventory().getItemInOffHand().getType() == Material.AIR;
        // With both hands occupied the player only gets a message and no book.
        if (!mainHandEmpty && !offHandEmpty) {
            Messenger.sendMessageToPlayer(player,"Your offhand or mainhand slot needs to be empty!");
        }else {
            // The main hand is preferred; the off hand is used only when the main hand is taken.
            if (mainHandEmpty) {
                player.getInventory().setItemInMainHand(new CronJobItemCreateMenu().RenderItemCreateMenuItem(timemode));
                // Closing the inventory gets whatever menu was open out of the way so the player
                // can use the book.
                player.closeInventory();
            }else {
                player.getInventory().setItemInOffHand(new CronJobItemCreateMenu().RenderItemCreateMenuItem(timemode));
                player.closeInventory();
            }
            Messenger.sendMessageToPlayer(player, Messenger.RenderFormatted("A %s Creation Book was given to you, set commands on the Page and the timestamp in the title. Sign the book to create the CronJob.",timemode));
        }
    }


}
