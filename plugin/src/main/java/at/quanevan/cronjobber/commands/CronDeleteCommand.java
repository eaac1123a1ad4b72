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
		return (result == -11) ? false : true;
	}
	
	private int removeCommand(String[] args) {
		// args[0] is "delete", so the id is in args[1].
		if(args.length <= 1)
			return -11;
		
		String id = args[1];
		try {
			int uid = Integer.parseInt(id);
			boolean removed = manager.removeJob(uid);
			// -8 reports a removal and -13 an unknown id; a non-numeric id gives -14.
			return removed ? -8 : -13;
		} catch(NumberFormatException nfe) {
			return -14;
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
