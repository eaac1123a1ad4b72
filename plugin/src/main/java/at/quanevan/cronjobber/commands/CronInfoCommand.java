/*
 * Shows the details of one job. OnSubCommand reads the id from args[1], looks the job up in the
 * shared CronJobManager and sends the text from getDetails to the sender. Every outcome except a
 * missing id returns true.
 */
package at.quanevan.cronjobber.commands;

import at.quanevan.cronjobber.Model.CronJob;
import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.message.CommandMessages;
import at.quanevan.cronjobber.message.Messenger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CronInfoCommand extends SecondaryCronCommand {

	public CronInfoCommand(CronJobManager manager) {
		super(manager);
	}

	@Override
	public boolean OnSubCommand(CommandSender sender, Command command,
			String label, String[] args) {
		// A missing id gives -11 and returns false, so the usage line is shown as well.
		if(args.length < 2)
		{
			Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(CommandMessages.TOO_FEW_ARGUMENTS));
			return false;
		}
		
		String id = args[1];
		try {
			// Integer.parseInt accepts a sign, so "-2" is looked up like any other id rather than
			// going to the catch block.
			int uid = Integer.parseInt(id);			
			CronJob job = this.manager.getJobById(uid);
			// An unknown id and a non-numeric id both produce the -13 message and return true.
			if(job == null)
			{
				Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(CommandMessages.UNKNOWN_CRON_ID));
				return true;
			}
			
			// The whole details string goes out as one message, and arguments after the id are
			// ignored.
			Messenger.sendMessageToPlayer(sender, job.getDetails());
			return true;
			
		} catch(NumberFormatException nfe) {
			Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(CommandMessages.UNKNOWN_CRON_ID));
			return true;
		}
	}

	@Override
	public String GetCommandDescription() {
		return "Show Details of a Job";
	}

	@Override
	public String GetCommandName() {
		return "info";
	}

	@Override
	public String GetUsageInfo() {
		return Messenger.RenderFormatted("%s <%s>","info","cron-id");
	}

}
