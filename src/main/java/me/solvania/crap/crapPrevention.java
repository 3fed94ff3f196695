/*
 * Entry point of the plugin: on enable it prepares the data folders, binds the crap command and
 * registers two listeners, then logs that startup finished.
 */
package me.solvania.crap;

import java.util.Objects;

import me.solvania.crap.commands.openCrap;
import me.solvania.crap.events.inventoryClose;
import me.solvania.crap.events.pickupItem;
import me.solvania.crap.files.manager;

import org.bukkit.plugin.java.JavaPlugin;

public final class crapPrevention extends JavaPlugin {
    @Override
    public void onEnable() {
        // Runs before the command and listeners are registered, so the Players directory exists
        // before anything reads player files.
        manager.setup();
        registerCommands();
        registerEvents();
        getLogger().info("Plugin startup complete.");
    }

    @Override
    public void onDisable() {
        getLogger().info("Plugin shutdown complete.");
    }

    private void registerCommands() {
        // requireNonNull makes enabling fail with an exception if the crap command is not declared
        // for this plugin.
        Objects.requireNonNull(getCommand("crap")).setExecutor(new openCrap());
    }

    private void registerEvents() {
        getServer().getPluginManager().registerEvents(new inventoryClose(), this);
        getServer().getPluginManager().registerEvents(new pickupItem(), this);
    }
}
