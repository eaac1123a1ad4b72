package at.quanevan.cronjobber.util;

import at.quanevan.cronjobber.CronJobberPlugin;
import at.quanevan.cronjobber.message.CommandMessages;
import at.quanevan.cronjobber.ui.CronJobItemCreateMenu;
import at.quanevan.cronjobber.ui.CronJobUiMetadata;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/**
 * Every key is namespaced to CronJobberPlugin.CJP. A value must be read back with the same
 * PersistentDataType it was written with; booleans are stored as SHORT.
 */
public class ItemStackHelper {
	
	/**
	 * Applies a key with the value to the stack. Thow its custom data will be added to the ItemStack.
	 * @param stack
	 * @param stringKey
	 * @param value
	 * @return The ItemStack
	 */
	public static ItemStack ApplyCustomData(ItemStack stack, String stringKey, String value) {
		// The stack is changed in place and returned for chaining. The edited meta must be set
		// back, or the tag is lost.
		ItemMeta itemMeta = stack.getItemMeta();
		NamespacedKey key = new NamespacedKey(CronJobberPlugin.CJP, stringKey);
		itemMeta.getPersistentDataContainer().set(key, PersistentDataType.STRING, value);
		stack.setItemMeta(itemMeta);
		return stack;
	}
	
	/**
	 * Applies a key with the value to the stack. Thow its custom data will be added to the ItemStack.
	 * @param stack
	 * @param stringKey
	 * @param value
	 * @return The ItemStack
	 */
	public static ItemStack ApplyCustomData(ItemStack stack, String stringKey, int value) {
		ItemMeta itemMeta = stack.getItemMeta();
		NamespacedKey key = new NamespacedKey(CronJobberPlugin.CJP, stringKey);
		itemMeta.getPersistentDataContainer().set(key, PersistentDataType.INTEGER, value);
		stack.setItemMeta(itemMeta);
		return stack;
	}
	
	/**
	 * Applies a key with the value to the stack. Thow its custom data will be added to the ItemStack.
	 * @param stack
	 * @param stringKey
	 * @param value
	 * @return The ItemStack
	 */
	public static ItemStack ApplyCustomData(ItemStack stack, String stringKey, boolean value) {
		ItemMeta itemMeta = stack.getItemMeta();
		NamespacedKey key = new NamespacedKey(CronJobberPlugin.CJP, stringKey);
		// Stored as 1 or 0. GetBoolValueFromItem treats only 1 as true.
		short shortValue = (short) (value ? 1 : 0);
		itemMeta.getPersistentDataContainer().set(key, PersistentDataType.SHORT, shortValue);
		stack.setItemMeta(itemMeta);
		return stack;
	}
	
	public static String GetStringValueFromItem(ItemStack stack, String key) {
		return GetTagFromStack(stack, key, PersistentDataType.STRING);
	}
	
	/**
	 * An absent key gives null, and unboxing null to int throws NullPointerException. Read only
	 * keys known to be set.
	 */
	public static int GetIntValueFromItem(ItemStack stack, String key) {
		return GetTagFromStack(stack, key, PersistentDataType.INTEGER);
	}
	
	public static boolean GetBoolValueFromItem(ItemStack stack, String key) {
		// The same null rule applies here. A stored value other than 1 reads as false.
		short shortValue = GetTagFromStack(stack, key, PersistentDataType.SHORT);
		if(shortValue == 1) return true;
		
		return false;
	}
	
	/**
	 * Returns a Custom Data Tag that was previously applied to the given ItemStack.
	 * @param <T> The Type of which the tag goes to
	 * @param <Z> An intermediary type i think
	 * @param stack The Stack to extract the data from
	 * @param stringKey The Key of the CustomData
	 * @param type An NBT Value Type as specified in the PersistentDataType class (Strings, ints, etc)
	 * @return The Custom Data Tag with the given key and the type
	 */
	private static <T, Z> T GetTagFromStack(ItemStack stack, String stringKey, PersistentDataType<T, Z> type) {
		ItemMeta itemMeta = stack.getItemMeta();
		NamespacedKey key = new NamespacedKey(CronJobberPlugin.CJP, stringKey);
		return (T)itemMeta.getPersistentDataContainer().get(key, type);
	}
	
	/**
	 * Returns a Generated ItemStack with the given name.
	 * @param material The (Existing) Minecraft Items
	 * @param name The Display Name
	 * @return the ItemStack
	 */
	public static ItemStack CreateNamed(Material material, String name) {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Returns a CommandMessages code. No book is given when the result is INVALID_JOB_MODE or
	 * NO_FREE_ITEM_SLOT.
	 */
	public static int GivePlayerCreationBook(Player player, String timemode) {
		
		boolean isMainHandEmpty = player.getInventory().getItemInMainHand().getType() == Material.AIR;
		boolean isOffHandEmpty = player.getInventory().getItemInOffHand().getType() == Material.AIR;
		ItemStack book = new CronJobItemCreateMenu().RenderItemCreateMenuItem(timemode);
		
		// The mode is checked before the hands, so a bad mode reports INVALID_JOB_MODE even when
		// both hands are full. The book carries the mode name of a menu word, e.g. week for weekly.
		int evaluateTimeMode = EvaluateTimeMode(GetStringValueFromItem(book, CronJobUiMetadata.TIMEMODE));
		if(evaluateTimeMode == CommandMessages.INVALID_JOB_MODE)
			return evaluateTimeMode;
		
		if(!isMainHandEmpty && !isOffHandEmpty)
			return CommandMessages.NO_FREE_ITEM_SLOT;
		
		// The main hand is preferred. The off hand is used only when the main hand holds an item.
		if(isMainHandEmpty) {
			player.getInventory().setItemInMainHand(book);
			player.closeInventory();
		} else {
			player.getInventory().setItemInOffHand(book);
			player.closeInventory();
		}
		
		return evaluateTimeMode;
	}
	
	private static int EvaluateTimeMode(String timemode) {
		// Matching is case-sensitive. A null mode throws NullPointerException here.
		switch(timemode) {
		case "interval":
			return CommandMessages.SUCCESS_GAVE_INTERVAL_CREATE;
		case "clock":
			return CommandMessages.SUCCESS_GAVE_CLOCK_CREATE;
		case "week":
			return CommandMessages.SUCCESS_GAVE_WEEKLY_CREATE;
		case "month":
			return CommandMessages.SUCCESS_GAVE_MONTHLY_CREATE;
		case "year":
			return CommandMessages.SUCCESS_GAVE_YEARLY_CREATE;
		default:
			return CommandMessages.INVALID_JOB_MODE;
		}
	}
}
