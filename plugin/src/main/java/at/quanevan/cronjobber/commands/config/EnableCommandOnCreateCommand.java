/*
 * Handles the config subcommand that reads or writes the enableCommandOnCreate setting. When a
 * value is given in args[1], the sender needs this command's permission plus ".set" and the value
 * must pass BoolUtils.IsBoolString. Only then is the config loaded, changed and saved back through
 * the plugin's config manager, followed by a confirmation. Without a value it only loads the
 * config and reports the current flag. The config is loaded anew on each call, and the manager
 * passed to the constructor is not used in this class.
 */
package at.quanevan.cronjobber.commands.config;

import at.quanevan.cronjobber.CronJobberPlugin;
import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.commands.SecondaryCronCommand;
import at.quanevan.cronjobber.config.CronJobberConfig;
import at.quanevan.cronjobber.message.CommandMessages;
import at.quanevan.cronjobber.message.Messenger;
import at.quanevan.cronjobber.util.BoolUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class EnableCommandOnCreateCommand extends SecondaryCronCommand {
    public EnableCommandOnCreateCommand(CronJobManager manager) {
        super(manager);
    }

    @Override
    public boolean OnSubCommand(CommandSender sender, Command command, String label, String[] args) {
        //Wenn ein neuer Wert übergeben wurde
        if (args.length > 1) {
            //Und Permission vorhanden ist
            if (sender.hasPermission(this.GetPermission() + ".set")) {

                // Only args[1] is read. args[0] is not checked here, and any further arguments are
                // ignored.
                String newValue = args[1];
                // Boolean.valueOf yields true only for a case-insensitive "true" and false for any
                // other string, so without this check any typo would be stored as false.
                if (BoolUtils.IsBoolString(newValue)) {
                    //Config laden
                    CronJobberConfig config = CronJobberPlugin.CJP.GetConfigManager().LoadConfig();
                    //Neuer Wert
                    boolean newVal = Boolean.valueOf(newValue);
                    //Wert in config ändern
                    config.setEnableCommandOnCreate(newVal);
                    //config speichern
                    CronJobberPlugin.CJP.GetConfigManager().SaveConfig(config);
                    //Meldung
                    Messenger.sendMessageToPlayer(sender,
                            Messenger.RenderFormatted("Config Value %s set to: %s", "enableCommandOnCreate",
                            newVal));
                    //Kein gültiger Bool String angegeben
                } else {
                    // When the value is invalid, the config is neither loaded nor saved.
                    Messenger.sendMessageToPlayer(sender, CommandMessages.INVALID_SET_VALUE);
                }
                //Keine Berechtigung
            } else {
                Messenger.sendMessageToPlayer(sender, CommandMessages.INSUFFICIENT_PERMISSIONS);
            }
            //Wenn nur der get pfad
        } else {
            //Config laden
            CronJobberConfig config = CronJobberPlugin.CJP.GetConfigManager().LoadConfig();
            //Zustand am Befehlssender ausgeben
            Messenger.sendMessageToPlayer(sender,
                    Messenger.RenderFormatted("Config Value enableCommandOnCreate is set to: %s",
                            config.isEnableCommandOnCreate()));
        }


        // Returns true on every path; refusals and bad values are reported only by message.
        return true;
    }

    @Override
    public String GetCommandDescription() {
        return "Change value for enableCommandOnCreate Config setting";
    }

    @Override
    public String GetCommandName() {
        return "enablecommandoncreate";
    }

    @Override
    public String GetUsageInfo() {
        // Renders as "EnableCommandOnCreate [true|false] - Set or get the current value ".
        return Messenger.RenderFormatted("%s [%s|%s] - Set or get the current value ", "EnableCommandOnCreate", "true", "false");

    }
}
