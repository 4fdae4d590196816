// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A plug-in's main class. The server constructs it, then calls init with what plugin.yml says,
 * then onEnable.
 */
public abstract class JavaPlugin {
    private static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<>();

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private File dataFolder;
    private FileConfiguration config;

    protected JavaPlugin() {
        // A second instance replaces the first here; Bukkit refuses to construct a plugin twice.
        PLUGINS.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        // An unconstructed plugin class gives null here; Bukkit throws IllegalArgumentException.
        return type.cast(PLUGINS.get(type));
    }

    /** The data folder is plugins/NAME; each command is registered with the server. */
    public void init(String name, Iterable<String> commandNames) {
        dataFolder = new File("plugins", name);
        for (String c : commandNames) {
            PluginCommand command = new PluginCommand(c);
            commands.put(c, command);
            getServer().registerCommand(command);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /** Null for a command that plugin.yml does not declare. */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /** Loaded on first use from the data folder's config.yml, with the bundled config.yml as defaults. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(configFile());
            FileConfiguration defaults = new FileConfiguration();
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                if (in != null) {
                    defaults.loadFromString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            } catch (IOException | InvalidConfigurationException e) {
                e.printStackTrace();
            }
            config.setDefaults(defaults);
        }
        return config;
    }

    /** Writes the bundled config.yml only where none exists. */
    public void saveDefaultConfig() {
        File file = configFile();
        if (file.exists()) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File configFile() {
        return new File(dataFolder, "config.yml");
    }
}
