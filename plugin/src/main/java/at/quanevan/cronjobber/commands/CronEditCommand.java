/*
 * Handles /cron edit <id> <mode> <value>: it parses the job id, then hands either the new command
 * text or the new time string to the CronJobManager and sends back the code it returns.
 */
package at.quanevan.cronjobber.commands;

import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.message.CommandMessages;
import at.quanevan.cronjobber.message.Messenger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CronEditCommand extends SecondaryCronCommand {

	public CronEditCommand(CronJobManager manager) {
		super(manager);
	}

	@Override
	public boolean OnSubCommand(CommandSender sender, Command command,
			String label, String[] args) {
		
		int result = editCommand(args);
		Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(result));
		// False only for too few arguments, so Bukkit prints usage in just that case.
		return (result == CommandMessages.TOO_FEW_ARGUMENTS) ? false : true;
	}
	
	private int editCommand(String[] args) {
		if(args.length < 4)
			return CommandMessages.TOO_FEW_ARGUMENTS;
			
		String jobIdText = args[1];
		String mode = args[2];
		String commandText = "";
		// Words from index 3 on become the new command, each followed by a space; the time mode
		// ignores this and reads only args[3].
		for(int i = 3; i < args.length; i++)
		{
			commandText += args[i] + " ";
		}
		int jobId;
		try {
			jobId = Integer.parseInt(jobIdText);
		} catch(NumberFormatException nfe) {
			return CommandMessages.INVALID_CRON_ID;
		}
		// The switch on String is case-sensitive, so Time or COMMAND falls through to
		// UNKNOWN_EDIT_MODE.
		switch(mode)
		{
			case "command": return manager.updateCommand(jobId, commandText);
			case "time": return manager.updateTime(jobId, args[3]);
		}
		return CommandMessages.UNKNOWN_EDIT_MODE;		
	}

	@Override
	public String GetCommandDescription() {
		return "Edit existing CronJob";
	}

	@Override
	public String GetCommandName() {
		return "edit";
	}

	@Override
	public String GetUsageInfo() {
		return Messenger.RenderFormatted("%s <%s> <%s %s|%s %s> ",
					"edit",
					"cron-Id",
					"time",
					"New-Time",
					"command",
					"New-Command");
	}

}
