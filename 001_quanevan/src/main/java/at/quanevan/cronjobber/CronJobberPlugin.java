package at.quanevan.cronjobber;

import at.quanevan.chronjobber.Model.ChronJobManager;
import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.Model.CronJobManagerFabric;
import at.quanevan.cronjobber.commands.CronCommand;
import at.quanevan.cronjobber.commands.CronCreateCommand;
import at.quanevan.cronjobber.commands.CronDeleteCommand;
import at.quanevan.cronjobber.commands.CronDisableCommand;
import at.quanevan.cronjobber.commands.CronEditCommand;
import at.quanevan.cronjobber.commands.CronEnableCommand;
import at.quanevan.cronjobber.commands.CronHelpCommand;
import at.quanevan.cronjobber.commands.CronInfoCommand;
import at.quanevan.cronjobber.commands.CronListCommand;
import at.quanevan.cronjobber.commands.SecondaryCronCommand;
import at.quanevan.cronjobber.io.IOHelper;
import at.quanevan.cronjobber.message.Messenger;
import at.quanevan.cronjobber.threading.JobThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main Plugin Class
 *
 */
public class CronJobberPlugin extends JavaPlugin {

	/** Minecraft logger */
	public final static Logger log = Logger.getLogger("Minecraft");

	/** Singleton access to this plugin class */
	public static CronJobberPlugin CJP;

	/** {@link CronJobManager} for accessing saved CronJobs and stuff **/
	CronJobManager manager;

	/** Needed for the managment of threads */
	Thread jt;
	/** The JobThread object that will keep executing all CronJobs. */
	JobThread jobT;

	/**
	 * HashMap of {@link SecondaryCronCommand} objects, including their CommandName for
	 * accessing.
	 */
	private HashMap<String, SecondaryCronCommand> registeredCronCommands;

	@Override
	public void onEnable() {
		// Notify the logger
		getLogger().info("Plugin activated!");
		// ChronJobManager reads CJP to dispatch commands, so it is set before any job can run.
		CJP = this;

		// Try to load any created CronJobs from file

		// First attempt tries converting any legacy job config
		try {
			// A legacy chron.jobs file takes precedence. When it loads, its jobs are converted and
			// the file is deleted, and the "jobs" file is not read on that start.
			ChronJobManager cjm = (ChronJobManager) IOHelper.deSerialization("chron.jobs");
			Messenger.sendMessageToConsole("Old ChronJob config detected. Found " + cjm.getJobs().size() + " Jobs");
			manager = CronJobManager.Parse(cjm);
			IOHelper.deleteFile("chron.jobs");
		} catch (ClassNotFoundException cnfe) {
			Messenger.sendMessageToConsole("ERROR READING LEGACY JOBS:");
			cnfe.printStackTrace();
			// The saved jobs are loaded instead, so the manager is never left null.
			try {
				manager = CronJobManagerFabric.CreateManagerFromSave();
			} catch (ClassNotFoundException e1) {
				manager = new CronJobManager();
			}
		} catch (IOException e) { //no legacy job config detected, attemp to load any serialized jobs
			try {
				// Reached only through an IOException from the legacy read. A
				// ClassNotFoundException from the saved file starts an empty manager instead.
				manager = CronJobManagerFabric.CreateManagerFromSave();

				Messenger.sendMessageToConsole("Loaded " + manager.getJobs().size() + " Jobs");
			} catch (ClassNotFoundException e1) {
				manager = new CronJobManager();
			}
		}

		// The job thread and every command share this one manager, so it has to be settled before
		// this point.
		jobT = new JobThread(manager);
		jt = new Thread(jobT);
		jt.start();

		// Perform the registration for the secondary Cron Commands.
		registeredCronCommands = new HashMap<String, SecondaryCronCommand>();
		registerCronCommand(new CronHelpCommand(manager));
		registerCronCommand(new CronCreateCommand(manager));
		registerCronCommand(new CronListCommand(manager));
		registerCronCommand(new CronDeleteCommand(manager));
		registerCronCommand(new CronEditCommand(manager));
		registerCronCommand(new CronInfoCommand(manager));
		registerCronCommand(new CronEnableCommand(manager));
		registerCronCommand(new CronDisableCommand(manager));
		// getCommand returns null when "cron" is not declared in plugin.yml.
		getCommand("cron").setExecutor(new CronCommand());

		super.onEnable();
	}

	/**
	 * Registers a given {@link SecondaryCronCommand}.
	 * it'll then be accessable using the HashMap of any registered Commands.
	 * @param command
	 */
	private void registerCronCommand(SecondaryCronCommand command) {
		// A later command with the same name replaces the earlier one.
		registeredCronCommands.put(command.GetCommandName(), command);
	}

	/**
	 * Gets a list of all Registered {@link SecondaryCronCommand} objects.
	 * @return
	 */
	public ArrayList<SecondaryCronCommand> getCronCommands() {
		// A new list in no fixed order. Changing it does not affect the registered commands.
		return new ArrayList<SecondaryCronCommand>(registeredCronCommands.values());
	}

	/**
	 * Gets a specific {@link SecondaryCronCommand} by its {@code name}.
	 * @param name
	 * @return
	 */
	public SecondaryCronCommand getCronCommand(String name) {
		// null when no command has that name.
		return registeredCronCommands.get(name);
	}

	/**
	 * Checks for the existence of a {@link SecondaryCronCommand} with the given
	 * {@code name}.
	 * @param name
	 * @return
	 */
	public boolean isCronCommand(String name) {
		return registeredCronCommands.containsKey(name);
	}

	@Override
	public void onDisable() {
		// Notify the logger
		getLogger().info("Plugin deactivated!");
		// The job thread is only flagged to stop, not joined, before the jobs are written.
		jobT.STOPVAR = true;
		// Serialize all remaining jobs
		try {
			// Written to "jobs", which the next start reads when no chron.jobs exists. On
			// IOException the jobs are not saved.
			IOHelper.newSerialization("jobs", manager);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoad() {
		// Notify the logger
		getLogger().info("Plugin loaded!");
		super.onLoad();
	}
	public void triggerCronJobs(Player p) {
		// Players without cron.trigger are ignored without any message.
		if (p.hasPermission("cron.trigger")) {
			manager.executeJobs();
		}
	}
}
