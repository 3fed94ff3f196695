/*
 * Persists a player's crap selection when the window closes, handing the closed inventory's whole
 * slot array, empty slots included, to manager.save under the player's UUID.
 */
package me.solvania.crap.events;

import me.solvania.crap.files.manager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class inventoryClose implements Listener {
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {
        if (e.getPlayer() instanceof Player) {
            final Player player = (Player) e.getPlayer();
            // Only the selection window that defaultGUI opened for this player is saved.
            if (e.getView().getTitle().equals(player.getName() + "'s Crap Selection")) {
                // The title is the only check, so any other window given this exact title is saved
                // too.
                manager.save(player.getUniqueId(), e.getInventory().getContents());
            }
        }
    }
}
