// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * Declares only four of Bukkit's many Player methods.
 */
public interface Player extends HumanEntity, CommandSender {
    boolean hasPermission(String name);

    UUID getUniqueId();

    String getName();

    InventoryView openInventory(Inventory inventory);
}
