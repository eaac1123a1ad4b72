/*
 * Handles the delete subcommand. OnSubCommand passes the raw arguments to removeCommand, which
 * asks the shared CronJobManager to drop the job and turns the outcome into a message code.
 * OnSubCommand then sends the text for that code to the sender.
 */
package at.quanevan.cronjobber.commands;

import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.message.CommandMessages;
import at.quanevan.cronjobber.message.Messenger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Removes a job by its numeric id.
 */
public class CronDeleteCommand extends SecondaryCronCommand {

	public CronDeleteCommand(CronJobManager manager) {
		super(manager);
	}

	@Override
	public boolean OnSubCommand(CommandSender sender, Command command,
			String label, String[] args) {
		int result = removeCommand(args);
		Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(result));
		// Only a missing id returns false, so Bukkit also shows the usage line; unknown and
		// non-numeric ids still return true after their message.
		return (result == CommandMessages.TOO_FEW_ARGUMENTS) ? false : true;
	}
	
	private int removeCommand(String[] args) {
		// args[0] is "delete", so the id is in args[1].
		if(args.length <= 1)
			return CommandMessages.TOO_FEW_ARGUMENTS;
		
		String id = args[1];
		try {
			// Integer.parseInt accepts a leading sign, so "-3" reaches removeJob as -3 instead of
			// the catch block; words after the id are ignored.
			int uid = Integer.parseInt(id);
			boolean removed = manager.removeJob(uid);
			// -8 reports a removal and -13 an unknown id; a non-numeric id gives -14.
			return removed ? CommandMessages.COMMAND_REMOVE_SUCCESS : CommandMessages.UNKNOWN_CRON_ID;
		} catch(NumberFormatException nfe) {
			return CommandMessages.INVALID_CRON_ID;
		}
	}

	@Override
	public String GetCommandDescription() {
		return "Removes a command from cron-list";
	}

	@Override
	public String GetCommandName() {
		return "delete";
	}

	@Override
	public String GetUsageInfo() {
		return Messenger.RenderFormatted("%s <%s>","delete","cron-id");
	}

}
