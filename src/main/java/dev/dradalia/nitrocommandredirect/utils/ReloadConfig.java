/*
 * Static helpers that reload the main or commands configuration from its file on disk, and that
 * write configurations to the commands file. Failures are logged through the plugin logger and not
 * thrown.
 */
package dev.dradalia.nitrocommandredirect.utils;

import dev.dradalia.nitrocommandredirect.Main;

import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class ReloadConfig {

    //method for reloading command config if possible
    public static void reloadCommandConfig(YamlConfiguration config) {
        try {
            // Loads into the passed configuration object, so callers holding that object see the
            // new values; an IO or YAML error is logged and not rethrown.
            config.load(Main.getInstance().getCommandsConfig().getFile());
        } catch (IOException | InvalidConfigurationException e) {
            Main.getInstance().getLogger().severe("Unable to save " + config.getName() + ".yml");
            e.printStackTrace();

        }
    }

    //method for reloading main config if possible
    public static void reloadMainConfig(YamlConfiguration config) {
        try {
            config.load(Main.getInstance().getMainConfig().getFile());
        } catch (IOException | InvalidConfigurationException e) {
            Main.getInstance().getLogger().severe("Unable to save " + config.getName() + ".yml");
            e.printStackTrace();

        }
    }


    //saves the given configs to the commands config file
    public static void saveConfig(YamlConfiguration...configs) {
        // Every given configuration is written to the same commands file, so when there are
        // several the last one saved is what remains on disk; a failed save is logged and the loop
        // goes on.
        for (YamlConfiguration config : configs) {
            try {
                config.save(Main.getInstance().getCommandsConfig().getFile());
            } catch (IOException e) {
                Main.getInstance().getLogger().severe("Unable to save " + config.getName() + ".yml");
                e.printStackTrace();
            }
        }
    }
}
