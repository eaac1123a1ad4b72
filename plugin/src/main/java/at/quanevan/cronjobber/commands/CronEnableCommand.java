/*
 * Handles /cron enable: with the argument all it enables every job and reports the count;
 * otherwise it parses a numeric id and reports the manager's result code.
 */
package at.quanevan.cronjobber.commands;

import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.message.CommandMessages;
import at.quanevan.cronjobber.message.Messenger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CronEnableCommand extends SecondaryCronCommand {

	public CronEnableCommand(CronJobManager manager) {
		super(manager);
	}

	@Override
	public boolean OnSubCommand(CommandSender sender, Command command,
			String label, String[] args) {

		// Returning false here lets Bukkit show the usage; every later path returns true because
		// it has already replied.
		if(args.length < 2)
		{
			Messenger.sendMessageToPlayer(sender,CommandMessages.getMessage(CommandMessages.TOO_FEW_ARGUMENTS));
			return false;
		}
		
		String id = args[1];
		
		// Matched case-insensitively, so ALL works too.
		if(id.equalsIgnoreCase("all"))
		{
			int enabled = manager.enableAll();
			Messenger.sendMessageToPlayer(sender,Messenger.RenderFormatted("Enabled %s Jobs", enabled));
		}
		else
		{
			try {
				int uid = Integer.parseInt(id);
				int result = manager.enableJob(uid);
				Messenger.sendMessageToPlayer(sender,CommandMessages.getMessage(result));				
			} catch(NumberFormatException nfe) {
				// A non-numeric id such as abc is answered with UNKNOWN_CRON_ID instead of an
				// exception.
				Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(CommandMessages.UNKNOWN_CRON_ID));				
			}
		}
		return true;
	}

	@Override
	public String GetCommandDescription() {
		return "Enable a CronJob";
	}

	@Override
	public String GetCommandName() {
		return "enable";
	}

	@Override
	public String GetUsageInfo() {
		return Messenger.RenderFormatted("%s <%s|%s>",
				"enable",
				"cron-id",
				"all");
	}

}
