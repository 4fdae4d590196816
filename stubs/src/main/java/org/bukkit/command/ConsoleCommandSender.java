// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.command;

import org.bukkit.ChatColor;

/** Prints its messages as "console: TEXT". */
public class ConsoleCommandSender implements CommandSender {
    @Override
    public void sendMessage(String message) {
        System.out.println("console: " + ChatColor.stripColor(message));
    }
}
