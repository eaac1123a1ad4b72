/*
 * Guards the job-editing UI. Players in the static editors set have every item drop and every
 * click on an item cancelled. Their clicks are read from string tags on the clicked item (cron.ID,
 * cron.action, cron.page, cron.timemode) to page the menu, open creation, toggle a job or hand out
 * an edit book. Closing any inventory removes the player from the set. Edit books are kept out of
 * the world: they are stripped from death drops and deleted when a non-editor drops one.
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
import org.bukkit.inventory.ItemStack;

public class UIListener implements Listener {

	// TODO: Try to accomplish this on a per Inventory bases.
	
	private static HashSet<UUID> editors = new HashSet<UUID>();
	
	
	/**
	 * Editor state is per player, not per inventory, and lasts until that player closes an
	 * inventory or removeEditor is called.
	 */
	public static void addEditor(Player p) {
		editors.add(p.getUniqueId());
	}
	
	public static void removeEditor(Player p) {
		editors.remove(p.getUniqueId());
	}
	
	
	
	@EventHandler
	public void PlayerDead(PlayerDeathEvent event) {
		event.getDrops().removeIf((x) -> CronBookListener.IsCronJobEditBook(x));
	}
	
	@EventHandler
	public void OnItemDrop(PlayerDropItemEvent event) {
		
		// Let's handle the Editors first.
		if (editors.contains(event.getPlayer().getUniqueId())) {
			// An editor cannot drop anything, whether it is an edit book or not.
			event.setCancelled(true);
		}
		else if (CronBookListener.IsCronJobEditBook(event.getItemDrop().getItemStack())) {
			// Removing the dropped entity makes the book vanish instead of landing on the ground.
			event.getItemDrop().remove();
		}
	}
	
	@EventHandler
	public void OnInventoryClickEvent(InventoryClickEvent event) {

		Player player = (Player) event.getWhoClicked();

		ItemStack clickedItem = event.getCurrentItem();
		
		// We need handle this case null = the player pressed on the air instead of an item.
		if (clickedItem == null)
			return;
		
		if (editors.contains(player.getUniqueId())) {
			String cronId = ItemStackHelper.GetStringValueFromItem(clickedItem, "cron.ID");
			String action = ItemStackHelper.GetStringValueFromItem(clickedItem, "cron.action");
			
			// Items without a job id are the menu's controls, and the click is cancelled whichever
			// branch runs. With page tag "2", nextPage shows page 3 and previousPage shows page 1.
			if (cronId == null || cronId.isEmpty()) {
				
				if ("nextPage".equals(action)) {
					String pageS = ItemStackHelper.GetStringValueFromItem(event.getCurrentItem(), "cron.page");
					
					int page = Integer.parseInt(pageS);

					CronJobEditMenu.ShowToPlayer(player, page + 1);
				} else if ("previousPage".equals(action)) {
					String pageS = ItemStackHelper.GetStringValueFromItem(event.getCurrentItem(), "cron.page");
					
					int page = Integer.parseInt(pageS);

					CronJobEditMenu.ShowToPlayer(player, page - 1);
				}
				else if ("create".equals(action)) {
					
					String timemode = ItemStackHelper.GetStringValueFromItem(event.getCurrentItem(), "cron.timemode");
					
					
					// With a timemode tag the player gets a creation book plus the message it
					// returns. Without one, the create menu opens only for holders of
					// cron.create.ui, and anyone else gets no response.
					if (!StringUtils.isEmpty(timemode)) {

						Messenger.sendMessageToPlayer(player, ItemStackHelper.GivePlayerCreationBook(player, timemode));

					}
					else {
						if (player.hasPermission("cron.create.ui")) {
							CronJobItemCreateMenu.ShowToPlayer(player);
						}
					}
					
				}
				
				event.setCancelled(true);
				return;
			}
			
			if ("edit".equals(action)) {
				//Left Click to Edit.
				String pageS = ItemStackHelper.GetStringValueFromItem(clickedItem, "cron.page");
				int page = Integer.parseInt(pageS);
				
				if (event.isRightClick()) {
					
					// Toggle SERVER Enabled State
					
                    if (player.hasPermission("cron.enable") && player.hasPermission("cron.disable")) {
						
						// Both enable and disable permissions are checked because the same click
						// can go either way; toggleJob's int result is a message code that
						// CommandMessages turns into text.
						int result = CronJobManager.CM.toggleJob(Integer.parseInt(cronId));
						Messenger.sendMessageToPlayer(player, CommandMessages.getMessage(result));
						CronJobEditMenu.ShowToPlayer(player, page);
					}
				}
				else {
					
					// Give a Editbook for the Item.
					
					boolean mainHandEmpty = player.getInventory().getItemInMainHand().getType() == Material.AIR;
					boolean offHandEmpty = player.getInventory().getItemInOffHand().getType() == Material.AIR;

					// The main hand is filled if it is empty, otherwise the off hand; if both
					// hands are occupied, no book is given.
					if (!mainHandEmpty && !offHandEmpty) {
						Messenger.sendMessageToPlayer(player, "Your offhand or mainhand slot needs to be empty!");
					} else {
						if (mainHandEmpty) {
							player.getInventory().setItemInMainHand(new CronJobItemEditMenu().RenderItemEditMenu(cronId, "command"));
							// closeInventory fires an InventoryCloseEvent, so OnInventoryClose
							// takes the player out of editors.
							player.closeInventory();
						}
						else {
							player.getInventory().setItemInOffHand(new CronJobItemEditMenu().RenderItemEditMenu(cronId, "command"));
							player.closeInventory();
						}
						
						Messenger.sendMessageToPlayer(player, Messenger.RenderFormatted("A Edit Book for CronJob %s was given to you, change commands on the Page and the timestamp in the title.", cronId));
					}
				}
				
				
			}
			// Cancelling every editor click keeps menu items from being taken or moved.
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void OnInventoryClose(InventoryCloseEvent event) {
		Player player = (Player) event.getPlayer();
		
		if (editors.contains(player.getUniqueId())) {
			editors.remove(player.getUniqueId());
		}
		
	}
	
}
