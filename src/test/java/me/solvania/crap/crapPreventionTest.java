/*
 * Runs the plugin inside the stub Server in a temporary plugins folder and drives it with console
 * lines that join players, run /crap, put items, close windows and pick items up, then compares
 * the printed text. One server and one folder serve all tests, so each test uses its own player
 * names to keep its saved files apart.
 */
package me.solvania.crap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

public class crapPreventionTest {
    private static File folder;
    private static Server server;

    @BeforeClass
    public static void load() throws Exception {
        folder = Files.createTempDirectory("plugins").toFile();
        server = new Server(folder);
        server.load(crapPreventionTest.class.getClassLoader());
    }

    /**
     * Rejoining replaces the earlier player of that name, and run clears its record on each call,
     * so only the /crap output comes back.
     */
    private static String crap(String name, String permissions) {
        server.run("join " + name + " " + permissions);
        return server.run(name + " /crap");
    }

    /**
     * Matches the line Human.openInventory prints. Items is a run of " slot=MATERIAL" pairs, such
     * as " 0=STONE 4=DIRT", or empty.
     */
    private static String window(String name, int slots, String items) {
        return name + " sees \"" + name + "'s Crap Selection\", " + slots + " slots:" + items + "\n";
    }

    /**
     * Uses the same name-based UUID that the stub players report.
     */
    private static File playerFile(String name) {
        return new File(folder, "CrapPrevention/Players/" + Server.uuid(name) + ".yml");
    }

    private static void select(String name, String permission, String... puts) {
        crap(name, permission);
        for (String put : puts) {
            server.run(name + " put " + put);
        }
        // Closing fires the close event that saves the selection.
        server.run(name + " close");
    }

    @Test
    public void enablesWithItsFoldersAndCommand() {
        assertTrue(new File(folder, "CrapPrevention/Players").isDirectory());
        assertEquals("You cannot performs this command as a console.\n", server.run("crap"));
    }

    @Test
    public void tierPicksTheWindow() {
        assertEquals(window("tier9", 9, ""), crap("tier9", "crap.gui"));
        assertEquals(window("tier18", 18, ""), crap("tier18", "crap.vip.18"));
        assertEquals(window("tier27", 27, ""), crap("tier27", "crap.vip.27"));
        assertEquals(window("tier36", 36, ""), crap("tier36", "crap.vip.36"));
        // With several tiers granted, the 36-slot window wins.
        assertEquals(window("many", 36, ""), crap("many", "crap.gui crap.vip.36 crap.vip.18"));
    }

    @Test
    public void firstUseCreatesTheFileAndALaterOneRewritesTheLevel() {
        crap("grower", "crap.vip.18");
        // The level is rewritten on each use: 1 after crap.vip.18, then 3 after the later
        // crap.vip.36 use.
        assertEquals(1, YamlConfiguration.loadConfiguration(playerFile("grower")).getInt("level"));
        assertEquals(window("grower", 36, ""), crap("grower", "crap.vip.36"));
        assertEquals(3, YamlConfiguration.loadConfiguration(playerFile("grower")).getInt("level"));
    }

    @Test
    public void withoutPermissionNothingOpens() {
        assertEquals("stranger reads: You do not have permission to do this!\n", crap("stranger", ""));
        assertFalse(playerFile("stranger").exists());
    }

    @Test
    public void savedSelectionBlocksItsMaterialsAndShowsAgain() {
        select("crafter", "crap.gui", "0 STONE", "4 DIRT");
        assertEquals("crafter's pickup of STONE is cancelled.\n", server.run("crafter pickup STONE"));
        assertEquals("crafter's pickup of DIRT is cancelled.\n", server.run("crafter pickup DIRT"));
        assertEquals("crafter picks up COBBLESTONE.\n", server.run("crafter pickup COBBLESTONE"));
        server.run("join walker crap.gui");
        // walker has the same permission but no selection, so blocking is per player.
        assertEquals("walker picks up STONE.\n", server.run("walker pickup STONE"));
        assertEquals(window("crafter", 9, " 0=STONE 4=DIRT"), crap("crafter", "crap.gui"));
    }

    @Test
    public void lowerTierShowsTheFirstSlotsOfALargerSelection() {
        select("hoarder", "crap.vip.36", "17 STONE", "18 DIRT");
        // An 18-slot window keeps slots 0 to 17, so STONE at 17 shows and DIRT at 18 does not.
        assertEquals(window("hoarder", 18, " 17=STONE"), crap("hoarder", "crap.vip.18"));
    }

    @Test
    public void closingAnotherInventorySavesNothing() {
        select("looter", "crap.gui", "0 STONE");
        // The stub server swaps this chest in for the selection window without firing a close
        // event, so the later put and close act on the chest.
        Bukkit.getPlayer(Server.uuid("looter")).openInventory(Bukkit.createInventory(null, 9, "Chest"));
        server.run("looter put 0 DIRT");
        server.run("looter close");
        assertEquals(window("looter", 9, " 0=STONE"), crap("looter", "crap.gui"));
    }
}
