/*
 * Handles the delete subcommand. removeCommand parses args[1] as a job id, asks the shared
 * CronJobManager to remove it and maps the boolean outcome to a message code. OnSubCommand sends
 * that code's message to the sender.
 */
package at.quanevan.cronjobber.commands.job;

import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.commands.SecondaryCronCommand;
import at.quanevan.cronjobber.message.CommandMessages;
import at.quanevan.cronjobber.message.Messenger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CronDeleteCommand extends SecondaryCronCommand {
    public CronDeleteCommand(CronJobManager manager) {
        super(manager);
    }

    @Override
    public boolean OnSubCommand(CommandSender sender, Command command, String label, String[] args) {
        //Remove
        int result =  removeCommand(args);
        Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(result));
        //Kein passendes Argument vorhanden
        if(result != CommandMessages.TOO_FEW_ARGUMENTS){
            return true;
        }else {
            return false;
        }

    }

    private int removeCommand(String[] args) {
        //Nicht genug Argumente angegeben
        if(args.length <= 1) return CommandMessages.TOO_FEW_ARGUMENTS;
        String id = args[1];
        try {
            int uid = Integer.parseInt(id);
            boolean removed = this.manager.removeJob(uid);
            // A false result from removeJob is reported as an unknown id, which is a different
            // code from the invalid-id code for text that is not an integer.
            return removed ? CommandMessages.COMMAND_REMOVE_SUCCESS : CommandMessages.UNKNOWN_CRON_ID;
        } catch (NumberFormatException nfe) {
            //ungültige Eingabe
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
