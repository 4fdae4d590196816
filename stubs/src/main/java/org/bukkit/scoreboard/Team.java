// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.ChatColor;

/** A team of entries (player names); an entry is in one team of a scoreboard at most. */
public class Team {
    private final Scoreboard board;
    private final String name;
    private final Set<String> entries = new LinkedHashSet<>();
    private String prefix = "";
    private ChatColor color = ChatColor.WHITE;

    Team(Scoreboard board, String name) {
        this.board = board;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * The name is dropped here; Bukkit keeps it for getDisplayName.
     */
    public void setDisplayName(String displayName) {
    }

    public ChatColor getColor() {
        return color;
    }

    public void setColor(ChatColor color) {
        this.color = color;
    }

    /** A copy, so that entries can be removed while it is walked. */
    public Set<String> getEntries() {
        return new LinkedHashSet<>(entries);
    }

    public int getSize() {
        return entries.size();
    }

    public boolean hasEntry(String entry) {
        return entries.contains(entry);
    }

    public void addEntry(String entry) {
        for (Team t : board.getTeams()) {
            t.entries.remove(entry);
        }
        entries.add(entry);
    }

    public boolean removeEntry(String entry) {
        return entries.remove(entry);
    }
}
