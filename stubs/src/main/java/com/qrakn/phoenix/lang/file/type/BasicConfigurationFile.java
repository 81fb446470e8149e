// Stand-in for the Phoenix library's BasicConfigurationFile: <name>.yml in the data folder,
// copied from the jar when absent, and loaded.
package com.qrakn.phoenix.lang.file.type;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class BasicConfigurationFile {
    private final File file;
    private final YamlConfiguration configuration = new YamlConfiguration();

    public BasicConfigurationFile(JavaPlugin plugin, String name) {
        file = new File(plugin.getDataFolder(), name + ".yml");
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try (InputStream in = plugin.getClass().getResourceAsStream("/" + name + ".yml")) {
                    Files.copy(in, file.toPath());
                }
            }
            configuration.load(file);
        } catch (Exception e) {
            throw new IllegalStateException("Unable to load " + file, e);
        }
    }

    public File getFile() {
        return file;
    }

    public YamlConfiguration getConfiguration() {
        return configuration;
    }
}
