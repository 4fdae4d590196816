// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.command;

/** A command that plugin.yml declares; its executor runs when a player types it. */
public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Without an executor, false; Bukkit defaults to the plugin.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
