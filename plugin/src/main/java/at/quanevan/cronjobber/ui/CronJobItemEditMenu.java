/*
 * Builds a writable book that holds one job's command as its only page and is named after the job
 * id. The book is tagged with the given editor value and the id, so it can later be tied back to
 * its job.
 */
package at.quanevan.cronjobber.ui;

import at.quanevan.cronjobber.Model.CronJob;
import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.util.ItemStackHelper;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

/*
Renders a writable book holding a CronJob's command for editing
 */
public class CronJobItemEditMenu {
    public ItemStack RenderItemEditMenu(String itemId, String editor) {
        // itemId must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException.
        CronJob job = CronJobManager.CM.getJobById(Integer.parseInt(itemId));

        ItemStack stack = ItemStackHelper.CreateNamed(Material.WRITABLE_BOOK, "Edit CronJob " + itemId + " Command Book");

        BookMeta bMeta = (BookMeta) stack.getItemMeta();
        bMeta.setTitle("TestTitle");
        bMeta.setAuthor("CronJobber");
        bMeta.addPage(job.getCommand());
        stack.setItemMeta(bMeta);

        stack = ItemStackHelper.ApplyCustomData(stack, CronJobUiMetadata.EDITORBOOK, editor);
        stack = ItemStackHelper.ApplyCustomData(stack, CronJobUiMetadata.ID, itemId);
        return stack;
    }
}
