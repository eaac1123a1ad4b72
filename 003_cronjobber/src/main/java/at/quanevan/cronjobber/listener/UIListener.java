/*
 * Runs the chest menus for players registered with addEditor and keeps the plugin's edit books out
 * of the world. While a player is registered, each inventory click is cancelled and read as a menu
 * action from string tags on the clicked item (cron.ID, cron.action, cron.page, cron.timemode). A
 * click can change page, start job creation, toggle a job or hand out an edit book. Closing any
 * inventory unregisters the player. Edit books are removed from death drops and deleted when
 * dropped.
 */
package at.quanevan.cronjobber.listener;

import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.message.CommandMessages;
import at.quanevan.cronjobber.message.Messenger;
import at.quanevan.cronjobber.ui.CronJobEditMenu;
import at.quanevan.cronjobber.ui.CronJobItemCreateMenu;
import at.quanevan.cronjobber.ui.CronJobItemEditMenu;
import at.quanevan.cronjobber.util.ItemStackHelper;
import at.quanevan.cronjobber.util.StringUtils;

import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class UIListener implements Listener {
    /**
     * Static, so all listener instances and the static add/remove calls share it. Being a set,
     * adding a player twice or removing an absent one changes nothing.
     */
    private static HashSet<UUID> editors = new HashSet<UUID>();

    public static void addEditor(Player p){
        editors.add(p.getUniqueId());
    }
    public static void removeEditor(Player p){
        editors.remove(p.getUniqueId());
    }

    @EventHandler
    public void PlayerDead(PlayerDeathEvent pde){
        // Strips every stack with a non-empty cron.editorbook tag from the death drops, so edit
        // books never land on the ground.
        pde.getDrops().removeIf(x->CronBookListener.IsCronJobEditBook(x));
    }
    @EventHandler
    public void OnItemDrop(PlayerDropItemEvent pdie){
        // A registered player can't drop anything and the item stays in the inventory. For
        // everyone else the event goes through, but a dropped edit book's entity is deleted, so
        // the book vanishes.
        if(editors.contains(pdie.getPlayer().getUniqueId())){
            pdie.setCancelled(true);
        }
        else{
            if(CronBookListener.IsCronJobEditBook(pdie.getItemDrop().getItemStack()))
                pdie.getItemDrop().remove();
        }
    }
    @EventHandler
    public void OnInventoryClickEvent(InventoryClickEvent event){
        Player player = (Player) event.getWhoClicked();
        if(editors.contains(player.getUniqueId()))
        {
            String cronId = ItemStackHelper.GetStringValueFromItem(event.getCurrentItem(), "cron.ID");
            String action = ItemStackHelper.GetStringValueFromItem(event.getCurrentItem(), "cron.action");
            System.out.println("action: "+action);
            System.out.println("cronId: "+cronId);

            // A clicked item without a job id is a navigation or create button.
            if (cronId == null || cronId.isEmpty())
            {
                if ("nextPage".equals(action))
                {
                    String pageS = ItemStackHelper.GetStringValueFromItem(event.getCurrentItem(), "cron.page");
                    // The page tag is parsed as an int: page 2 shows 3 on "nextPage" and 1 on
                    // "previousPage"; no bound is checked here.
                    int page = Integer.parseInt(pageS);
                    CronJobEditMenu.ShowToPlayer(player, page + 1);
                }
                else if ("previousPage".equals(action))
                {
                    String pageS = ItemStackHelper.GetStringValueFromItem(event.getCurrentItem(), "cron.page");
                    int page = Integer.parseInt(pageS);
                    CronJobEditMenu.ShowToPlayer(player, page - 1);
                }
                else if ("create".equals(action))
                {
                    System.out.println("enter create route");
                    String timemode = ItemStackHelper.GetStringValueFromItem(event.getCurrentItem(), "cron.timemode");
                    // A button with a timemode tag hands out a creation book for that mode. A
                    // plain create button opens the mode picker, but only with cron.create.ui;
                    // otherwise the click does nothing.
                    if (!StringUtils.isEmpty(timemode))
                    {
                        ItemStackHelper.GivePlayerCreationBook(player, timemode);
                    }
                    else
                    {
                        if (player.hasPermission("cron.create.ui"))
                        {
                            CronJobItemCreateMenu.ShowToPlayer(player);
                        }
                    }
                }
            }
            else // cronID != null
            {
                // An item with a job id is a job entry; only the "edit" action is handled for it.
                if ("edit".equals(action))
                {
                    String pageS = ItemStackHelper.GetStringValueFromItem(event.getCurrentItem(), "cron.page");
                    int page = Integer.parseInt(pageS);
                    if (event.isRightClick())
                    {
                        // Toggling needs both the enable and disable permissions. The returned
                        // status code becomes the chat message, and the menu is redrawn at the
                        // same page so the entry shows the new state.
                        if (player.hasPermission("cron.enable") && player.hasPermission("cron.disable"))
                        {
                            int result = CronJobManager.CM.toggleJob((Integer.parseInt(cronId)));
                            Messenger.sendMessageToPlayer(player,
                                    CommandMessages.getMessage(result));

                            CronJobEditMenu.ShowToPlayer(player, page);
                        }
                    }
                    else
                    {
                        // Any click that isn't a right-click hands out an edit book for the job.
                        // It goes to the main hand if that is empty, else to the off hand, and the
                        // player is told when neither is free.
                        boolean mainHandEmpty = player.getInventory().getItemInMainHand().getType() == Material.AIR;
                        boolean offHandEmpty = player.getInventory().getItemInOffHand().getType() == Material.AIR;
                        if (mainHandEmpty || offHandEmpty)
                        {
                            if (mainHandEmpty) {
                                player.getInventory().setItemInMainHand(new CronJobItemEditMenu().RenderItemEditMenu(cronId, "command"));
                                // Closing the menu also fires the close handler below, which ends
                                // the player's editor status.
                                player.closeInventory();
                            }
                            else {
                                player.getInventory().setItemInOffHand(new CronJobItemEditMenu().RenderItemEditMenu(cronId, "command"));
                                player.closeInventory();
                            }
                            Messenger.sendMessageToPlayer(player,
                                    Messenger.RenderFormatted("A Edit Book for CronJob %s was given to you, change commands on the Page and the timestamp in the title.", cronId));
                        }
                        else{
                            Messenger.sendMessageToPlayer(player,"Your offhand or mainhand slot needs to be empty!");
                        }
                    }
                }
            }

            // Every click by a registered player is cancelled, including unrecognised ones, so
            // nothing can be moved in or out of the menu.
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void OnInventoryClose(InventoryCloseEvent event){
        Player player = (Player) event.getPlayer();
        if(editors.contains(player.getUniqueId())){
            editors.remove(player.getUniqueId());
        }
    }

}
