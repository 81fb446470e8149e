/*
 * JUnit tests that start the plug-in in a fresh temp folder through Bukkit.load, type command
 * lines as players and compare the replies with texts read back from the loaded config.yml, so
 * rewording the bundled messages does not break them. start must run before any helper that reads
 * Main.getInstance(). Calling writeRedirects before start means the bundled commands.yml is not
 * copied over that file.
 */
package dev.dradalia.nitrocommandredirect;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Loads the plug-in as the stand-in server does and chats as stand-in players.
class PluginTest {
    @TempDir File root;
    JavaPlugin plugin;
    /**
     * admin holds the permissions that the list, add and reload sub commands need; guest holds
     * none.
     */
    Player admin = new Player("cr.list", "cr.add", "cr.reload");
    Player guest = new Player();

    Path file(String name) {
        return root.toPath().resolve("plugins/NitroCommandRedirect/" + name);
    }

    void start(String... redirects) throws Exception {
        if (redirects.length > 0) writeRedirects(redirects);
        plugin = Bukkit.load(root);
    }

    void writeRedirects(String... redirects) throws Exception {
        Files.createDirectories(file(""));
        // For spawn,warp spawn this writes commands:, an indented redirects: and one "  -
        // spawn,warp spawn" line, each entry being a trigger, a comma, then the command it runs.
        Files.write(file("commands.yml"), ("commands:\n  redirects:\n  - " + String.join("\n  - ", redirects)).getBytes());
    }

    List<String> redirects() {
        return Main.getInstance().getCommandsConfig().getConfiguration().getStringList("commands.redirects");
    }

    List<String> chat(Player player, String line) {
        // Clearing first makes the returned list, which is the player's live list, hold only the
        // replies to this line.
        player.received.clear();
        player.chat(line);
        return player.received;
    }

    List<String> messages(String path) {
        YamlConfiguration config = Main.getInstance().getMainConfig().getConfiguration();
        List<String> lines = config.getStringList(path);
        // A message may be stored as a list or as a single string; a single one is wrapped, then &
        // codes are translated as MessageUtil does, so the result matches what players receive.
        if (lines.isEmpty()) lines.add(config.getString(path));
        lines.replaceAll(line -> ChatColor.translateAlternateColorCodes('&', line));
        return lines;
    }

    @Test
    void enableCopiesBothBundledFiles() throws Exception {
        start();
        for (String name : Arrays.asList("config.yml", "commands.yml")) {
            // No files existed before start, so each one must equal its bundled resource line for
            // line.
            assertEquals(Files.readAllLines(Paths.get(getClass().getResource("/" + name).toURI())), Files.readAllLines(file(name)));
        }
    }

    @Test
    void bareCommandAndHelpSendTheHelpLines() throws Exception {
        start();
        assertEquals(messages("Messages.help"), chat(guest, "/cr"));
        assertEquals(messages("Messages.help"), chat(guest, "/commandredirect help"));
        // bogus matches no cr.bogus name, so the search falls back to the bare command, which also
        // answers with help.
        assertEquals(messages("Messages.help"), chat(guest, "/cr bogus"));
    }

    @Test
    void listSendsHeaderAndOneLinePerRedirect() throws Exception {
        start("spawn,warp spawn", "h,cr help");
        String line = messages("Messages.redirect-list").get(0);
        // %redirect% takes the part before the comma and %executed% the rest, in file order.
        assertEquals(Arrays.asList(messages("Messages.redirect-list-header").get(0),
                line.replace("%redirect%", "spawn").replace("%executed%", "warp spawn"),
                line.replace("%redirect%", "h").replace("%executed%", "cr help")), chat(admin, "/cr list"));
    }

    @Test
    void addWritesTheEntryAndConfirms() throws Exception {
        start();
        assertEquals(Arrays.asList(messages("Messages.add-success").get(0).replace("%args0%", "h").replace("%args1%", "help")),
                chat(admin, "/cr add h help"));
        assertTrue(Files.readAllLines(file("commands.yml")).contains("  - h,help"));
    }

    @Test
    void reloadReadsBothFilesAgain() throws Exception {
        start();
        // Both files change after start, so the new texts show up only if reload reads them from
        // disk again.
        Files.write(file("config.yml"), "Messages:\n  reload-success: again".getBytes());
        writeRedirects("h,cr help");
        assertEquals(Arrays.asList("again"), chat(admin, "/cr reload"));
        assertEquals(Arrays.asList("h,cr help"), redirects());
    }

    @Test
    void matchingCommandRunsItsTargetInstead() throws Exception {
        start("h,cr help", "a,b", "b,a");
        assertEquals(messages("Messages.help"), chat(guest, "/h"));
        // With a and b pointing at each other, /a must end as an unknown command rather than going
        // back and forth between the two redirects.
        assertEquals(Arrays.asList("Unknown command: /a"), chat(guest, "/a"));
    }

    @Test
    void disableSavesBothConfigs() throws Exception {
        start();
        Main.getInstance().getMainConfig().getConfiguration().set("Messages.reload-success", "saved");
        Main.getInstance().getCommandsConfig().getConfiguration().set("commands.redirects", Arrays.asList("a,b"));
        // The in-memory edits, not the values first loaded, must reach both files.
        plugin.onDisable();
        assertTrue(Files.readAllLines(file("config.yml")).contains("  reload-success: saved"));
        assertTrue(Files.readAllLines(file("commands.yml")).contains("  - a,b"));
    }

    @Test
    void withoutPermissionNothingRunsOrChanges() throws Exception {
        start();
        // The file is written after start, so the in-memory list stays empty unless a reload gets
        // through; the last two checks show that neither add nor reload ran.
        writeRedirects("x,y");
        for (String line : Arrays.asList("/cr list", "/cr add a b", "/cr reload")) {
            assertEquals(messages("Messages.no-permission"), chat(guest, line));
        }
        assertEquals(Arrays.asList("commands:", "  redirects:", "  - x,y"), Files.readAllLines(file("commands.yml")));
        assertEquals(Arrays.asList(), redirects());
    }

    @Test
    void addNeedsTwoArgumentsAndJoinsTheRest() throws Exception {
        start();
        assertEquals(messages("Messages.add-usage"), chat(admin, "/cr add spawn"));
        assertEquals(Arrays.asList(), redirects());
        // Everything after the trigger is joined with single spaces to form the target.
        admin.chat("/cr add spawn warp spawn now");
        assertEquals(Arrays.asList("spawn,warp spawn now"), redirects());
    }

    @Test
    void onlyWholeLineMatchesRedirect() throws Exception {
        start("h,cr help");
        // A trigger followed by an extra argument is not redirected and reaches the server as
        // typed.
        assertEquals(Arrays.asList("Unknown command: /h 1"), chat(guest, "/h 1"));
    }

    @Test
    void unparsableFileOnReloadIsLoggedAndStillConfirmed() throws Exception {
        start();
        List<String> logged = new ArrayList<>();
        // add always returns true, so the filter rejects every record: each one is counted but not
        // printed.
        plugin.getLogger().setFilter(record -> !logged.add(record.getMessage()));
        Files.write(file("commands.yml"), "commands: [unclosed".getBytes());
        assertEquals(messages("Messages.reload-success"), chat(admin, "/cr reload"));
        assertEquals(1, logged.size());
    }
}
