/*
 * Sends the details of each job held by the CronJobManager to the sender, one message per job,
 * ignoring any arguments.
 */
package at.quanevan.cronjobber.commands;

import at.quanevan.cronjobber.Model.CronJob;
import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.message.Messenger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CronListCommand extends SecondaryCronCommand {

	public CronListCommand(CronJobManager manager) {
		super(manager);
	}

	@Override
	public boolean OnSubCommand(CommandSender sender, Command command,
			String label, String[] args) {
		// With no jobs nothing is sent, yet true is still returned so no usage text appears.
		for(CronJob job : this.manager.getJobs())
		{
			Messenger.sendMessageToPlayer(sender,job.getDetails());
		}
		return true;
	}

	@Override
	public String GetCommandDescription() {
		return "list all Cron Jobs";
	}

	@Override
	public String GetCommandName() {
		return "list";
	}

	@Override
	public String GetUsageInfo() {
		return Messenger.RenderFormatted("%s","list");
	}
}
