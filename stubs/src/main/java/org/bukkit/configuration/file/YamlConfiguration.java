// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Settings read from and written to a YAML file; the YAML work is snakeyaml's. */
public class YamlConfiguration extends FileConfiguration {

    /** Reads the file; a missing, empty or unreadable file gives empty settings. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        if (file.isFile()) {
            try (Reader reader = new FileReader(file)) {
                Object loaded = new Yaml().load(reader);
                if (loaded instanceof Map) {
                    ((Map<?, ?>) loaded).forEach((key, value) -> configuration.set(String.valueOf(key), value));
                }
            } catch (Exception e) {
                System.out.println("Cannot load " + file + ": " + e);
            }
        }
        return configuration;
    }

    @Override
    public void save(String file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        File target = new File(file);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (Writer writer = new FileWriter(target)) {
            new Yaml(options).dump(values, writer);
        }
    }
}
