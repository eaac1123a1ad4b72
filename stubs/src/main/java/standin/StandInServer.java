// Stand-in server (not a real Bukkit server): loads the plug-ins of plugins/ by their plugin.yml, runs
// console lines and scheduled tasks on one server thread, and plays players, menus and books from the
// console. Everything it shows goes to standard out.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Plays a Bukkit server from the console, but without a tick loop. Work runs on one single-thread
 * executor only when start, stop, a console line or callSyncMethod hands it over, and each runs as
 * soon as that thread is free.
 */
public class StandInServer implements Server {
    private final ExecutorService serverThread = Executors.newSingleThreadExecutor(task -> new Thread(task, "Server thread"));
    private Thread thread;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(ChatColor.stripColor(message));
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    private final BukkitScheduler scheduler = new BukkitScheduler() {
        @Override
        public <T> Future<T> callSyncMethod(JavaPlugin plugin, Callable<T> task) {
            // The plugin argument is ignored. Bukkit runs the task on the main thread at the next
            // tick, but here it runs as soon as earlier submissions finish.
            return serverThread.submit(task);
        }
    };

    private final PluginManager pluginManager = (listener, plugin) -> {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                // Unlike Bukkit's registerEvents, this ignores the annotation's priority and
                // ignoreCancelled, so handlers run in registration order and still get cancelled
                // events. It also sees only public methods, where Bukkit also finds declared
                // non-public handlers.
                handlers.add(Map.entry(listener, method));
            }
        }
    };

    /** Starts a server in the working folder, types the console's lines into it, and exits on stop. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        server.start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = console.readLine()) != null && !line.trim().equals("stop")) {
            server.line(line);
        }
        server.stop();
        System.exit(0);
    }

    /** Loads each plugins/*.jar (onLoad), then enables them all (onEnable). */
    public void start() {
        Bukkit.setServer(this);
        onServerThread(() -> {
            thread = Thread.currentThread();
            File[] found = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
            File[] jars = found == null ? new File[0] : found;
            // Bukkit orders loading by depend, softdepend and loadbefore. Here the order is just
            // by file name, so a plug-in can run onLoad and onEnable before a dependency whose jar
            // name sorts after it.
            Arrays.sort(jars);
            for (File jar : jars) {
                load(jar);
            }
            for (JavaPlugin plugin : plugins) {
                System.out.println("Enabling " + plugin.getDescription().getName());
                try {
                    plugin.onEnable();
                } catch (Throwable e) {
                    System.out.println("Error while enabling " + plugin.getDescription().getName() + ": " + e);
                    e.printStackTrace(System.out);
                }
            }
            System.out.println("Done. Lines: <command>, join <name> [op | <permission> ...], @<name> /<command>, "
                    + "@<name> click|rightclick <slot>, @<name> close|look|drop|die, @<name> hold main|off <MATERIAL>, "
                    + "@<name> write <text>, @<name> sign <title> <text>, stop");
        });
    }

    private void load(File jar) {
        try (JarFile jarFile = new JarFile(jar)) {
            PluginDescriptionFile description = new PluginDescriptionFile(jarFile.getInputStream(jarFile.getEntry("plugin.yml")));
            System.out.println("Loading " + description.getName() + " " + description.getVersion());
            ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
            JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class)
                    .getDeclaredConstructor().newInstance();
            plugin.init(this, description);
            plugin.onLoad();
            plugins.add(plugin);
        } catch (Exception e) {
            System.out.println("Cannot load " + jar + ": " + e);
            e.printStackTrace(System.out);
        }
    }

    /** Disables every plug-in (onDisable) and ends the server thread. */
    public void stop() {
        onServerThread(() -> {
            for (JavaPlugin plugin : plugins) {
                System.out.println("Disabling " + plugin.getDescription().getName());
                plugin.onDisable();
            }
        });
        serverThread.shutdown();
    }

    /** Runs one console line on the server thread and waits for it. */
    public void line(String line) {
        onServerThread(() -> {
            String[] words = line.trim().split(" ");
            if (words[0].isEmpty()) {
                return;
            }
            if (words[0].equals("join")) {
                join(words);
            } else if (words[0].startsWith("@")) {
                StandInPlayer player = players.get(words[0].substring(1));
                if (player == null) {
                    System.out.println("No player " + words[0].substring(1) + " is online");
                } else if (words.length > 1) {
                    act(player, words, line.trim().substring(words[0].length()).trim());
                }
            } else {
                dispatchCommand(console, line.trim());
            }
        });
    }

    private void onServerThread(Runnable task) {
        try {
            serverThread.submit(task).get();
        } catch (InterruptedException | ExecutionException e) {
            System.out.println("Error on the server thread: " + e.getCause());
            e.printStackTrace(System.out);
        }
    }

    private void join(String[] words) {
        if (words.length < 2) {
            System.out.println("Usage: join <name> [op | <permission> ...]");
            return;
        }
        List<String> given = Arrays.asList(words).subList(2, words.length);
        players.put(words[1], new StandInPlayer(this, words[1], given.contains("op"), new HashSet<>(given)));
        System.out.println(words[1] + " joined the game");
    }

    /** A player's line: a /command, or an action with the open inventory, the hands or a book. */
    private void act(StandInPlayer player, String[] words, String rest) {
        PlayerInventory hands = player.getInventory();
        String action = words[1];
        if (action.startsWith("/")) {
            dispatchCommand(player, rest);
        } else if ((action.equals("click") || action.equals("rightclick")) && words.length > 2) {
            click(player, Integer.parseInt(words[2]), action.equals("rightclick"));
        } else if (action.equals("close")) {
            player.closeInventory();
        } else if (action.equals("look")) {
            StandInInventory open = player.getOpenInventory();
            System.out.println(player.getName() + " sees " + (open == null ? "no inventory" : open));
            System.out.println(player.getName() + " holds " + describe(hands.getItemInMainHand()) + " in the main hand and "
                    + describe(hands.getItemInOffHand()) + " in the off hand");
        } else if (action.equals("hold") && words.length > 3) {
            ItemStack item = new ItemStack(Material.valueOf(words[3].toUpperCase()));
            if (words[2].equals("off")) {
                hands.setItemInOffHand(item);
            } else {
                hands.setItemInMainHand(item);
            }
        } else if (action.equals("write") || (action.equals("sign") && words.length > 2)) {
            editBook(player, action.equals("sign"), action.equals("sign") ? words[2] : null,
                    String.join(" ", Arrays.asList(words).subList(action.equals("sign") ? 3 : 2, words.length)));
        } else if (action.equals("drop")) {
            drop(player);
        } else if (action.equals("die")) {
            List<ItemStack> drops = new ArrayList<>();
            for (ItemStack item : Arrays.asList(hands.getItemInMainHand(), hands.getItemInOffHand())) {
                if (item.getType() != Material.AIR) {
                    drops.add(item);
                }
            }
            callEvent(new PlayerDeathEvent(drops));
            hands.setItemInMainHand(null);
            hands.setItemInOffHand(null);
            System.out.println(player.getName() + " died and dropped " + drops.stream().map(StandInServer::describe).toList());
        } else {
            System.out.println("Unknown player line: " + rest);
        }
    }

    /** A click in the open inventory; unless it is cancelled, the player takes the clicked item. */
    private void click(StandInPlayer player, int slot, boolean right) {
        StandInInventory open = player.getOpenInventory();
        if (open == null) {
            System.out.println(player.getName() + " has no inventory open");
            return;
        }
        ItemStack item = open.getItem(slot);
        InventoryClickEvent event = new InventoryClickEvent(player, item, right);
        callEvent(event);
        if (!event.isCancelled() && item != null) {
            open.setItem(slot, null);
            System.out.println(player.getName() + " took " + describe(item));
        }
    }

    /** Saves or signs the writable book in hand (the main hand first) with one page of text. */
    private void editBook(StandInPlayer player, boolean signing, String title, String text) {
        PlayerInventory hands = player.getInventory();
        ItemStack book = hands.getItemInMainHand().getType() == Material.WRITABLE_BOOK ? hands.getItemInMainHand()
                : hands.getItemInOffHand();
        if (book.getType() != Material.WRITABLE_BOOK) {
            System.out.println(player.getName() + " holds no writable book");
            return;
        }
        StandInItemMeta meta = (StandInItemMeta) book.getItemMeta();
        meta.setPages(List.of(text));
        if (signing) {
            meta.setTitle(title);
        }
        PlayerEditBookEvent event = new PlayerEditBookEvent(player, meta, signing);
        callEvent(event);
        book.setItemMeta(event.getNewBookMeta());
    }

    /** Drops the main hand's item, unless the drop is cancelled. */
    private void drop(StandInPlayer player) {
        ItemStack stack = player.getInventory().getItemInMainHand();
        if (stack.getType() == Material.AIR) {
            System.out.println(player.getName() + " has nothing in the main hand");
            return;
        }
        boolean[] removed = {false};
        Item dropped = new Item() {
            @Override
            public ItemStack getItemStack() {
                return stack;
            }

            @Override
            public void remove() {
                removed[0] = true;
            }
        };
        PlayerDropItemEvent event = new PlayerDropItemEvent(player, dropped);
        callEvent(event);
        if (event.isCancelled()) {
            System.out.println(player.getName() + " could not drop " + describe(stack));
        } else {
            player.getInventory().setItemInMainHand(null);
            System.out.println(player.getName() + " dropped " + describe(stack) + (removed[0] ? ", and it was removed" : ""));
        }
    }

    /** Calls every registered @EventHandler method that takes this event. */
    public void callEvent(Object event) {
        for (Map.Entry<Listener, Method> handler : handlers) {
            Method method = handler.getValue();
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler.getKey(), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.getKey().getClass().getName());
                    (e.getCause() == null ? e : e.getCause()).printStackTrace(System.out);
                }
            }
        }
    }

    /** The material of a stack with its name, lore, book and tags; "nothing" for air. */
    public static String describe(ItemStack item) {
        return item.getType() == Material.AIR ? "nothing" : ChatColor.stripColor(item.getType() + String.valueOf(item.getItemMeta()));
    }

    /** Runs a command line as the sender; only the server thread may do so. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("A command was dispatched off the server thread: " + commandLine);
        }
        String[] words = (commandLine.startsWith("/") ? commandLine.substring(1) : commandLine).split(" ");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (words[0].equalsIgnoreCase("say")) {
            String name = sender instanceof StandInPlayer ? ((StandInPlayer) sender).getName() : "Server";
            System.out.println("[" + name + "] " + String.join(" ", args));
            return true;
        }
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0].toLowerCase());
            if (command != null) {
                try {
                    command.execute(sender, words[0], args);
                } catch (Throwable e) {
                    sender.sendMessage("An internal error occurred while running this command");
                    e.printStackTrace(System.out);
                }
                return true;
            }
        }
        sender.sendMessage("Unknown command: " + words[0]);
        return false;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // Bukkit hands out an unmodifiable view of the online players. This returns the map's live
        // values, which callers can remove from.
        return players.values();
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        // Bukkit rejects a chest size that is not a multiple of 9 from 9 to 54 with an
        // IllegalArgumentException, but this method makes no such check before passing the size
        // on.
        return new StandInInventory(holder, size, title);
    }
}
