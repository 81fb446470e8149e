// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
    private File dataFolder;
    private Logger logger;

    //called by the stand-in server before onEnable
    public final void init(File dataFolder) {
        this.dataFolder = dataFolder;
        logger = Logger.getLogger(dataFolder.getName());
    }

    public void onEnable() { }

    public void onDisable() { }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * Unlike Bukkit, this stub skips lowercasing the name and checking which plugin owns the
     * command.
     */
    public PluginCommand getCommand(String name) {
        return Bukkit.getPluginCommand(name);
    }
}
