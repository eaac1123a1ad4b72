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
        if(result != -11){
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
                    return ItemStackHelper.GivePlayerCreationBook(player, timemode);

                }else {
                    return -23;
                }

            }else {
                return -11;
            }

        }


        //Wenn zu wenig Args vorhanden sind
        if(args.length < 4) return -11;
        //Zeit und Modus verwenden
        String mode = args[1];
        String time =  args[2];
        //Befehl zusammenfassen
        String command = "";
        for (int i =3; i < args.length; i ++){
            command += args[i] + " ";

        }

        //Wenn kein Befehl vorhanden ist
        if(command == "") return -10;

        //Modedefinition
        String[] modes = {"interval","clock","week","month","year"};
        boolean valid_mode = Arrays.stream(modes).anyMatch(mode.toLowerCase()::equals);
        //invalid mode
        if(!valid_mode){
            return -3;
        }
        //Wenn keine Berechtigung vorhanden
        if(!sender.hasPermission(String.format("cron.edit.%s",mode)))return -22;
        //Job des jeweiligen Types anlegen
        //Die angegebene Zeit unverändert verwenden
        switch (mode.toLowerCase()){
            case "interval":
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

        return -9;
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
        return Messenger.RenderFormatted("%s <%s|%s|%s|%s|%s> <%s> <%s>","create","clock","interval","week","month","year","time","command");

    }
}
