/*
 * Built by CommandFramework for each call, holding the sender and the arguments left after the
 * matched name, so /cr add h help matched as cr.add gives [h, help].
 */
package dev.dradalia.nitrocommandredirect.utils.commandframework;

import org.bukkit.command.CommandSender;

public class CommandArgs {
    private final CommandSender sender;
    private final String[] args;

    public CommandArgs(CommandSender sender, String[] args) {
        this.sender = sender;
        this.args = args;
    }

    public CommandSender getSender() {
        return sender;
    }

    //the arguments after the (sub)command's name
    public String[] getArgs() {
        return args;
    }
}
