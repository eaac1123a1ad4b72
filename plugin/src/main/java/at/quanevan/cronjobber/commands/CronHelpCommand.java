/*
 * Lists every subcommand registered with the plugin, one message each, as /cron plus its usage, a
 * dash and its description in gray; CronCommand also falls back to it for missing or unknown
 * subcommands.
 */
package at.quanevan.cronjobber.commands;

import at.quanevan.cronjobber.CronJobberPlugin;
import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.message.Messenger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CronHelpCommand extends SecondaryCronCommand {

	public CronHelpCommand(CronJobManager manager) {
		super(manager);
	}

	@Override
	public boolean OnSubCommand(CommandSender sender, Command command,
			String label, String[] args) {
		Messenger.sendMessageToPlayer(sender,
				" Commands List: ");
		// Arguments are ignored; the output depends only on the registered subcommands.
		for(SecondaryCronCommand subCommand : CronJobberPlugin.CJP.getCronCommands())
		{
			Messenger.sendMessageToPlayer(sender,
					"/cron " + subCommand.GetUsageInfo() + " - " + ChatColor.GRAY + subCommand.GetCommandDescription());
		}		
		return true;
	}

	@Override
	public String GetCommandDescription() {
		return "Shows this Page";
	}

	@Override
	public String GetCommandName() {
		return "help";
	}

	@Override
	public String GetUsageInfo() {
		return Messenger.RenderFormatted("[%s]","help");
	}

}
