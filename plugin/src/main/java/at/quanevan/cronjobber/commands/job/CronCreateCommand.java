/*
 * Handles the create subcommand in three forms, chosen by argument count. With no further
 * arguments, a player holding cron.create.ui gets the creation menu. With one argument, a player
 * holding cron.gui gets a creation book for that time mode from ItemStackHelper. With mode, time
 * and command words, the matching CronJobManager create method builds the job from the raw time
 * text, so format checks happen there. Each form except the menu yields a message code that
 * OnSubCommand sends to the sender.
 */
package at.quanevan.cronjobber.commands.job;

import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.commands.SecondaryCronCommand;
import at.quanevan.cronjobber.message.CommandMessages;
import at.quanevan.cronjobber.message.Messenger;
import at.quanevan.cronjobber.ui.CronJobItemCreateMenu;
import at.quanevan.cronjobber.util.ItemStackHelper;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CronCreateCommand extends SecondaryCronCommand {
    public CronCreateCommand(CronJobManager manager) {
        super(manager);
    }

    @Override
    public boolean OnSubCommand(CommandSender sender, Command command, String label, String[] args) {
        // A console sender, or a player without cron.create.ui, falls through to addCommand, where
        // a single argument gives the too-few-arguments code.
        if(args.length == 1 && sender.hasPermission("cron.create.ui") && sender instanceof Player){
            Player player  = (Player) sender;
            CronJobItemCreateMenu.ShowToPlayer(player);
            return true;
        }

        //Add command
        int result = addCommand(sender,args);
        //Meldung
        Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(result));
        //Kein passendes Argument vorhanden
        if(result != CommandMessages.TOO_FEW_ARGUMENTS){
            // Only the too-few-arguments code returns false, so Bukkit prints the usage line.
            return true;
        }else {
            return false;
        }

    }

    /**
     * Add the command to the cron-List
     * @param sender
     * @param args
     * @return Die Status Message für die beabsichtigte Aktion
     */
    private int addCommand(CommandSender sender, String[] args) {


        //Wenn nur 2 Parameter angegeben wurden
        if(args.length == 2 ){
            String timemode = args[1];

            if(sender.hasPermission("cron.gui")){
                if(sender instanceof Player){
                    Player player = (Player) sender;
                    // The return value of GivePlayerCreationBook is used directly as the message
                    // code, so the book helper decides which message the player sees.
                    return ItemStackHelper.GivePlayerCreationBook(player, timemode);

                }else {
                    return CommandMessages.PLAYER_COMMAND;
                }

            }else {
                // Without cron.gui the two-argument form counts as too few arguments, which also
                // makes OnSubCommand return false and show the usage line.
                return CommandMessages.TOO_FEW_ARGUMENTS;
            }

        }


        //Wenn zu wenig Args vorhanden sind
        if(args.length < 4) return CommandMessages.TOO_FEW_ARGUMENTS;
        //Zeit und Modus verwenden
        String mode = args[1];
        // Mode comes before time here, e.g. "create clock 7:45 say hi" gives mode "clock", time
        // "7:45" and command "say hi ".
        String time =  args[2];
        //Befehl zusammenfassen
        String command = "";
        for (int i =3; i < args.length; i ++){
            command += args[i] + " ";

        }

        //Wenn kein Befehl vorhanden ist
        if(command == "") return CommandMessages.NO_COMMAND_SPECIFIED;

        //Modedefinition
        String[] modes = {"interval","clock","week","month","year"};
        // The mode is lowercased before matching, so "Clock" and "CLOCK" pass this check and reach
        // the same switch case.
        boolean valid_mode = Arrays.stream(modes).anyMatch(mode.toLowerCase()::equals);
        //invalid mode
        if(!valid_mode){
            return CommandMessages.INVALID_JOB_MODE;
        }
        //Wenn keine Berechtigung vorhanden
        if(!sender.hasPermission(String.format("cron.edit.%s",mode)))return CommandMessages.INSUFFICIENT_PERMISSIONS_TIMEMODE;
        //Job des jeweiligen Types anlegen
        //Die angegebene Zeit unverändert verwenden
        switch (mode.toLowerCase()){
            case "interval":
                // Each create method receives the unparsed time and the joined command, and its
                // result code is returned as it is.
                return manager.createInterval(time,command);
            case "clock":
                return manager.createDaily(time,command);
            case "week":
                return manager.createWeekly(time,command);
            case "month":
                return manager.createMonthly(time,command);
            case "year":
                return manager.createYearly(time,command);
        }

        return CommandMessages.COMMAND_ADD_SUCCESS;
    }

    @Override
    public String GetCommandDescription() {
        return "Adds a command to cron-list";
    }

    @Override
    public String GetCommandName() {
        return "create";
    }

    @Override
    public String GetUsageInfo() {
        // The usage text lists mode before time, in the order addCommand reads them.
        return Messenger.RenderFormatted("%s <%s|%s|%s|%s|%s> <%s> <%s>","create","clock","interval","week","month","year","time","command");

    }
}
