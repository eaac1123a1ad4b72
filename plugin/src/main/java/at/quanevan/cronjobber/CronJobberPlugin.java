/*
 * Starts the cron plugin: onEnable loads the job manager from saved state, loads the config,
 * starts a JobThread on a separate thread, and registers the subcommand objects in a name-keyed
 * map. The "cron" executor and other code find subcommands through getCronCommand, isCronCommand
 * and getCronCommands. The static CJP field is set first in onEnable so that code running later
 * can reach this instance and its config manager. onDisable closes open inventories and raises the
 * job thread's STOPVAR flag.
 */
package at.quanevan.cronjobber;

import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.Model.CronJobManagerFabric;
import at.quanevan.cronjobber.commands.CronCommand;
import at.quanevan.cronjobber.commands.SecondaryCronCommand;
import at.quanevan.cronjobber.commands.config.EnableCommandOnCreateCommand;
import at.quanevan.cronjobber.commands.general.CronVersionCommand;
import at.quanevan.cronjobber.commands.job.CronCreateCommand;
import at.quanevan.cronjobber.commands.job.CronDeleteCommand;
import at.quanevan.cronjobber.commands.job.CronDisableCommand;
import at.quanevan.cronjobber.commands.job.CronEditCommand;
import at.quanevan.cronjobber.commands.job.CronEnableCommand;
import at.quanevan.cronjobber.commands.job.CronGuiCommand;
import at.quanevan.cronjobber.commands.job.CronHelpCommand;
import at.quanevan.cronjobber.commands.job.CronInfoCommand;
import at.quanevan.cronjobber.commands.job.CronListCommand;
import at.quanevan.cronjobber.commands.job.CronTriggerCommand;
import at.quanevan.cronjobber.config.CronJobberConfigManager;
import at.quanevan.cronjobber.listener.CronBookListener;
import at.quanevan.cronjobber.listener.UIListener;
import at.quanevan.cronjobber.message.Messenger;
import at.quanevan.cronjobber.threading.JobThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class CronJobberPlugin extends JavaPlugin {

	public CronJobberPlugin() {
		super();
	}

	public static final Logger log = Logger.getLogger("Minecraft");
	/**
	 * Null until onEnable runs, so static access through it only works once the plugin is enabled.
	 */
	public static CronJobberPlugin CJP = null;
	CronJobManager manager;
	CronJobberConfigManager configManager;
	Thread jt;
	JobThread jobT;
	/**
	 * Keyed by each command's GetCommandName(); registering a second command with the same name
	 * replaces the first.
	 */
	private HashMap<String, SecondaryCronCommand> registeredCronCommands;

	@Override
	public void onEnable() {
		getLogger().info("Plugin activated!");
		CJP = this;
		try {
			manager = CronJobManagerFabric.CreateManagerFromSave();
			Messenger.sendMessageToConsole("Loaded " + manager.getJobs().size()
					+ " Jobs");
		} catch (ClassNotFoundException e1) {
			// Only ClassNotFoundException leads to this empty manager; any other exception from
			// the load is not caught here.
			manager = new CronJobManager();
		}
		// The manager's create methods read the config through CJP.GetConfigManager(), so this
		// must be assigned before any job is created.
		this.configManager = new CronJobberConfigManager();
		this.configManager.LoadConfig();
		jobT = new JobThread(this.manager);
		jt = new Thread(jobT);

		// The job thread starts before the subcommands and listeners are registered.
		jt.start();

		registeredCronCommands = new HashMap<>();
		registerCronCommand(new CronHelpCommand(manager));
		registerCronCommand(new CronCreateCommand(manager));
		registerCronCommand(new CronListCommand(manager));
		registerCronCommand(new CronDeleteCommand(manager));
		registerCronCommand(new CronEditCommand(manager));
		registerCronCommand(new CronInfoCommand(manager));
		registerCronCommand(new CronEnableCommand(manager));
		registerCronCommand(new CronDisableCommand(manager));
		registerCronCommand(new CronTriggerCommand(manager));
		registerCronCommand(new CronGuiCommand(manager));
		registerCronCommand(new CronVersionCommand(manager));
		registerCronCommand(new EnableCommandOnCreateCommand(manager));

		this.getCommand("cron").setExecutor(new CronCommand());
		// Points the static CM at the manager actually in use, whichever of the two branches above
		// produced it.
		CronJobManager.CM = this.manager;
		this.getServer().getPluginManager().registerEvents(new UIListener(),
				this);
		this.getServer().getPluginManager()
				.registerEvents(new CronBookListener(), this);
		super.onEnable();
	}

	/**
	 * Returns the last segment of the server class's package name, e.g. "a.b.c" gives "c"; a name
	 * with no dot is returned whole, because lastIndexOf gives -1.
	 */
	public static String getVersion(Server server) {
		String packageName = server.getClass().getPackage().getName();
		return packageName.substring(packageName.lastIndexOf('.') + 1);
	}

	private void registerCronCommand(SecondaryCronCommand command) {
		registeredCronCommands.put(command.GetCommandName(), command);
	}

	public ArrayList<SecondaryCronCommand> getCronCommands() {
		// Returns a fresh list on every call, in HashMap iteration order, so callers can change it
		// without touching the registry.
		return new ArrayList<>(registeredCronCommands.values());
	}

	public SecondaryCronCommand getCronCommand(String name) {
		return registeredCronCommands.get(name);
	}

	public boolean isCronCommand(String name) {
		return registeredCronCommands.containsKey(name);
	}

	@Override
	public void onDisable() {
		for (Player p : this.getServer().getOnlinePlayers()) {
			p.closeInventory();
		}
		getLogger().info("Plugin deactivated!");
		// Only raises the flag; the thread is not joined or interrupted here.
		jobT.STOPVAR = true;
	}

	@Override
	public void onLoad() {
		getLogger().info("Plugin loaded!");
		super.onLoad();
	}

	public void triggerCronJobs(Player p) {
		// Players without the "cron.trigger" permission get no feedback; nothing runs.
		if (p.hasPermission("cron.trigger")) {
			this.manager.executeJobs();
		}
	}

	public CronJobberConfigManager GetConfigManager() {
		return this.configManager;
	}
}
