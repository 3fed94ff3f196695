// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {
    protected final Map<String, Object> values = new LinkedHashMap<>();

    public void set(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    public List<?> getList(String path) {
        return (List<?>) values.get(path);
    }

    public int getInt(String path) {
        Object value = values.get(path);
        // A non-Integer value throws here, while Bukkit's getInt converts numbers or returns 0.
        return value == null ? 0 : (Integer) value;
    }

    public void save(File file) throws IOException {
        try (Writer out = Files.newBufferedWriter(file.toPath())) {
            YamlConfiguration.yaml.dump(values, out);
        }
    }
}
