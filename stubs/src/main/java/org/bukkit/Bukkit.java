// Stand-in for the Bukkit server: loads the plug-in from plugin.yml, dispatches commands;
// main() chats stdin as one player.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public final class Bukkit {
    private static PluginManager pluginManager;
    private static Map<String, PluginCommand> commands;

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * Returns nothing here, unlike Bukkit's dispatchCommand, which returns whether the line was
     * handled.
     */
    public static void dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        PluginCommand command = getPluginCommand(parts[0]);
        if (command == null) sender.sendMessage("Unknown command: /" + commandLine);
        else command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }

    //starts the plug-in with a fresh server state and the data folder <root>/plugins/<name>
    public static JavaPlugin load(File root) throws Exception {
        pluginManager = new PluginManager();
        commands = new HashMap<>();
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
            PluginCommand command = new PluginCommand();
            commands.put(entry.getKey(), command);
            for (String alias : (List<String>) entry.getValue().get("aliases")) commands.put(alias, command);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(root, "plugins/" + description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    //arguments: the player's permissions; each line of stdin is chatted by that player
    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = load(new File("."));
        Player player = new Player(args);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) player.chat(in.nextLine());
        plugin.onDisable();
    }
}
