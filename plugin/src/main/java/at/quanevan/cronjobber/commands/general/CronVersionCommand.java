/*
 * Reports the installed plugin version to the sender and ignores all arguments. The version is
 * read from the description of the shared CronJobberPlugin.CJP instance rather than from any job
 * manager state.
 */
package at.quanevan.cronjobber.commands.general;

import at.quanevan.cronjobber.CronJobberPlugin;
import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.commands.SecondaryCronCommand;
import at.quanevan.cronjobber.message.Messenger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CronVersionCommand  extends SecondaryCronCommand {

    public CronVersionCommand(CronJobManager manager) {
        super(manager);
    }

    @Override
    public boolean OnSubCommand(CommandSender sender, Command command, String label, String[] args) {
        // Bukkit fills the plugin description from plugin.yml, so this is the version declared
        // there.
        String version = CronJobberPlugin.CJP.getDescription().getVersion();
        String formatted = Messenger.RenderFormatted("Installed CronJobber Version: %s", version);
        Messenger.sendMessageToPlayer(sender,formatted);
        return true;
    }

    @Override
    public String GetCommandDescription() {
        return "Shows the current Plugin version";
    }

    @Override
    public String GetCommandName() {
        return "version";
    }

    @Override
    public String GetUsageInfo() {
        // Renders as "[version]" in the help list.
        return Messenger.RenderFormatted("[%s]", "version");
    }
}
