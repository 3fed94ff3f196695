/*
 * Builds and opens a chest view titled with the player's name. Its size comes from the stored
 * level: 1 gives 18 slots, 2 gives 27, 3 gives 36, and 0 or any other value gives 9. The view is
 * filled with the saved selection, cut to fit.
 */
package me.solvania.crap.gui;

import java.util.Arrays;
import java.util.UUID;

import me.solvania.crap.files.manager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class defaultGUI {
    public static void openInv(UUID uuid) {
        Player player = Bukkit.getPlayer(uuid);
        assert player != null;
        int level = manager.getLevel(uuid);
        ItemStack[] contents = manager.getPlayerCrap(uuid);
        ItemStack[] cutContents = new ItemStack[0];
        Inventory inv;
        // default catches every value except 1, 2 and 3; placing it first in the switch does not
        // change which case matches.
        switch (level) {
            default:
                inv = Bukkit.createInventory(null, 9, player.getName() + "'s Crap Selection");
                if (contents.length > 9) {
                    cutContents = Arrays.copyOfRange(contents, 0, 9);
                } else cutContents = contents;
                break;
            case 1:
                inv = Bukkit.createInventory(null, 18, player.getName() + "'s Crap Selection");
                // Trimming keeps the array no longer than the inventory. For example, 25 saved
                // items at level 1 become the first 18, while 5 items are passed on unchanged.
                if (contents.length > 18) {
                    cutContents = Arrays.copyOfRange(contents, 0, 18);
                } else cutContents = contents;
                break;
            case 2:
                inv = Bukkit.createInventory(null, 27, player.getName() + "'s Crap Selection");
                if (contents.length > 27) {
                    cutContents = Arrays.copyOfRange(contents, 0, 27);
                } else cutContents = contents;
                break;
            case 3:
                inv = Bukkit.createInventory(null, 36, player.getName() + "'s Crap Selection");
                if (contents.length > 36) {
                    cutContents = Arrays.copyOfRange(contents, 0, 36);
                } else cutContents = contents;
                break;
        }
        inv.setContents(cutContents);
        player.openInventory(inv);
    }
}
