// Stand-in for the Minecraft server API: a plug-in, loaded from plugin.yml, with its config.yml and its commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private File configFile;
    private FileConfiguration config;

    // The server's part: creates plugin.yml's main class, binds its commands and aliases, and enables it
    public static JavaPlugin load() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(resource("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.configFile = new File(new File("plugins", (String) description.get("name")), "config.yml");
        Map<String, Map<String, List<String>>> commands = (Map<String, Map<String, List<String>>>) description.get("commands");
        commands.forEach((name, options) -> {
            PluginCommand command = new PluginCommand(name);
            plugin.commands.put(name, command);
            options.getOrDefault("aliases", List.of()).forEach(alias -> plugin.commands.put(alias, command));
        });
        plugin.onEnable();
        return plugin;
    }

    private static InputStream resource(String name) {
        return JavaPlugin.class.getClassLoader().getResourceAsStream(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            // Falls back to the jar's config.yml only when no file is saved and attaches no
            // defaults; Bukkit reads the saved file with the jar copy as defaults.
            try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : resource("config.yml")) {
                config = new FileConfiguration(new Yaml().load(in));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            try (InputStream in = resource("config.yml")) {
                Files.copy(in, configFile.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
