// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Scoreboard {
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final List<Objective> objectives = new ArrayList<>();

    public Team getTeam(String name) {
        return teams.get(name);
    }

    public Team registerNewTeam(String name) {
        Team team = new Team(this, name);
        // A taken name replaces that team here; Bukkit throws IllegalArgumentException.
        teams.put(name, team);
        return team;
    }

    public Objective registerNewObjective(String name, String criteria, String displayName) {
        Objective objective = new Objective(displayName);
        objectives.add(objective);
        return objective;
    }

    /** The objective shown in that slot, or null. */
    public Objective getObjective(DisplaySlot slot) {
        for (Objective o : objectives) {
            if (o.getDisplaySlot() == slot) {
                return o;
            }
        }
        return null;
    }

    Iterable<Team> getTeams() {
        return teams.values();
    }
}
