/*
 * Sends prefixed, coloured text to a command sender, or plain prefixed text to standard output. It
 * also builds strings where chosen values show in green against dark-gray body text.
 */
package at.quanevan.cronjobber.message;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Messenger {

    public static void sendMessageToPlayer(CommandSender player, String message) {

        String chatprefix = CommandMessages.getMessage(CommandMessages.CHATPREFIX);
        player.sendMessage(ChatColor.GREEN + chatprefix + ChatColor.DARK_GRAY + message);
    }

    public static void sendMessageToPlayer(CommandSender player, int messageId) {
        sendMessageToPlayer(player, CommandMessages.getMessage(messageId));
    }

    public static void sendMessageToConsole(String message) {
        String chatprefix = CommandMessages.getMessage(CommandMessages.CHATPREFIX);

        System.out.println(chatprefix + " " + message);
    }

    public static String renderGreen(Object renderObject) {
        // The leading empty string makes + a string concatenation, since ChatColor is not a
        // String. Ending with DARK_GRAY puts any following text back in the body colour.
        return "" + ChatColor.GREEN + renderObject + ChatColor.DARK_GRAY;
    }

    /**
     * E.g. ("Job %s removed", 3) gives "Job ", then a green "3", then a dark-gray " removed".
     */
    public static String RenderFormatted(String formatString, Object... args) {
        Object[] renderedWords = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            renderedWords[i] = renderGreen(args[i]);
        }
        return String.format(formatString, renderedWords);
    }
}
