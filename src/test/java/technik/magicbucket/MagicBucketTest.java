/*
 * Runs the plug-in end to end through the stub Console, feeding it scripted lines and capturing
 * standard output. Each test checks the printed lines and the item in a player's main hand, whose
 * custom model data holds the bucket's remaining uses. A test that edits config.yml must build a
 * new Console afterwards so the plug-in reads the change.
 */
package technik.magicbucket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MagicBucketTest {
    /**
     * Relative to the working directory, where the stub JavaPlugin saves the config under plugins
     * and the plug-in's name.
     */
    private static final Path CONFIG = Path.of("plugins/MagicBucket/config.yml");
    private Console console;

    @BeforeEach
    void load() throws Exception {
        // Deleting first makes loading write the default file again, so an edit made by an earlier
        // test cannot carry into the next.
        Files.deleteIfExists(CONFIG);
        // The constructor also clears the online players and listeners, so each test starts with
        // nobody online.
        console = new Console();
    }

    /**
     * Console and the stub Player print everything to System.out, so the stream is swapped for a
     * buffer and restored in finally even when a line throws; the result is the output of all
     * lines in order.
     */
    private String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                console.run(line);
            }
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /**
     * Uses are read both from the custom model data and from the second lore line, e.g. 5 uses
     * expects "§7Uses left: §b5".
     */
    private void assertHolds(String player, Material type, int amount, int uses) {
        ItemStack hand = Bukkit.getPlayerExact(player).getInventory().getItemInMainHand();
        assertEquals(type, hand.getType());
        assertEquals(amount, hand.getAmount());
        assertEquals(uses, hand.getItemMeta().getCustomModelData());
        assertEquals("§x§3§F§A§9§F§5§lMagic Bucket", hand.getItemMeta().getDisplayName());
        assertEquals("§7Uses left: §b" + uses, hand.getItemMeta().getLore().get(1));
    }

    @Test
    void loadingWritesTheConfigAndBindsTheCommandWithItsAlias() {
        assertTrue(Files.exists(CONFIG));
        String help = run("Steve /magicbucket help");
        assertTrue(help.contains("[Steve] §6/magicbucket help - §bDisplays all available commands."));
        assertEquals(help, run("Steve /mb help"));
    }

    @Test
    void wrongArgumentsGetTheirLines() {
        assertTrue(run("Steve /magicbucket").contains("\"/magicbucket\" is not a valid command."));
        // Counts occurrences: two hits split the output into three pieces, so argument lists of
        // two words and of five words must each be refused once.
        assertEquals(2, run("Steve /mb give Steve", "Steve /mb give Steve 1 2 3").split("Unknown command").length - 1);
    }

    @Test
    void givesTheNamedPlayerBucketsWithUsesOrNone() {
        // The bare name lines bring Alex and Bob online before Steve names them; Bob's give has no
        // uses value and must get 0.
        run("Alex", "Bob", "Steve /mb give Alex 2 5", "Steve /mb give Bob 1");
        assertHolds("Alex", Material.BUCKET, 2, 5);
        assertHolds("Bob", Material.BUCKET, 1, 0);
        assertEquals(Material.AIR, Bukkit.getPlayerExact("Steve").getInventory().getItemInMainHand().getType());
    }

    @Test
    void givesTheSenderWhenNoPlayerIsNamed() {
        run("Steve /mb give 3 4");
        assertHolds("Steve", Material.BUCKET, 3, 4);
    }

    @Test
    void consoleIsRefused() {
        List<String> logged = new ArrayList<>();
        Bukkit.getLogger().addHandler(new StreamHandler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getLevel() + " " + record.getMessage());
            }
        });
        // Steve comes online first so the give has a target; the console line sends as a println
        // lambda, not as a Player.
        run("Steve", "console mb give Steve 1 1");
        assertEquals(List.of("SEVERE Command cannot be executed as console!"), logged);
        assertEquals(Material.AIR, Bukkit.getPlayerExact("Steve").getInventory().getItemInMainHand().getType());
    }

    @Test
    void fillingStoresOneMoreUse() {
        assertTrue(run("Steve /mb give 1 0", "Steve fill WATER").contains("[Steve ACTION_BAR] §7Bucket now contains §b1 §7uses"));
        assertHolds("Steve", Material.BUCKET, 1, 1);
    }

    @Test
    void fillingIsRefusedAtTheLimitFromLavaAndInCreative() throws Exception {
        // Lowers the limit to 1 and shortens the full message by editing the saved default file;
        // the new Console makes the plug-in read it.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("pickup-limit: 10", "pickup-limit: 1").replace("&cThe Magic Bucket is full!", "Full"));
        console = new Console();
        assertTrue(run("Steve /mb give 1 0", "Steve fill WATER", "Steve fill WATER").contains("[Steve ACTION_BAR] Full"));
        assertHolds("Steve", Material.BUCKET, 1, 1);
        run("Alex /mb give 1 0", "Alex fill LAVA");
        assertHolds("Alex", Material.BUCKET, 1, 0);
        assertTrue(run("Alex gamemode creative", "Alex fill WATER").contains("[Alex] §cMagic Buckets cannot be used in creative mode!"));
        assertHolds("Alex", Material.BUCKET, 1, 0);
    }

    @Test
    void sneakingClickTogglesTheModeKeepingTheStackAndUses() {
        run("Steve /mb give 2 3", "Steve click");
        assertHolds("Steve", Material.BUCKET, 2, 3);
        // Sneak toggles on and stays on, so this click and the next one both switch the mode.
        String toggled = run("Steve sneak", "Steve click");
        assertTrue(toggled.contains("[Steve hears] ENTITY_ARROW_HIT_PLAYER\n[Steve ACTION_BAR] §bEmpty mode"));
        assertHolds("Steve", Material.WATER_BUCKET, 2, 3);
        assertTrue(run("Steve click").contains("[Steve ACTION_BAR] §aFill mode"));
        assertHolds("Steve", Material.BUCKET, 2, 3);
    }

    @Test
    void emptyingTakesOneUseAndIsRefusedAtZero() {
        run("Steve /mb give 1 1", "Steve sneak", "Steve click", "Steve empty");
        assertHolds("Steve", Material.WATER_BUCKET, 1, 0);
        assertTrue(run("Steve empty").contains("[Steve ACTION_BAR] §cThe Magic Bucket is empty!"));
        assertHolds("Steve", Material.WATER_BUCKET, 1, 0);
    }
}
