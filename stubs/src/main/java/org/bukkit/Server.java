// Stand-in for the Bukkit server: loads the plug-in jars in plugins/ and lets players act from its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements PluginManager {
    private final File folder;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<UUID, Human> players = new HashMap<>();
    private final StringBuilder said = new StringBuilder();

    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        for (File jar : server.folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            server.run(line);
        }
        for (Plugin plugin : server.plugins.values()) {
            plugin.onDisable();
        }
    }

    public static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(folder, name));
        plugins.put(name, plugin);
        for (String command : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(command, new PluginCommand());
        }
        plugin.onEnable();
    }

    public String run(String line) {
        said.setLength(0);
        String[] words = line.trim().split("\\s+");
        Human player = players.get(uuid(words[0]));
        try {
            if (words[0].equals("join")) {
                players.put(uuid(words[1]), new Human(words[1], Arrays.asList(words).subList(2, words.length)));
                say(words[1] + " joined.");
            } else if (words.length < 2 || !words[1].matches("/.+|put|close|pickup")) {
                dispatch(this::say, words[0], Arrays.copyOfRange(words, 1, words.length));
            } else if (player == null) {
                say("No player " + words[0] + " is online.");
            } else if (words[1].startsWith("/")) {
                dispatch(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            } else if (words[1].equals("pickup")) {
                ItemStack stack = new ItemStack(Material.valueOf(words[2]));
                EntityPickupItemEvent pickup = new EntityPickupItemEvent(player, () -> stack);
                callEvent(pickup);
                say(player.name + (pickup.isCancelled() ? "'s pickup of " + words[2] + " is cancelled." : " picks up " + words[2] + "."));
            } else if (player.open == null) {
                say(player.name + " has no inventory open.");
            } else if (words[1].equals("put")) {
                player.open.contents[Integer.parseInt(words[2])] = new ItemStack(Material.valueOf(words[3]));
            } else {
                Chest chest = player.open;
                player.open = null;
                callEvent(new InventoryCloseEvent(player, chest, chest));
                say(player.name + " closes \"" + chest.title + "\".");
            }
        } catch (Exception e) {
            say("Error: " + (e.getCause() == null ? e : e.getCause()));
        }
        return said.toString();
    }

    private void dispatch(CommandSender sender, String name, String[] args) {
        PluginCommand command = commands.get(name);
        if (command == null) {
            say("Unknown command: " + name);
        } else {
            command.execute(sender, name, args);
        }
    }

    private void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers run in reflection order, with no priorities or ignoreCancelled, which
                // Bukkit's event dispatch honours.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    private void say(String line) {
        System.out.println(line);
        said.append(line).append('\n');
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public Player getPlayer(UUID id) {
        return players.get(id);
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is ignored here too, unlike in Bukkit.
        return new Chest(size, title);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is dropped, unlike Bukkit, which files each handler under its
        // plugin.
        listeners.add(listener);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    private class Human implements Player {
        private final String name;
        private final List<String> permissions;
        private Chest open;

        Human(String name, List<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        public boolean hasPermission(String permission) {
            // Only names given at join count here, while Bukkit also grants operators and
            // plugin.yml permission defaults.
            return permissions.contains(permission);
        }

        public UUID getUniqueId() {
            return uuid(name);
        }

        public String getName() {
            return name;
        }

        public void sendMessage(String message) {
            say(name + " reads: " + message);
        }

        public InventoryView openInventory(Inventory inventory) {
            // A window already open is replaced silently here, while Bukkit closes it first and
            // fires InventoryCloseEvent for it.
            open = (Chest) inventory;
            StringBuilder items = new StringBuilder();
            for (int slot = 0; slot < open.contents.length; slot++) {
                if (open.contents[slot] != null) {
                    items.append(' ').append(slot).append('=').append(open.contents[slot].getType());
                }
            }
            say(name + " sees \"" + open.title + "\", " + open.contents.length + " slots:" + items);
            return open;
        }
    }

    private static class Chest implements Inventory, InventoryView {
        private final String title;
        private ItemStack[] contents;

        Chest(int size, String title) {
            this.title = title;
            contents = new ItemStack[size];
        }

        public String getTitle() {
            return title;
        }

        public ItemStack[] getContents() {
            // Returns the live array, so writes to it change the chest, while Bukkit's getContents
            // returns a new array.
            return contents;
        }

        public void setContents(ItemStack[] items) {
            if (items.length > contents.length) {
                throw new IllegalArgumentException("Too many items");
            }
            contents = Arrays.copyOf(items, contents.length);
        }
    }
}
