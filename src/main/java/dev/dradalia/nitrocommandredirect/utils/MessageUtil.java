/*
 * Sends chat text to a command sender after turning & colour codes into section-sign codes;
 * CommandFramework uses it for the no-permission reply.
 */
package dev.dradalia.nitrocommandredirect.utils;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class MessageUtil {

    //sends a message with & colour codes translated
    public static void sendMessage(CommandSender sender, String message) {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }
}
