// Stand-in for the Bukkit API: YAML through SnakeYAML, an ItemStack as a bean under its class's tag.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;

public class YamlConfiguration extends FileConfiguration {
    static final Yaml yaml = new Yaml(new Constructor(new LoaderOptions() {{
        setTagInspector(tag -> tag.getClassName().equals(ItemStack.class.getName()));
    }}));

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader in = Files.newBufferedReader(file.toPath())) {
            // Malformed YAML throws here, while Bukkit's loadConfiguration logs it and returns an
            // empty configuration.
            Map<String, Object> loaded = yaml.load(in);
            if (loaded != null) {
                config.values.putAll(loaded);
            }
        } catch (IOException ignored) {
        }
        return config;
    }
}
