// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

/** A plug-in's plugin.yml: its name, version, main class and commands. */
public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();

    public PluginDescriptionFile(InputStream pluginYml) {
        Map<String, Object> yml = new Yaml().load(pluginYml);
        name = String.valueOf(yml.get("name"));
        version = String.valueOf(yml.get("version"));
        main = String.valueOf(yml.get("main"));
        Object declared = yml.get("commands");
        if (declared instanceof Map) {
            ((Map<?, ?>) declared).forEach((command, settings) -> commands.put(String.valueOf(command),
                    new PluginCommand(settings instanceof Map ? (String) ((Map<?, ?>) settings).get("usage") : null)));
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public Map<String, PluginCommand> getCommands() {
        return commands;
    }
}
