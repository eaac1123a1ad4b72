// Stand-in server (not a real Bukkit server): a player with permissions, two hands and an open inventory.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Plays a player whose empty hands hold air rather than null, whose messages and opened
 * inventories print to the console, and whose closing fires InventoryCloseEvent through the
 * server.
 */
public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private final boolean op;
    private final Set<String> permissions;
    private StandInInventory openInventory;
    private ItemStack mainHand = new ItemStack(Material.AIR);
    private ItemStack offHand = new ItemStack(Material.AIR);

    private final PlayerInventory inventory = new PlayerInventory() {
        @Override
        public ItemStack getItemInMainHand() {
            return mainHand;
        }

        @Override
        public ItemStack getItemInOffHand() {
            return offHand;
        }

        @Override
        public void setItemInMainHand(ItemStack item) {
            mainHand = item == null ? new ItemStack(Material.AIR) : item;
        }

        @Override
        public void setItemInOffHand(ItemStack item) {
            offHand = item == null ? new ItemStack(Material.AIR) : item;
        }
    };

    public StandInPlayer(StandInServer server, String name, boolean op, Set<String> permissions) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    /** An operator holds every permission; anyone else those given at join. */
    @Override
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    @Override
    public UUID getUniqueId() {
        // Hashes the name alone, unlike an offline-mode Bukkit server, which hashes
        // "OfflinePlayer:" followed by the name.
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /** Opening an inventory closes the one that is open first. */
    @Override
    public void openInventory(Inventory newInventory) {
        closeInventory();
        openInventory = (StandInInventory) newInventory;
        System.out.println(name + " sees " + openInventory);
    }

    @Override
    public void closeInventory() {
        if (openInventory != null) {
            openInventory = null;
            server.callEvent(new InventoryCloseEvent(this));
        }
    }

    /** The open inventory, or null. */
    public StandInInventory getOpenInventory() {
        return openInventory;
    }
}
