/*
 * Checks team rules through a server process: joining with size and switching rules, list-name
 * tags, the shared team inventory, friendly fire, team chat, and what quitting and rejoining do
 * before and during a game. Team names are taken in any case, and red shows as [T14] and aqua as
 * [T1].
 */
package com.dorsavo.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TeamsTest {

    @Test
    void joiningATeamAndItsRules() throws Exception {
        // alice joins Aqua then switches to red, which frees aqua; with the size at 1, bob can
        // join aqua but carol finds red full, and then team joining and teams are turned off in
        // turn.
        ServerRun s = ServerRun.start("join alice op", "join bob", "join carol", "alice /uhc join Aqua",
                "alice /uhc join red", "alice /uhc settings teamsize 1", "bob /uhc join aqua", "carol /uhc join red",
                "alice /uhc settings teamjoining false", "carol /uhc join blue",
                "alice /uhc settings teams false", "carol /uhc join blue", "look alice", "look bob");

        assertTrue(s.has("alice <- [KnightUHC] You have joined AQUA team."), s.out);
        assertTrue(s.has("alice <- [KnightUHC] You have joined RED team."));
        assertTrue(s.has("bob <- [KnightUHC] You have joined AQUA team."));
        assertTrue(s.has("carol <- [KnightUHC] Team is full."));
        assertTrue(s.has("carol <- [KnightUHC] Team joining is disabled."));
        assertTrue(s.has("carol <- [KnightUHC] Teams are disabled."));
        assertEquals("alice list name: [T14]alice", s.line("alice list name"));
        assertEquals("bob list name: [T1]bob", s.line("bob list name"));
    }

    @Test
    void teamMatesShareTheTeamInventory() throws Exception {
        // The first /bp comes before the team inventory is on, and clicking slot 15 turns it on;
        // alice stores a common bag in slot 0 and bob takes it from his view.
        ServerRun s = ServerRun.start("join alice op", "join bob", "alice /bp", "alice /uhc join red",
                "bob /uhc join red", "alice /scenarios", "alice click 15", "alice kill sheep", "alice pickup",
                "alice /bp", "alice store 0", "tick 1", "bob /bp", "look bob", "bob click 0", "tick 1", "look alice",
                "alice /uhc settings teams false",
                "alice /bp");

        assertTrue(s.has("alice <- [KnightUHC] Team inventory is disabled."), s.out);
        assertEquals("bob open: Team Inventory (18 slots): 0 STICK x1 \"Common Lootbag\"", s.line("bob open"));
        // Both see the one inventory: what bob takes is gone from alice's view.
        assertEquals("alice open: Team Inventory (18 slots): ", s.line("alice open"));
        assertTrue(s.has("alice <- [KnightUHC] Teams are disabled."));
    }

    @Test
    void friendlyFireBetweenTeamMates() throws Exception {
        // Friendly fire starts off: bob, alice's teammate, loses nothing while carol on blue loses
        // 3, 20 to 17; once it is on, the same hit takes bob to 17.
        ServerRun s = ServerRun.start("join alice op", "join bob", "join carol", "alice /uhc join red",
                "bob /uhc join red", "carol /uhc join blue", "alice hit bob 3", "alice hit carol 3", "look bob",
                "look carol", "alice /uhc settings friendlyfire true", "alice hit bob 3", "look bob");

        assertEquals(2, s.lines("bob: ").size(), s.out);
        assertTrue(s.lines("bob: ").get(0).contains(" health 20.0 "));
        assertTrue(s.line("carol: ").contains(" health 17.0 "));
        assertTrue(s.lines("bob: ").get(1).contains(" health 17.0 "));
    }

    @Test
    void chatGoesToTheTeamWithAnExclamationMark() throws Exception {
        ServerRun s = ServerRun.start("join alice op", "join bob", "join carol", "alice /uhc join red",
                "bob /uhc join red", "carol /uhc join blue", "alice say !Hello Team", "carol say Hi ALL");

        // A leading "!" sends to the team only, tagged with the team and with the "!" dropped;
        // chat text is lowercased.
        assertTrue(s.has("alice <- [T14] [alice]-hello team"), s.out);
        assertTrue(s.has("bob <- [T14] [alice]-hello team"));
        assertFalse(s.out.contains("carol <- [T14]"));
        // Plain chat reaches everyone in "[name]-text" form, and the default "<name>" form never
        // appears.
        assertTrue(s.has("alice <- [carol]-hi all") && s.has("bob <- [carol]-hi all") && s.has("carol <- [carol]-hi all"));
        assertFalse(s.out.contains("<alice>") || s.out.contains("<carol>"));
    }

    @Test
    void joinAndQuitKeepTeamsDuringAGameOnly() throws Exception {
        // carol quits and rejoins in the lobby and loses her blue team, so start kicks her; bob
        // quits and rejoins mid-game and keeps his red tag, while carol's later join is refused.
        ServerRun s = ServerRun.start("join alice op", "join bob", "join carol", "alice /uhc whitelist off",
                "alice /uhc join red", "bob /uhc join red", "carol /uhc join blue", "quit carol", "join carol",
                "alice /uhc start",
                "quit bob", "join bob", "look bob", "join carol");

        assertTrue(s.has("carol kicked: You didn't joined team, try again next time!"), s.out);
        assertEquals("bob list name: [T14]bob", s.line("bob list name"));
        assertTrue(s.has("carol kicked: Game has already started!"));
        assertFalse(s.out.contains("bob kicked"));
    }
}
