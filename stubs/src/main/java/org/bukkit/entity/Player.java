// Stand-in for Bukkit's Player: prints and keeps each message it receives.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Player implements CommandSender {
    public final List<String> received = new ArrayList<>();
    private final Set<String> permissions;

    public Player(String... permissions) {
        this.permissions = new HashSet<>(Arrays.asList(permissions));
    }

    public void sendMessage(String message) {
        System.out.println(message);
        received.add(message);
    }

    public boolean hasPermission(String name) {
        // Only the permissions passed to the constructor count here; Bukkit also grants
        // permissions that default to true or to operators.
        return permissions.contains(name);
    }

    //a line starting with "/" is a command, unless a listener cancels it; other text is chat
    public void chat(String text) {
        if (!text.startsWith("/")) {
            sendMessage("<player> " + text);
            return;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, text);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) Bukkit.dispatchCommand(this, event.getMessage().substring(1));
    }
}
