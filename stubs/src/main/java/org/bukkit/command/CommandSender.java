// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
