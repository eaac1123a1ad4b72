/*
 * Builds a paged 54-slot menu listing every cron job, 45 per page, below a top row of navigation
 * and create controls. ShowToPlayer opens the menu and registers the player with UIListener.
 * getInventory reads the jobs from CronJobManager.CM and clamps the page. It then tags each
 * control and each job item with an action and the current page, so the click handler can tell
 * what was clicked and from which page. The holder is the menu object itself, which lets listeners
 * recognise its inventories.
 */
package at.quanevan.cronjobber.ui;

import at.quanevan.cronjobber.Model.CronJob;
import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.listener.UIListener;
import at.quanevan.cronjobber.message.Messenger;
import at.quanevan.cronjobber.util.ItemStackHelper;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CronJobEditMenu implements InventoryHolder {
    /**
     * Requested page, 1-based; getInventory clamps it and stores it back, so it can change on the
     * first render.
     */
    private int page;

    public CronJobEditMenu(int page) {
        this.page = page;
    }

    public static void ShowToPlayer(Player player, int page) {
        player.openInventory(new CronJobEditMenu(page).getInventory());
        UIListener.addEditor(player);
    }

    @Override
    public Inventory getInventory() {
        ArrayList<CronJob> jobs = CronJobManager.CM.getJobs();

        // calculate max pages and offsets
        int pages = jobs.size() == 0 ? 1 : (int) Math.ceil(jobs.size() / 45.0);
        // check for page limits
        page = page > pages ? pages : page < 1 ? 1 : page;

        // Example: 100 jobs give 3 pages; page 3 starts at offset 90, and maxIndex is capped from
        // 134 to 99.
        int offset = (page - 1) * 45;
        int maxIndex = offset + 44;
        maxIndex = maxIndex > jobs.size() - 1 ? jobs.size() - 1 : maxIndex;
        // The title shows zero-based job indices, for example "CronJobs 45 - 89 (Page: 2 / 3)" for
        // the second page.
        String title = Messenger.RenderFormatted("CronJobs %s - %s (Page: %s / %s)", offset, maxIndex, page, pages);
        if (jobs.size() == 0) {
            title = Messenger.RenderFormatted("CronJobs - %s (Page: %s / %s)", "None", 1, 1);
        }

        // Row 0 holds the controls and the remaining 45 slots hold jobs, which matches the page
        // size of 45.
        Inventory inventory = Bukkit.createInventory(this, 54, title);

        boolean hasNext = pages > page;
        boolean hasPrevious = page > 1;


        String placeHolderName = "Empty Slot";

        // Without a neighbouring page the arrow slot shows a grey pane with no action tag.
        ItemStack previous = ItemStackHelper.CreateNamed(hasPrevious ? Material.FEATHER : Material.GRAY_STAINED_GLASS_PANE, placeHolderName);
        ItemStack next = ItemStackHelper.CreateNamed(hasNext ? Material.FEATHER : Material.GRAY_STAINED_GLASS_PANE, placeHolderName);
        ItemStack placeHolder1 = ItemStackHelper.CreateNamed(Material.GRAY_STAINED_GLASS_PANE, placeHolderName);
        ItemStack placeHolder2 = ItemStackHelper.CreateNamed(Material.LIME_STAINED_GLASS_PANE, placeHolderName);
        if (hasPrevious) {
            previous = ItemStackHelper.ApplyCustomData(previous, CronJobUiMetadata.ACTION, CronJobUiActions.PREVIOUSPAGE);
            // The current page is stored as a string, not the target page.
            previous = ItemStackHelper.ApplyCustomData(previous, CronJobUiMetadata.PAGE, page + "");
            ItemMeta im = previous.getItemMeta();
            im.setDisplayName("Previous Page");
            previous.setItemMeta(im);
        }
        if (hasNext) {
            next = ItemStackHelper.ApplyCustomData(next, CronJobUiMetadata.ACTION, CronJobUiActions.NEXTPAGE);
            next = ItemStackHelper.ApplyCustomData(next, CronJobUiMetadata.PAGE, page + "");
            ItemMeta im = next.getItemMeta();
            im.setDisplayName("Next Page");
            next.setItemMeta(im);
        }
        ItemStack creationMenuItem = ItemStackHelper.CreateNamed(Material.END_CRYSTAL, ChatColor.GOLD + "Create New");
        creationMenuItem = ItemStackHelper.ApplyCustomData(creationMenuItem, CronJobUiMetadata.ACTION, CronJobUiActions.CREATE);

        inventory.setItem(0, previous);
        inventory.setItem(1, placeHolder1);
        inventory.setItem(2, placeHolder2);
        inventory.setItem(3, placeHolder1);
        inventory.setItem(4, creationMenuItem);
        inventory.setItem(5, placeHolder1);
        inventory.setItem(6, placeHolder2);
        inventory.setItem(7, placeHolder1);
        inventory.setItem(8, next);


        // addItem fills the first empty slots, which are slot 9 onward because row 0 is already
        // set. With no jobs maxIndex is -1 and the loop does not run.
        for (int i = offset; i <= maxIndex; i++) {
            CronJobItem cji = new CronJobItem(jobs.get(i));
            // Each job item gets the EDIT action and the page, alongside the ID tag that
            // CronJobItem already set.
            ItemStack newStack = ItemStackHelper.ApplyCustomData(cji.RenderItemStack(false), CronJobUiMetadata.ACTION, CronJobUiActions.EDIT);
            newStack = ItemStackHelper.ApplyCustomData(newStack, CronJobUiMetadata.PAGE, page + "");
            inventory.addItem(newStack);
        }


        return inventory;
    }


}
