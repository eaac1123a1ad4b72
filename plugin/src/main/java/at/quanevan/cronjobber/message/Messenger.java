/*
 * Formats all plugin output. Player messages get the green prefix followed by dark-gray text, and
 * console lines get the plain prefix.
 */
package at.quanevan.cronjobber.message;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Messenger {
    
    public static void sendMessageToPlayer(CommandSender player, String message){

        String chatprefix = CommandMessages.getMessage(CommandMessages.CHATPREFIX);
        
        player.sendMessage(ChatColor.GREEN + chatprefix + ChatColor.DARK_GRAY + message);
    }

    public static void sendMessageToPlayer(CommandSender player, int messageId){
        sendMessageToPlayer(player,CommandMessages.getMessage(messageId));
    }

    public static void sendMessageToConsole(String message){
        String chatprefix = CommandMessages.getMessage(CommandMessages.CHATPREFIX);
        
        System.out.println( chatprefix + " " + message);
    }

    public static String renderGreen(Object renderObject){
        return ChatColor.GREEN + String.valueOf(renderObject) +ChatColor.DARK_GRAY;
    }

    /**
     * Each argument is wrapped green and followed by dark gray, so the surrounding text stays
     * gray. For example, ("Job %s", 7) gives gray "Job ", green "7", then gray.
     */
    public static String RenderFormatted(String formatString, Object...args){
        Object[] renderedWords = new Object[args.length];
        for(int i = 0; i<args.length;i++){
            renderedWords[i]= renderGreen(args[i]);
        }

        return ChatColor.DARK_GRAY + String.format(formatString,renderedWords);
    }



}
