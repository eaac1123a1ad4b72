/*
 * Reacts to edits of writable books tagged by the plugin. A "command" book updates an existing
 * job: its pages become the command on every save, and its title becomes the time when signed. A
 * "create" book makes a new job only when signed, using the book's timemode tag, its pages as
 * command and its title as timestamp. Permissions are checked at each step and each result code is
 * sent as a chat message. Signing is cancelled in both cases, so the book stays writable.
 */
package at.quanevan.cronjobber.listener;

import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.message.CommandMessages;
import at.quanevan.cronjobber.message.Messenger;
import at.quanevan.cronjobber.util.ItemStackHelper;
import at.quanevan.cronjobber.util.StringUtils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.inventory.ItemStack;

public class CronBookListener implements Listener {
    @EventHandler
    public void OnBookChangeEvent(PlayerEditBookEvent pebe){
        Player player = pebe.getPlayer();
        ItemStack mainHand = player.getInventory().getItemInMainHand();
        ItemStack offHand = player.getInventory().getItemInOffHand();

        boolean isMainHandWritableBook = mainHand.getType() == Material.WRITABLE_BOOK;

        // The book being edited is the one in the main hand, and the off hand's only when the main
        // hand holds no writable book.
        ItemStack toUse = isMainHandWritableBook? mainHand: offHand;

        // Books whose editor tag is neither "command" nor "create" match neither branch and are
        // left untouched.
        String editor = ItemStackHelper.GetStringValueFromItem(toUse,"cron.editorbook");
        String cronId = ItemStackHelper.GetStringValueFromItem(toUse,"cron.ID");

        if("command".equals(editor)) {
            if(player.hasPermission("cron.edit")) {
                StringBuilder newCommandBuilder = new StringBuilder();
                // Pages are joined with no separator: pages "say hel" and "lo" give "say hello".
                for (String a : pebe.getNewBookMeta().getPages())
                    newCommandBuilder.append(a);
                int result = CronJobManager.CM.updateCommand(Integer.parseInt(cronId), newCommandBuilder.toString());
                Messenger.sendMessageToPlayer(player,
                        CommandMessages.getMessage(result));

                // The time from the title is only applied on signing, after the command update has
                // already run and reported its own result.
                if (pebe.isSigning())
                {
                    String time = pebe.getNewBookMeta().getTitle();
                    result = CronJobManager.CM.updateTime(Integer.parseInt(cronId), time);
                    Messenger.sendMessageToPlayer(player,
                            CommandMessages.getMessage(result));
                }
            }
            else{
                Messenger.sendMessageToPlayer(player,
                        CommandMessages.getMessage(CommandMessages.INSUFFICIENT_PERMISSIONS));
            }

            // Runs even when permission was denied, so the edited book is never signed and can be
            // edited again.
            pebe.setSigning(false);
        }
        else if("create".equals(editor)) {
            if(player.hasPermission("cron.create")) {
                if (pebe.isSigning()) {
                    StringBuilder newCommandBuilder = new StringBuilder();
                    for (String a : pebe.getNewBookMeta().getPages())
                        newCommandBuilder.append(a);
                    String command = newCommandBuilder.toString();
                    String timeStamp = pebe.getNewBookMeta().getTitle();

                    String mode = ItemStackHelper.GetStringValueFromItem(toUse, "cron.timemode");
                    // The mode-specific permission is "cron.create." plus the book's timemode tag,
                    // checked on top of cron.create.
                    if(player.hasPermission("cron.create."+mode)){
                        int result = CronJobManager.CM.createJob(mode, timeStamp, command);
                        Messenger.sendMessageToPlayer(player,
                                CommandMessages.getMessage(result));
                    }
                    else{
                        Messenger.sendMessageToPlayer(player,
                                CommandMessages.getMessage(CommandMessages.INSUFFICIENT_PERMISSIONS_TIMEMODE));
                    }
                }
                else {
                    // An unsigned save of a creation book creates nothing and only reminds the
                    // player to sign it.
                    Messenger.sendMessageToPlayer(player, Messenger.RenderFormatted("Job creation not finished you need to sign the book"));
                }
            }
            else{
                Messenger.sendMessageToPlayer(player,
                        CommandMessages.getMessage(CommandMessages.INSUFFICIENT_PERMISSIONS));
            }

            pebe.setSigning(false);
        }
    }

    /**
     * True when the stack carries a non-empty cron.editorbook tag; UIListener uses this to find
     * edit books on drop and death.
     */
    public static boolean IsCronJobEditBook(ItemStack stack)
    {
        String editor = ItemStackHelper.GetStringValueFromItem(stack,"cron.editorbook");
        return !StringUtils.isEmpty(editor);
    }
}
