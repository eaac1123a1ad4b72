/*
 * Shows a nine-slot menu of the five schedule types, and builds the writable book a player
 * receives for one type. Menu entries carry the CREATE action and the lower-cased type name as the
 * time mode. RenderItemCreateMenuItem, used by ItemStackHelper.GivePlayerCreationBook, instead
 * marks the book as an editor book with the value create and a shortened time mode. The two paths
 * therefore store different time-mode strings for the same type.
 */
package at.quanevan.cronjobber.ui;

import at.quanevan.cronjobber.listener.UIListener;
import at.quanevan.cronjobber.message.Messenger;
import at.quanevan.cronjobber.util.ItemStackHelper;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CronJobItemCreateMenu implements InventoryHolder {

    /**
     * Menu entries store the plain lower-cased name, so Daily becomes daily and Weekly becomes
     * weekly.
     */
    private static ItemStack RenderTimemodeCreateItem(String timeMode) {
        ItemStack createItem = ItemStackHelper.CreateNamed(Material.WRITABLE_BOOK, Messenger.RenderFormatted("%s", timeMode));
        createItem = ItemStackHelper.ApplyCustomData(createItem, CronJobUiMetadata.ACTION, CronJobUiActions.CREATE);
        createItem = ItemStackHelper.ApplyCustomData(createItem, CronJobUiMetadata.TIMEMODE, timeMode.toLowerCase());
        return createItem;
    }

    public static void ShowToPlayer(Player player) {
        System.out.println("Show to player");
        player.openInventory(new CronJobItemCreateMenu().getInventory());
        // Registers the player with UIListener after opening, as CronJobEditMenu does.
        UIListener.addEditor(player);
    }

    public ItemStack RenderItemCreateMenuItem(String timeMode) {
        ItemStack createItem = ItemStackHelper.CreateNamed(Material.WRITABLE_BOOK, Messenger.RenderFormatted("%s", timeMode));
        createItem = ItemStackHelper.ApplyCustomData(createItem, CronJobUiMetadata.EDITORBOOK, "create");
        // Maps names to short modes: Daily becomes clock, Weekly week, Monthly month, Yearly year,
        // and Interval stays interval. The daily replacement must run first, or removing "ly"
        // would leave "dai".
        createItem = ItemStackHelper.ApplyCustomData(createItem, CronJobUiMetadata.TIMEMODE, timeMode.toLowerCase().replace("daily", "clock").replace("ly", ""));
        return createItem;

    }

    @Override
    public Inventory getInventory() {
        ItemStack intervalCreateItem = RenderTimemodeCreateItem("Interval");
        ItemStack clockCreateItem = RenderTimemodeCreateItem("Daily");
        ItemStack weekCreateItem = RenderTimemodeCreateItem("Weekly");
        ItemStack monthCreateItem = RenderTimemodeCreateItem("Monthly");
        ItemStack yearCreateItem = RenderTimemodeCreateItem("Yearly");

        String title = Messenger.RenderFormatted("%s", ChatColor.DARK_GRAY + "Select CronJob Type to create.");

        // One row holding the five type entries between grey and lime placeholder panes.
        Inventory inventory = Bukkit.createInventory(this, 9, title);


        String placeHolderName = "Empty Slot";
        ItemStack placeHolder1 = ItemStackHelper.CreateNamed(Material.GRAY_STAINED_GLASS_PANE, placeHolderName);
        ItemStack placeHolder2 = ItemStackHelper.CreateNamed(Material.LIME_STAINED_GLASS_PANE, placeHolderName);

        inventory.setItem(0, placeHolder2);
        inventory.setItem(1, intervalCreateItem);
        inventory.setItem(2, clockCreateItem);
        inventory.setItem(3, placeHolder1);
        inventory.setItem(4, weekCreateItem);
        inventory.setItem(5, placeHolder1);
        inventory.setItem(6, monthCreateItem);
        inventory.setItem(7, yearCreateItem);
        inventory.setItem(8, placeHolder2);


        return inventory;
    }
}
