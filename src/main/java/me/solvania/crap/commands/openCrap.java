/*
 * Picks a size level from the player's permissions and hands it to the file manager, which records
 * it and opens the selection inventory. Console senders, and players with none of the four
 * permissions, only get a message.
 */
package me.solvania.crap.commands;

import me.solvania.crap.files.manager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class openCrap implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Tiers are tested largest first, so a player holding both crap.vip.27 and crap.gui
            // gets level 2, the 27-slot view.
            if (player.hasPermission("crap.vip.36")) {
                manager.createPlayerYML(player.getUniqueId(), 3);
            } else if (player.hasPermission("crap.vip.27")) {
                manager.createPlayerYML(player.getUniqueId(), 2);
            } else if (player.hasPermission("crap.vip.18")) {
                manager.createPlayerYML(player.getUniqueId(), 1);
            } else if (player.hasPermission("crap.gui")) {
                manager.createPlayerYML(player.getUniqueId(), 0);
            } else {
                player.sendMessage("You do not have permission to do this!");
            }
        } else {
            sender.sendMessage("You cannot performs this command as a console.");
        }
        // Returning true in every branch keeps Bukkit from printing the command's usage text.
        return true;
    }
}
