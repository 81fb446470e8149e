/*
 * Handles the /commandredirect command (alias /cr) and its help, list and add subcommands.
 * Redirects are stored under commands.redirects in the commands file as strings of the form
 * redirect,executed, and all message text comes from the main config. Adding a redirect rewrites
 * the whole list and saves it to the commands file, which the listener reads again on every
 * command.
 */
package dev.dradalia.nitrocommandredirect.commands;

import dev.dradalia.nitrocommandredirect.Main;
import dev.dradalia.nitrocommandredirect.utils.MessageUtil;
import dev.dradalia.nitrocommandredirect.utils.ReloadConfig;
import dev.dradalia.nitrocommandredirect.utils.commandframework.Command;
import dev.dradalia.nitrocommandredirect.utils.commandframework.CommandArgs;
import dev.dradalia.nitrocommandredirect.utils.commandframework.CommandFramework;

import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class RedirectCommand {
    public RedirectCommand(CommandFramework framework){
        framework.registerCommands(this);
    }
    /**
     * Field initializers run before the constructor body, so these fields are filled before
     * registerCommands runs. They are read only once, so a later setMainConfig or
     * setCommandsConfig on Main does not reach this object.
     */
    private final YamlConfiguration mainConfig = Main.getInstance().getMainConfig().getConfiguration();
    private final YamlConfiguration commandsConfig = Main.getInstance().getCommandsConfig().getConfiguration();

    @Command(name = "commandredirect", aliases = "cr")
    public void commandRedirectCommand(CommandArgs cmd){
        // The root command and help send the same Messages.help lines, and neither checks a
        // permission.
        for(String helpString : mainConfig.getStringList("Messages.help")) {
            MessageUtil.sendMessage(cmd.getSender(), helpString);
        }
    }

    @Command(name = "commandredirect.help", aliases = "cr.help")
    public void helpCommand(CommandArgs cmd){
        for(String helpString : mainConfig.getStringList("Messages.help")) {
            MessageUtil.sendMessage(cmd.getSender(), helpString);
        }
    }

    @Command(name = "commandredirect.list", aliases = "cr.list")
    public void listCommand(CommandArgs cmd){
        if (cmd.getSender().hasPermission("cr.list")){
                MessageUtil.sendMessage(cmd.getSender(), mainConfig.getString("Messages.redirect-list-header"));
                for (String entry : commandsConfig.getStringList("commands.redirects")) {
                    // Only the first two comma-separated parts are shown, and an entry without a
                    // comma is skipped; the listener also ignores such entries.
                    String[] cmdInfo = entry.split(",");
                    if (cmdInfo.length < 2) continue;
                    for (String listString : mainConfig.getStringList("Messages.redirect-list")) {
                        MessageUtil.sendMessage(cmd.getSender(), listString
                                .replace("%redirect%", cmdInfo[0])
                                .replace("%executed%", cmdInfo[1]));
                    }
                }
        }else{
            MessageUtil.sendMessage(cmd.getSender(), mainConfig.getString("Messages.no-permission"));
        }
    }

    @Command(name = "commandredirect.add", aliases = "cr.add")
    public void addCommand(CommandArgs cmd){
        if (cmd.getSender().hasPermission("cr.add")) {
            String[] args = cmd.getArgs();
            List<String> commands = commandsConfig.getStringList("commands.redirects");
            // With fewer than two arguments the redirect name or the target is missing, so only
            // the usage lines are sent.
            if (args.length < 2) {
                for(String addSyntax : mainConfig.getStringList("Messages.add-usage")) {
                    MessageUtil.sendMessage(cmd.getSender(), addSyntax);
                }
            }else{
                if (args.length == 2){
                    commandsConfig.options().copyDefaults(true);
                    // The entry is appended without checking for an existing one; the listener
                    // uses the first match in list order.
                    commands.add(args[0] + "," + args[1]);
                    commandsConfig.set("commands.redirects", commands);
                    ReloadConfig.saveConfig(commandsConfig);
                    MessageUtil.sendMessage(cmd.getSender(), mainConfig.getString("Messages.add-success").
                                    replace("%args1%", args[1]).
                                    replace("%args0%", args[0]));
                }else{
                    // Joins every argument after the first with single spaces, so /cr add spawn
                    // warp hub stores spawn,warp hub and the listener later runs /warp hub.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 1; i < args.length; i++) {
                        if (i > 1){
                            sb.append(" ");
                        }
                        sb.append(args[i]);
                    }
                    String executed = sb.toString();
                    commandsConfig.options().copyDefaults(true);
                    commands.add(args[0] + "," + executed.trim());
                    commandsConfig.set("commands.redirects", commands);
                    ReloadConfig.saveConfig(commandsConfig);
                    MessageUtil.sendMessage(cmd.getSender(), mainConfig.getString("Messages.add-success").
                                    replace("%args1%", executed.trim()).
                                    replace("%args0%", args[0]));
                }
            }
        }else{
            MessageUtil.sendMessage(cmd.getSender(), mainConfig.getString("Messages.no-permission"));
        }
    }
}
