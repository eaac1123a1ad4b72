/*
 * Routes /cron to a registered SecondaryCronCommand chosen by the first argument and hands it the
 * full argument array, with the subcommand name still at index 0.
 */
package at.quanevan.cronjobber.commands;

import at.quanevan.cronjobber.CronJobberPlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CronCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// A missing or unknown first argument falls back to help.
		String cmd = args.length > 0 ? (CronJobberPlugin.CJP.isCronCommand(args[0]) ? args[0] : "help") : "help";
		SecondaryCronCommand sndCmd = CronJobberPlugin.CJP.getCronCommand(cmd);
		return sndCmd.OnCommand(sender, command, label, args);		
	}

}
