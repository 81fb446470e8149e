/*
 * Intercepts each player command at the highest priority and looks for an exact match in the
 * redirect list. If one exists, it cancels the original and makes the player run the target
 * command.
 */
package dev.dradalia.nitrocommandredirect.listeners;

import dev.dradalia.nitrocommandredirect.Main;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandListener implements Listener {
    private final Set<String> redirecting = new HashSet<>();
    //simple listener to redirect commands
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCommand (PlayerCommandPreprocessEvent e){
        String command = getRedirect(e.getMessage());
        // The message stays in the set while the nested chat call runs, so a chain that leads back
        // to the same message runs it without redirecting instead of recursing.
        if (command != null && redirecting.add(e.getMessage())) {
            e.setCancelled(true);
            e.getPlayer().chat("/"+ command);
            redirecting.remove(e.getMessage());
        }
    }

    //looks up the redirect target for a command message, or null if none
    private String getRedirect(String message){
        // The leading slash is dropped and the rest must equal the part before the first comma
        // exactly, so /spawn with the entry spawn,warp hub returns warp hub, while /spawn 2 or
        // /Spawn match nothing.
        if (message.length() > 1) {
            List<String> commandsFound = Main.getInstance().getCommandsConfig().getConfiguration()
                    .getStringList("commands.redirects").stream()
                    .filter(content -> content.split(",").length > 1 && content.split(",")[0].equals(message.substring(1)))
                    .limit(1)
                    .collect(Collectors.toList());
            if(commandsFound.size() == 1)
                return commandsFound.get(0).split(",")[1];
        }
        return null;
    }
}
