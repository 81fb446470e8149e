/*
 * Bootstraps the plugin: on enable it stores a static instance, loads the config and commands YAML
 * files, builds the command framework, then registers the redirect listener and the command
 * handlers, and on disable it writes both files back. Other classes reach both configuration files
 * through getInstance, so the instance and the configs must be set before any command object is
 * built.
 */
package dev.dradalia.nitrocommandredirect;

import com.qrakn.phoenix.lang.file.type.BasicConfigurationFile;

import dev.dradalia.nitrocommandredirect.commands.RedirectCommand;
import dev.dradalia.nitrocommandredirect.commands.ReloadCommand;
import dev.dradalia.nitrocommandredirect.listeners.CommandListener;
import dev.dradalia.nitrocommandredirect.utils.commandframework.CommandFramework;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    private static Main instance;
    private BasicConfigurationFile mainConfig;
    private BasicConfigurationFile commandsConfig;
    private CommandFramework framework;


    //initialise
    public void onEnable() {
        // Set first because the command classes call getInstance while they are being constructed,
        // and the listener calls it on every command.
        instance = this;

        registerConfigs();
        // The framework has to exist before registerCommands, since each command object registers
        // itself against it in its constructor.
        framework = new CommandFramework(this);
        registerListeners();
        registerCommands();

    }

    //shutdown
    public void onDisable(){

        try {
            // If the first save throws, the second file is not saved, and the exception is dropped
            // without a log entry.
            mainConfig.getConfiguration().save(mainConfig.getFile());
            commandsConfig.getConfiguration().save(commandsConfig.getFile());
        } catch (IOException ignored) { }

    }

    //config method
    protected void registerConfigs(){
        mainConfig = new BasicConfigurationFile(this,"config");
        commandsConfig = new BasicConfigurationFile(this,"commands");
    }

    //method to register listeners
    protected void registerListeners() {
        Bukkit.getPluginManager().registerEvents(new CommandListener(), this);
    }

    //method to register commands
    protected void registerCommands() {
        new ReloadCommand(framework);
        new RedirectCommand(framework);
    }

    public static Main getInstance() {
        return instance;
    }

    public BasicConfigurationFile getMainConfig() {
        return mainConfig;
    }

    public void setMainConfig(BasicConfigurationFile mainConfig){
        this.mainConfig = mainConfig;
    }

    public BasicConfigurationFile getCommandsConfig() {
        return commandsConfig;
    }

    public void setCommandsConfig(BasicConfigurationFile commandsConfig){
        this.commandsConfig = commandsConfig;
    }
}
