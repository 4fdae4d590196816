package com.dorsavo.uhc;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds the messages file and its parsed contents as shared static state, so every caller reads
 * the same prefix value.
 */
public class DataHandler {

    public static File f = new File("plugins/KnightUHC/messages.yml");
    public static FileConfiguration config = YamlConfiguration.loadConfiguration(f);

    /**
     * Writes a default prefix only when the file is newly created; an existing file is reloaded as
     * is and then saved back unchanged, or left alone where it does not parse.
     */
    public static void saveMessages() {
        if (!f.exists()) {
            try {
                if (f.createNewFile()) {
                    config.set("message_prefix", "&b&l[KnightUHC]");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                config.load(f);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InvalidConfigurationException e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            config.save(f);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when the key is absent from the loaded file.
     */
    public static String getPrefix() {
        return config.getString("message_prefix");
    }

}
