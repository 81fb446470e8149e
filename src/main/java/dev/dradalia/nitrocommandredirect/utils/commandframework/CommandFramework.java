/*
 * Routes server commands to annotated methods. registerCommands fills a shared map from each
 * lower-cased dotted name to its method and owner, and makes this the executor of the top-level
 * command. The server then calls onCommand, which looks the typed line up in that map, checks the
 * permission and invokes the method. Registration must happen before any command is typed.
 */
package dev.dradalia.nitrocommandredirect.utils.commandframework;

import dev.dradalia.nitrocommandredirect.Main;
import dev.dradalia.nitrocommandredirect.utils.MessageUtil;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandFramework implements CommandExecutor {
    /**
     * Each lower-cased dotted name points to the method and the object it runs on; registering the
     * same name again replaces the earlier entry.
     */
    private final Map<String, Map.Entry<Method, Object>> commands = new HashMap<>();
    private final JavaPlugin plugin;

    public CommandFramework(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    //registers every @Command method of the object under its name and aliases
    public void registerCommands(Object object) {
        for (Method method : object.getClass().getMethods()) {
            Command command = method.getAnnotation(Command.class);
            if (command == null) continue;
            Stream.concat(Stream.of(command.name()), Arrays.stream(command.aliases())).forEach(name -> {
                commands.put(name.toLowerCase(), new SimpleEntry<>(method, object));
                // Only the part before the first dot is a server command, and it must be one the
                // server knows, because the executor is set on whatever getCommand returns.
                plugin.getCommand(name.split("\\.")[0]).setExecutor(this);
            });
        }
    }

    //runs the longest registered name that the label and arguments spell
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
        // Tries the longest name first: for label cr and args [add, h, help] it looks up
        // cr.add.h.help, then cr.add.h, then cr.add, which matches at i = 1, so the method gets
        // [h, help]; i = 0 tries the bare label.
        for (int i = args.length; i >= 0; i--) {
            String name = label;
            for (int j = 0; j < i; j++) name += "." + args[j];
            Map.Entry<Method, Object> entry = commands.get(name.toLowerCase());
            if (entry == null) continue;
            String permission = entry.getKey().getAnnotation(Command.class).permission();
            if (!permission.isEmpty() && !sender.hasPermission(permission)) {
                MessageUtil.sendMessage(sender, Main.getInstance().getMainConfig().getConfiguration()
                        .getString("Messages.no-permission"));
                // Returning true ends the search, so a shorter name is never tried after a
                // permission refusal.
                return true;
            }
            try {
                entry.getKey().invoke(entry.getValue(), new CommandArgs(sender, Arrays.copyOfRange(args, i, args.length)));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return true;
        }
        // Not even the bare label is registered, so the server is told the command was not
        // handled.
        return false;
    }
}
