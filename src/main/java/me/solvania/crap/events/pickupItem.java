/*
 * Cancels a player's item pickup when the item's material appears in that player's saved
 * selection. Players without a data file are left alone. Only material names are compared, so
 * amount and item meta play no part.
 */
package me.solvania.crap.events;

import java.util.ArrayList;
import java.util.List;

import me.solvania.crap.files.manager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.ItemStack;

public class pickupItem implements Listener {
    @EventHandler
    public void onPickupItem(EntityPickupItemEvent e) {
        if (e.getEntity() instanceof Player) {
            final Player player = (Player) e.getEntity();
            if (manager.exists(player.getUniqueId())) {
                ItemStack is = e.getItem().getItemStack();
                Material item = is.getType();
                // The file is reloaded from disk on every pickup, so a selection written by the
                // manager takes effect at once.
                ItemStack[] crap = manager.getPlayerCrap(player.getUniqueId());
                List<String> matList = new ArrayList<String>();
                for (ItemStack itemStack : crap) {
                    // Empty slots in the stored list come back as null and are skipped.
                    if (itemStack != null) {
                        String mat = itemStack.getType().toString();
                        matList.add(mat);
                    }
                }
                if (matList.contains(item.toString())) {
                    e.setCancelled(true);
                }
            }
        }
    }
}
