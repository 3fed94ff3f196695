/*
 * Keeps one YAML file per player, named by UUID, in the plugin's Players folder, holding an
 * integer level and the crapInv item list. Every method rebuilds the path and reloads the file, so
 * nothing is cached and the disk copy is the only shared state. The command calls createPlayerYML,
 * which writes the level and then opens the GUI. The GUI and the pickup listener read the level
 * and items back, and save writes the selection.
 */
package me.solvania.crap.files;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import me.solvania.crap.crapPrevention;
import me.solvania.crap.gui.defaultGUI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class manager {
    /**
     * These statics are set when the class first loads, which must come after the plugin is
     * loaded. The lookups throw if no plugin named CrapPrevention is registered.
     */
    private static Plugin plugin = crapPrevention.getPlugin(crapPrevention.class);
    private static String mainDirPath = Objects.requireNonNull(Bukkit.getPluginManager().getPlugin("CrapPrevention")).getDataFolder().getAbsolutePath();
    private static File mainDir = new File(mainDirPath);

    private static String playersDirPath = Objects.requireNonNull(Bukkit.getPluginManager().getPlugin("CrapPrevention")).getDataFolder().getAbsolutePath() + "/Players";
    private static File playersDir = new File(playersDirPath);

    public static void setup() {
        // mkdir creates only one level, so the main folder has to exist before Players is made
        // inside it.
        if (!mainDir.exists()) {
            if (!mainDir.mkdir()) {
                plugin.getLogger().warning("Main directory creation failed!");
            } else {
                plugin.getLogger().info("Main directory created.");
            }
        }
        if (!playersDir.exists()) {
            if (!playersDir.mkdir()) {
                plugin.getLogger().warning("Players directory creation failed!");
            } else {
                plugin.getLogger().info("Players directory created.");
            }
        }
    }

    public static void createPlayerYML(UUID uuid, int level) {
        File playerYML = new File(playersDirPath, uuid + ".yml");
        Player player = Bukkit.getPlayer(uuid);
        assert player != null;
        // A new file gets its defaults and the GUI is opened inside addDefaults. An existing file
        // gets the new level and the GUI is opened here. Either way the stored level matches
        // current permissions before the view is sized, and if file creation fails no inventory
        // opens.
        if (!playerYML.exists()) {
            try {
                if (playerYML.createNewFile()) {
                    plugin.getLogger().info("Player data file for " + player.getName() + " has been created.");
                    addDefaults(uuid, level);
                } else {
                    plugin.getLogger().warning("Player data file for " + player.getName() + " failed. (Unknown cause)");
                }
            } catch (IOException e) {
                plugin.getLogger().warning("Player data file for " + player.getName() + " failed. (IOException)");
                e.printStackTrace();
            }
        } else {
            updateLevel(uuid, level);
            defaultGUI.openInv(uuid);
        }
    }

    private static void addDefaults(UUID uuid, int level) {
        File playerYML = new File(playersDirPath, uuid + ".yml");
        FileConfiguration playerConf = YamlConfiguration.loadConfiguration(playerYML);
        Player player = Bukkit.getPlayer(uuid);
        assert player != null;
        playerConf.set("level", level);
        // Setting null removes the key, so getPlayerCrap finds no list and returns an empty array.
        playerConf.set("crapInv", null);
        try {
            playerConf.save(playerYML);
        } catch (IOException e) {
            plugin.getLogger().warning("Player data file saving for " + player.getName() + " failed. (IOException)");
            e.printStackTrace();
        }
        updateLevel(uuid, level);
        defaultGUI.openInv(uuid);
    }

    private static void updateLevel(UUID uuid, int level) {
        File playerYML = new File(playersDirPath, uuid + ".yml");
        FileConfiguration playerConf = YamlConfiguration.loadConfiguration(playerYML);
        Player player = Bukkit.getPlayer(uuid);
        playerConf.set("level", level);
        try {
            playerConf.save(playerYML);
        } catch (IOException e) {
            plugin.getLogger().warning("Player data file saving for " + player.getName() + " failed. (IOException)");
            e.printStackTrace();
        }
    }

    public static ItemStack[] getPlayerCrap(UUID uuid) {
        File playerYML = new File(playersDirPath, uuid + ".yml");
        FileConfiguration playerConf = YamlConfiguration.loadConfiguration(playerYML);
        List<?> crapInv = playerConf.getList("crapInv");
        // a freshly created player file has no saved selection yet
        if (crapInv == null) {
            return new ItemStack[0];
        }
        // Each stored element must be an ItemStack or null for this copy into an ItemStack array
        // to succeed.
        return crapInv.toArray(new ItemStack[0]);
    }

    public static void save(UUID uuid, ItemStack[] items) {
        Player player = Bukkit.getPlayer(uuid);
        File playerYML = new File(playersDirPath, uuid + ".yml");
        // Loading first keeps the level key, so only crapInv changes when the file is written
        // back.
        FileConfiguration playerConf = YamlConfiguration.loadConfiguration(playerYML);
        playerConf.set("crapInv", items);
        try {
            playerConf.save(playerYML);
        } catch (IOException e) {
            assert player != null;
            plugin.getLogger().warning("Player data file saving for " + player.getName() + " failed. (IOException)");
            e.printStackTrace();
        }
    }

    public static Integer getLevel(UUID uuid) {
        File playerYML = new File(playersDirPath, uuid + ".yml");
        FileConfiguration playerConf = YamlConfiguration.loadConfiguration(playerYML);
        // getInt yields 0 when the key is missing, which the GUI treats as the 9-slot size.
        return playerConf.getInt("level");
    }

    public static boolean exists(UUID uuid) {
        File playerYML = new File(playersDirPath, uuid + ".yml");
        // Only the file's presence is checked; the pickup listener uses this to skip players who
        // never ran the command.
        return playerYML.exists();
    }
}
