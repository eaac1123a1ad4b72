/*
 * Handles the edit subcommand. A lone "edit" from a player holding cron.edit.ui opens
 * CronJobEditMenu with the argument 1. Otherwise editCommand parses the id and the mode and hands
 * the change to the shared CronJobManager. OnSubCommand then sends the manager's result code as a
 * message.
 */
package at.quanevan.cronjobber.commands.job;

import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.commands.SecondaryCronCommand;
import at.quanevan.cronjobber.message.CommandMessages;
import at.quanevan.cronjobber.message.Messenger;
import at.quanevan.cronjobber.ui.CronJobEditMenu;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CronEditCommand extends SecondaryCronCommand {
    public CronEditCommand(CronJobManager manager) {
        super(manager);
    }

    @Override
    public boolean OnSubCommand(CommandSender sender, Command command, String label, String[] args) {

        // Consoles and players without cron.edit.ui fall through to editCommand, which answers a
        // single argument with the too-few-arguments code, and so with the usage line.
        if(args.length == 1 && sender.hasPermission("cron.edit.ui") && sender instanceof Player){
            Player player = (Player) sender;
            CronJobEditMenu.ShowToPlayer(player,1);
            return  true;
        }

        //Edit
        int result = editCommand(args);
        //Meldung
        Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(result));
        //Kein passendes Argument vorhanden
        if(result != CommandMessages.TOO_FEW_ARGUMENTS){
            // Only the too-few-arguments code returns false; unknown ids and modes still return
            // true after their message.
            return true;
        }else {
            return false;
        }
    }

    /**
     * EditCommand
     * @param args
     * @return Die Status Message für die beabsichtigte Aktion
     */
    private int editCommand(String[] args) {
        //Nicht genug Argumente
        if(args.length  < 4) return CommandMessages.TOO_FEW_ARGUMENTS;
        //Extrahiere Argumente
        String jobIdText = args[1];
        // The switch below compares this value case-sensitively, so "Time" or "COMMAND" gives the
        // unknown-edit-mode code.
        String mode = args[2];
        //Befehl zusammenfassen
        String commandText = "";
        for (int i =3; i < args.length; i ++){
            // Each word gets a trailing space, e.g. "say hi" becomes "say hi "; the time mode
            // ignores this joined text.
            commandText += args[i] + " ";
        }


        int jobId;
        try {
            // The id is parsed before the mode is checked, so "edit abc foo x" reports an invalid
            // id rather than an unknown mode.
            jobId  = Integer.parseInt(jobIdText);
        } catch (NumberFormatException nfe) {
            //ungültige Eingabe
            return CommandMessages.INVALID_CRON_ID;
        }
        //Job entsprechend dem Modus aktualisieren
        //Die angegebene Zeit unverändert verwenden
        switch (mode){
            case "command":
                return manager.updateCommand(jobId,commandText);
            case "time":
                // Only args[3] becomes the new time, so any words after it are ignored.
                return manager.updateTime(jobId,args[3]);
        }

        // Reached for any mode other than the exact strings "command" and "time".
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
        return Messenger.RenderFormatted("%s <%s> <%s %s|%s %s> " ,"edit", "cron-Id","time","New-Time","command","New-Command");
    }
}
