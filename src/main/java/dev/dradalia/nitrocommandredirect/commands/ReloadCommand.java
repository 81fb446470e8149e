/*
 * Handles /commandredirect reload (alias /cr reload), guarded by the cr.reload permission named on
 * the annotation. It reloads the main and commands YAML files from disk into their configurations,
 * then sends the reload-success message.
 */
package dev.dradalia.nitrocommandredirect.commands;

import dev.dradalia.nitrocommandredirect.Main;
import dev.dradalia.nitrocommandredirect.utils.MessageUtil;
import dev.dradalia.nitrocommandredirect.utils.ReloadConfig;
import dev.dradalia.nitrocommandredirect.utils.commandframework.Command;
import dev.dradalia.nitrocommandredirect.utils.commandframework.CommandArgs;
import dev.dradalia.nitrocommandredirect.utils.commandframework.CommandFramework;

import org.bukkit.configuration.file.YamlConfiguration;

public class ReloadCommand {
    public ReloadCommand(CommandFramework framework) {
        framework.registerCommands(this);
    }
    private final YamlConfiguration config = Main.getInstance().getMainConfig().getConfiguration();

    @Command(name = "commandredirect.reload", aliases = "cr.reload", permission = "cr.reload")
    public void reloadCommand(CommandArgs cmd) {
        ReloadConfig.reloadMainConfig(Main.getInstance().getMainConfig().getConfiguration());
        ReloadConfig.reloadCommandConfig(Main.getInstance().getCommandsConfig().getConfiguration());
        // The message is read from the configuration captured when this object was built, after
        // both loads have run.
        MessageUtil.sendMessage(cmd.getSender(), config.getString("Messages.reload-success"));
    }
}
