/*
 * Wraps one CronJob and renders it into a menu item. The item is a clock when the job is enabled
 * and a barrier when it is disabled, and it is tagged with the job id. The first detail line
 * becomes the name and the rest the lore. Later calls reuse the cached stack unless clearcache is
 * true.
 */
package at.quanevan.cronjobber.ui;

import at.quanevan.cronjobber.Model.CronJob;
import at.quanevan.cronjobber.util.ItemStackHelper;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/*
Class containing a CronJob with rendered ItemStack to show in Menus
 */
public class CronJobItem {
    CronJob cronJob;
    ItemStack stack;

    public CronJobItem(CronJob job) {
        cronJob = job;
    }

    public ItemStack RenderItemStack(boolean clearcache) {
        // The cache lives in this CronJobItem, so changes to the job show only after rendering
        // with clearcache or with a new wrapper.
        if (stack == null || clearcache) {
            Material enabledMaterial = Material.CLOCK;
            Material disabledMaterial = Material.BARRIER;
            ItemStack newStack = new ItemStack(cronJob.isEnabled() ? enabledMaterial : disabledMaterial, 1);
            newStack = ItemStackHelper.ApplyCustomData(newStack, CronJobUiMetadata.ID, cronJob.getJobID() + "");
            ItemMeta itemMeta = newStack.getItemMeta();
            ArrayList<String> details = cronJob.getDetailList();
            itemMeta.setDisplayName(details.get(0));
            // Removing the name line leaves only the lore lines; this changes the list returned by
            // getDetailList.
            details.remove(0);
            itemMeta.setLore(details);
            newStack.setItemMeta(itemMeta);
            stack = newStack;
            return stack;
        } else {
            return stack;
        }

    }
}
