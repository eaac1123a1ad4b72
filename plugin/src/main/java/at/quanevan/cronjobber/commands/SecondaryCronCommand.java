/*
 * Base for /cron subcommands: OnCommand gates players on the permission cron.<name>, e.g.
 * cron.create, then calls the subclass's OnSubCommand; subclasses share the CronJobManager passed
 * in at construction.
 */
package at.quanevan.cronjobber.commands;

import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.message.CommandMessages;
import at.quanevan.cronjobber.message.Messenger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public abstract class SecondaryCronCommand {
	protected CronJobManager manager;
	
	public SecondaryCronCommand(CronJobManager manager) {
		this.manager = manager;
	}
	
	public boolean OnCommand(CommandSender sender, Command command,
			String label, String[] args)
	{
		// Only players are checked; the console and other non-player senders always reach
		// OnSubCommand.
		if (sender instanceof Player) {
			if(sender.hasPermission(GetPermission())) {
				return OnSubCommand(sender, command, label, args);
			} else {
				Messenger.sendMessageToPlayer(sender, CommandMessages.INSUFFICIENT_PERMISSIONS);
				// True keeps Bukkit from printing usage on top of the denial message.
				return true;
			}
		} else {
			 return OnSubCommand(sender,command,label,args);
		}
	}

	public abstract boolean OnSubCommand(CommandSender sender, Command command, String label, String[] args);
	public abstract String GetCommandDescription();
	public abstract String GetCommandName();
	public abstract String GetUsageInfo();
	public String GetPermission() {
		return "cron." + GetCommandName(); 
	}
}
