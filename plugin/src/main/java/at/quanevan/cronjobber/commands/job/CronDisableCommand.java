/*
 * Handles the disable subcommand. "all", in any case, disables every job through the shared
 * CronJobManager and reports the returned count. Any other argument is parsed as an id, and the
 * manager's result code is sent as a message. Only a missing argument returns false.
 */
package at.quanevan.cronjobber.commands.job;

import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.commands.SecondaryCronCommand;
import at.quanevan.cronjobber.message.CommandMessages;
import at.quanevan.cronjobber.message.Messenger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CronDisableCommand  extends SecondaryCronCommand {
    public CronDisableCommand(CronJobManager manager) {
        super(manager);
    }

    @Override
    public boolean OnSubCommand(CommandSender sender, Command command, String label, String[] args) {
        //Disable
        //Make Sure there are enough Arguments
        if(args.length < 2){Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(CommandMessages.TOO_FEW_ARGUMENTS));return false;}

        String id =args[1];
        //Disable all
        if(id.equalsIgnoreCase("all")  ){
            // Without cron.disable.all nothing is disabled and no message is sent, yet true is
            // still returned, so no usage line appears either.
            if(sender.hasPermission("cron.disable.all")){
                int disabled = this.manager.disableAll();
                Messenger.sendMessageToPlayer(sender, Messenger.RenderFormatted("Disabled %s Jobs",disabled));
            }
            return true;
        }


        try {
            // Text that is not an integer goes to the catch block and gets the invalid-id message,
            // while ids that parse, including negative ones, get whatever code disableJob returns.
            int uid = Integer.parseInt(id);
            int result = this.manager.disableJob(uid);
            Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(result));
        } catch (NumberFormatException nfe) {
            //ungültige Eingabe
            Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(CommandMessages.INVALID_CRON_ID));
        }

        //true so no usage info is displayed
        return true;
    }

    @Override
    public String GetCommandDescription() {
        return "Disable a CronJob";
    }

    @Override
    public String GetCommandName() {
        return "disable";
    }

    @Override
    public String GetUsageInfo() {
        return Messenger.RenderFormatted("%s <%s|%s>","disable","cron-id","all");

    }
}
