/*
 * Opens the cron job edit menu by calling CronJobEditMenu.ShowToPlayer with 1 when the sender is a
 * player. Any other sender, such as the console, receives a player-only message instead, because
 * the menu needs a Player.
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

public class CronGuiCommand extends SecondaryCronCommand
{
    public CronGuiCommand(CronJobManager manager)
    {
        super(manager);
    }
    @Override
    public boolean OnSubCommand(CommandSender sender, Command command, String label, String[] args){

        //Check If Sender is Player
        if(sender instanceof Player){


            // The cast relies on the instanceof check above; a console sender reaching this line
            // would throw ClassCastException.
            Player player = (Player) sender;
            CronJobEditMenu.ShowToPlayer(player,1);
        }else {
            Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage( CommandMessages.PLAYER_COMMAND));
        }



        // Returns true for both the player and the non-player case.
        return true;
    }

    @Override
    public String GetCommandDescription(){
        return "Shows cron ui";
    }

    @Override
    public String GetCommandName(){
        return "gui";
    }

    @Override
    public String GetUsageInfo(){
        return Messenger.RenderFormatted("%s","gui");
    }

}
