/*
 * Handles the info subcommand by parsing args[1] as a job id, looking the job up in the shared
 * manager and sending its details text to the sender. An unknown or non-numeric id gets its own
 * message instead. Only too few arguments return false.
 */
package at.quanevan.cronjobber.commands.job;

import at.quanevan.cronjobber.Model.CronJob;
import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.commands.SecondaryCronCommand;
import at.quanevan.cronjobber.message.CommandMessages;
import at.quanevan.cronjobber.message.Messenger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CronInfoCommand extends SecondaryCronCommand {

    public CronInfoCommand(CronJobManager manager) {
        super(manager);
    }

    @Override
    public boolean OnSubCommand(CommandSender sender, Command command, String label, String[] args) {
        //Info
        //Make Sure there are enough Arguments
        if(args.length < 2){Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(CommandMessages.TOO_FEW_ARGUMENTS));return false;}

        String id =args[1];

        try {
            // Text that is not an int, such as x, 1.5 or a number beyond int range, jumps to the
            // catch, while any parsed value, even a negative one, is looked up.
            int uid = Integer.parseInt(id);
            CronJob job = this.manager.getJobById(uid);
            // getJobById gives null for an id with no job, e.g. info 9 in the tests, so the sender
            // gets the unknown id message instead of details.
            if(job == null){
                Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(CommandMessages.UNKNOWN_CRON_ID));
                //Mit true  wird kein usage angezeigt
                return  true;
            }else{
                //Details des Jobs anzeigen
                Messenger.sendMessageToPlayer(sender, job.getDetails());
                //mit true  wird kein usage angezeigt
                return  true;

            }

        } catch (NumberFormatException nfe) {
            //ungültige Eingabe
            Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(CommandMessages.INVALID_CRON_ID));
            // Every path past the argument check returns true, so usage is shown only when args[1]
            // is missing.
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
