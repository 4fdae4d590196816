/*
 * Drives the plugin's /uhc administration commands through a server process and checks the chat
 * lines, world state and files that result. Each test makes a ServerRun in a new folder, feeds it
 * console lines such as join, look and tick, and asserts on the output once the server exits.
 * Messages are matched exactly or by prefix, so their wording is under test. Saving is checked by
 * reading config.yml, or by calling run again on the same ServerRun, which restarts on the files
 * the first start left.
 */
package com.dorsavo.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class AdminCommandsTest {

    @Test
    void helpForOperatorsAndNoPermissionForOthers() throws Exception {
        // alice joins as an operator and bob does not; both of alice's lines reach the help page,
        // while both of bob's, start included, hit the permission check.
        ServerRun s = ServerRun.start("join alice op", "join bob", "alice /uhc", "alice /uhc nothing", "bob /uhc",
                "bob /uhc start", "look UHCWorld 0 200 0");

        // Two help pages, one for the bare command and one for the unknown subcommand; s.out is
        // the failure message, so a break shows the whole server output.
        assertEquals(2, s.lines("alice <- =======HELP PAGE START=======").size(), s.out);
        assertTrue(s.has("alice <-  /uhc join <team>"));
        assertEquals(2, s.lines("bob <- [KnightUHC] You don't have permission to execute this command.").size());
        assertFalse(s.out.contains("bob <- ====="));
        // The barrier at 0 200 0 is still there, so bob's refused start began no game; a real
        // start turns it to AIR.
        assertTrue(s.has("UHCWorld 0 200 0: BARRIER"));
    }

    @Test
    void createSetsUpTheWorldAndOpensTheLobby() throws Exception {
        // bob leaves before create and comes back after it, and 0 200 0 is set to AIR first so
        // that create must rebuild the barrier.
        ServerRun s = ServerRun.start("join alice op", "join bob", "quit bob", "alice place 0 200 0 AIR",
                "alice /uhc create", "look alice", "look UHCWorld", "look UHCWorld 0 200 0", "join bob");

        assertTrue(s.has("alice <- [KnightUHC] The uhc world has been successfully created!"), s.out);
        assertEquals("alice: UHCWorld 0.0 201.0 0.0 ADVENTURE health 20.0 food 20 invulnerable true", s.line("alice:"));
        assertEquals("alice effects: [SATURATION 255 100000000, DAMAGE_RESISTANCE 255 100000000, "
                + "REGENERATION 255 100000000]", s.line("alice effects"));
        assertEquals("alice resource pack: https://files.example/UHC.zip?dl=1", s.line("alice resource pack"));
        assertTrue(s.has("UHCWorld 0 200 0: BARRIER"));
        assertEquals(4, s.lines("UHCWorld entity").size());
        // IN_LOBBY: a player coming back into UHCWorld is let in, not kicked for admin mode.
        assertFalse(s.out.contains("bob kicked"));
    }

    @Test
    void settingsAndScenariosOpenTheSettingsView() throws Exception {
        // The operator opens the view with /uhc settings and bob, not an operator, with
        // /scenarios; the last assert shows both see the same contents.
        ServerRun s = ServerRun.start("join alice op", "join bob", "alice /uhc settings", "bob /scenarios",
                "look alice", "look bob");

        String view = s.line("alice open:");
        assertTrue(view.startsWith("alice open: UHC Settings (27 slots): 0 STICK x1 \"Lootbags\" [Enabled: true"), view);
        // Splitting on "; " gives one part per filled slot, the first part also carrying the
        // title, so 19 parts means slots 0 to 18.
        assertEquals(19, view.split("; ").length);
        assertTrue(view.contains("; 10 BARRIER x1 \"WorldBorder\" [Size: 1000 x 1000, Shrink Duration: 30 minutes, "
                + "Center: X: 0 Z: 0, Buffer: 5, Damage: 1, Warning Distance: 10]; "));
        assertTrue(view.contains("; 18 GOLDEN_PICKAXE x1 \"Veinminer\" [Enabled: false, Immediately break blocks.]"));
        // With each name cut off both lines start with " open:", so they match only if the two
        // views are identical.
        assertEquals(view.substring("alice".length()), s.line("bob open:").substring("bob".length()));
    }

    @Test
    void settingsAreSavedAppliedAndAnnounced() throws Exception {
        // Seven valid values, then yes, 1, no and maybe, which are all rejected because only the
        // literals true and false are taken, so the saved values stay those of the first seven.
        ServerRun s = ServerRun.start("join alice op", "join bob", "alice /uhc settings teamsize 4",
                "alice /uhc settings friendlyfire true", "alice /uhc settings spectator false",
                "alice /uhc settings graceperiod 180", "alice /uhc settings healthboost 30",
                "alice /uhc settings teamjoining false", "alice /uhc settings teams false",
                "alice /uhc settings friendlyfire yes", "alice /uhc settings spectator 1",
                "alice /uhc settings teamjoining no", "alice /uhc settings teams maybe", "look UHCWorld");

        assertTrue(s.has("alice <- [KnightUHC] Maximum size of team is now 4."), s.out);
        assertTrue(s.has("alice <- [KnightUHC] Friendly fire is now enabled."));
        assertTrue(s.has("alice <- [KnightUHC] Spectating is now disabled."));
        assertTrue(s.has("alice <- [KnightUHC] Grace period duration is now 180 seconds."));
        assertTrue(s.has("alice <- [KnightUHC] Health boost duration is now 30 seconds."));
        // The team joining change is broadcast to every player, reaching bob without the prefix.
        assertTrue(s.has("bob <- Team joining: false"));
        assertTrue(s.has("alice <- [KnightUHC] Teams are now disabled."));
        assertTrue(s.has("alice <- [KnightUHC] Invalid parameters, try /uhc settings friendlyfire true|false"));
        assertTrue(s.has("alice <- [KnightUHC] Invalid parameters, try /uhc settings spectator true|false"));
        assertTrue(s.has("alice <- [KnightUHC] Invalid parameters, try /uhc settings teamjoining true|false"));
        assertTrue(s.has("alice <- [KnightUHC] Invalid parameters, try /uhc settings teams true|false"));
        assertTrue(s.has("UHCWorld entity: ARMOR_STAND at UHCWorld -5.0 198.0 0.0 \"Max Team Size: 4\""));
        // The hologram gives the 180 seconds in minutes: 180 / 60 = 3.
        assertTrue(s.has("UHCWorld entity: ARMOR_STAND at UHCWorld 5.0 198.0 0.0 \"Grace Period: 3 Minutes\""));
        String config = s.file("config.yml");
        for (String saved : List.of("maxTeamSize: 4", "friendlyFire: true", "spectatorEnabled: false",
                "gracePeriod: 180", "healthBoost: 30", "teamJoining: false", "teams: false")) {
            assertTrue(config.contains(saved), saved + " in " + config);
        }

        // A new start reads the saved values.
        s.run("join alice op", "alice /uhc join red", "look UHCWorld");
        // The second run reads teams: false back from config.yml, so the join is refused, and the
        // hologram below shows the saved friendly fire value.
        assertTrue(s.has("alice <- [KnightUHC] Teams are disabled."), s.out);
        assertTrue(s.has("UHCWorld entity: ARMOR_STAND at UHCWorld 0.0 198.0 5.0 \"Friendly Fire: true\""));
    }

    @Test
    void borderSettingsAreSavedAndApplied() throws Exception {
        // Four border values, then size and duration with no number, which must fall back to their
        // usage messages.
        ServerRun s = ServerRun.start("join alice op", "alice /uhc settings border size 400",
                "alice /uhc settings border damage 3", "alice /uhc settings border buffer 7",
                "alice /uhc settings border duration 90", "alice /uhc settings border size",
                "alice /uhc settings border duration", "look UHCWorld");

        assertTrue(s.has("alice <- [KnightUHC] Worldborder size is now 400 x 400."), s.out);
        assertTrue(s.has("alice <- [KnightUHC] Worldborder damage is now 3."));
        assertTrue(s.has("alice <- [KnightUHC] WorldBorder damage buffer amount is now 7."));
        assertTrue(s.has("alice <- [KnightUHC] WorldBorder shrink duration is now 90 seconds."));
        assertTrue(s.has("alice <- [KnightUHC] Invalid parameters, try /uhc settings border size <size>"));
        assertTrue(s.has("alice <- [KnightUHC] Invalid parameters, try /uhc settings border duration "
                + "<shrink duration in seconds>"));
        // The live border takes size 400, damage 3 and buffer 7 at once; the warning distance has
        // no command here and stays 10.
        assertEquals("UHCWorld border: size 400.0 center 0.0 0.0 damage 3.0 buffer 7.0 warning 10",
                s.line("UHCWorld border"));
        assertTrue(s.has("UHCWorld entity: ARMOR_STAND at UHCWorld 0.0 198.0 -5.0 \"World Border Size: 400 x 400\""));
        String config = s.file("config.yml");
        assertTrue(config.contains("Size: 400") && config.contains("DamageAmount: 3")
                && config.contains("BufferAmount: 7") && config.contains("ShrinkDuration: 90"), config);
    }

    @Test
    void startSpreadsTheTeamsAndRunsTheMatchTimers() throws Exception {
        // At 20 ticks a second the 60-second grace period is 1200 ticks, so the look after tick 1
        // and tick 1199 falls on the end of grace and the next one is a tick later; the last look
        // is at 1201 + 4800 + 40000 = 46001 ticks.
        ServerRun s = ServerRun.start("join alice op", "join bob", "join carol", "alice /uhc join red",
                "bob /uhc join red", "alice /uhc settings graceperiod 60", "alice /uhc start", "look alice",
                "look bob", "look UHCWorld", "look UHCWorld 0 200 0", "tick 1", "look alice", "tick 1199",
                "look UHCWorld", "tick 1", "look UHCWorld", "tick 4800", "tick 40000", "look UHCWorld");

        assertTrue(s.has("carol kicked: You didn't joined team, try again next time!"), s.out);
        assertTrue(s.has("alice <- [KnightUHC] Game started!") && s.has("bob <- [KnightUHC] Good luck!"));
        String alice = s.line("alice: UHCWorld");
        assertTrue(alice.endsWith(" SURVIVAL health 20.0 food 20 invulnerable false"), alice);
        String[] at = alice.split(" ");
        assertEquals(120.0, Double.parseDouble(at[3]));
        // Both spread coordinates lie within 475 of the centre, inside the 500 half-width of the
        // 1000 border.
        assertTrue(Math.abs(Double.parseDouble(at[2])) <= 475 && Math.abs(Double.parseDouble(at[4])) <= 475);
        assertEquals(alice.substring("alice".length()), s.line("bob: UHCWorld").substring("bob".length()));
        assertEquals("alice effects: [REGENERATION 50 300, DAMAGE_RESISTANCE 50 300, HEALTH_BOOST 4 12000]",
                s.line("alice effects"));
        assertTrue(s.has("UHCWorld 0 200 0: AIR"));
        assertTrue(s.lines("UHCWorld entity").isEmpty());
        // Index 1 is the sidebar after start: Remaining 2/2 counts alice and bob once carol is
        // kicked, and PvP is off during grace.
        assertTrue(s.lines("alice sidebar").get(1)
                .startsWith("alice sidebar: UHC Info | Remaining: 2/2 | PvP: false | Border: 1000 | "));

        List<String> rules = s.lines("UHCWorld pvp");
        // Readings 0, 1 and 3 come from the looks at ticks 0, 1200 and 46001: unchanged through
        // grace, then down to 100.
        assertEquals(List.of("UHCWorld border: size 1000.0 center 0.0 0.0 damage 1.0 buffer 5.0 warning 10",
                "UHCWorld border: size 1000.0 center 0.0 0.0 damage 1.0 buffer 5.0 warning 10",
                "UHCWorld border: size 100.0 center 0.0 0.0 damage 1.0 buffer 5.0 warning 10"),
                List.of(s.lines("UHCWorld border").get(0), s.lines("UHCWorld border").get(1),
                        s.lines("UHCWorld border").get(3)));
        // One tick after grace the shrink has begun: 900 blocks over the 30-minute default of
        // 36000 ticks is 0.025 a tick, so 1000 - 0.025 = 999.975; tick 46001 is past 1200 + 36000
        // = 37200, so the size is 100.
        assertTrue(s.lines("UHCWorld border").get(2).startsWith("UHCWorld border: size 999.975 "));
        assertTrue(rules.get(2).startsWith("UHCWorld pvp true"));
        assertTrue(s.has("bob <- [KnightUHC] PVP has been enabled!"));
        assertTrue(s.has("alice <- [KnightUHC] WorldBorder has started shrinking!"));
        assertTrue(s.has("alice <- [KnightUHC] Final heal has been received!"));
        assertTrue(s.has("alice <- [KnightUHC] Game has started 5 minutes ago."));
        // Elapsed-time notices come every 5 minutes, 6000 ticks; 46001 ticks passes 35 minutes but
        // not 40, which gives seven.
        assertEquals(7, s.lines("bob <- [KnightUHC] Game has started ").size());
        assertTrue(rules.get(3).contains("doDaylightCycle=false"), rules.get(3));
    }

    @Test
    void firelessAndNosprintAddTheirEffectsAtStart() throws Exception {
        // The scenarios are in config.yml before the first start, and teams: false keeps start
        // from kicking the lone operator.
        ServerRun s = new ServerRun().write("config.yml", "teams: false\nfireless: true\nnosprint: true\n")
                .run("join alice op", "alice /uhc start", "tick 1", "look alice");

        assertTrue(s.line("alice effects").contains("FIRE_RESISTANCE 255 1000000"), s.out);
        // nosprint holds food at 6, the level at or below which the game blocks sprinting.
        assertTrue(s.line("alice:").contains(" food 6 "));
    }

    @Test
    void aSoloStartKeepsEveryPlayer() throws Exception {
        ServerRun s = ServerRun.start("join alice op", "join bob", "alice /uhc settings teams false",
                "alice /uhc start", "look bob");

        assertFalse(s.out.contains("kicked"), s.out);
        assertTrue(s.line("bob: UHCWorld").endsWith(" SURVIVAL health 20.0 food 20 invulnerable false"));
    }

    @Test
    void stopGoesBackToTheLobby() throws Exception {
        // The first stop comes before any game; grace is 10 seconds, 200 ticks, so tick 400 is
        // past it, and after the second stop tick 6000 is five minutes, enough for a notice if a
        // match timer still ran.
        ServerRun s = ServerRun.start("join alice op", "join bob", "alice /uhc stop", "alice /uhc join red",
                "bob /uhc join red", "alice /uhc settings graceperiod 10", "alice /uhc start", "bob /uhc join blue",
                "tick 400", "alice /uhc stop", "bob /uhc join blue", "tick 6000", "look alice", "look UHCWorld",
                "look UHCWorld 0 200 0");

        assertTrue(s.has("alice <- [KnightUHC] You need to start game first."), s.out);
        assertEquals("alice: UHCWorld 0.0 201.0 0.0 ADVENTURE health 20.0 food 20 invulnerable true", s.line("alice:"));
        assertEquals("alice list name: alice", s.line("alice list name"));
        assertTrue(s.line("alice sidebar").startsWith("alice sidebar: UHC Info | Players: 2 | Border: 1000 | "));
        assertEquals("UHCWorld border: size 1000.0 center 0.0 0.0 damage 1.0 buffer 5.0 warning 10",
                s.line("UHCWorld border"));
        assertTrue(s.line("UHCWorld pvp").startsWith("UHCWorld pvp false"));
        assertTrue(s.has("UHCWorld 0 200 0: BARRIER"));
        assertEquals(4, s.lines("UHCWorld entity").size());
        assertFalse(s.out.contains("minutes ago"));
        // Team joining is closed during the game and open again after it.
        assertTrue(s.has("bob <- [KnightUHC] Team joining is disabled."));
        assertTrue(s.has("bob <- [KnightUHC] You have joined BLUE team."));
    }

    @Test
    void whitelistKicksOrLetsInPlayersComingBack() throws Exception {
        // bob comes back once with the whitelist on, which kicks him, and once with it off, which
        // lets him in.
        ServerRun s = ServerRun.start("join alice op", "join bob", "quit bob", "alice /uhc whitelist on",
                "join bob", "alice /uhc whitelist off", "join bob", "look bob", "alice /uhc whitelist maybe");

        assertTrue(s.has("alice <- [KnightUHC] Whitelist is now turned on."), s.out);
        assertTrue(s.has("bob kicked: Admin Mode"));
        assertTrue(s.has("alice <- [KnightUHC] Whitelist is now turned off."));
        assertEquals(1, s.lines("bob kicked").size());
        assertTrue(s.line("bob:").startsWith("bob: UHCWorld 0.0 201.0 0.0 ADVENTURE"));
        assertTrue(s.has("alice <- [KnightUHC] Invalid parameters, try /uhc whitelist on|off"));
    }

    @Test
    void addlootAddsTheNextEntryOfATier() throws Exception {
        // Adds diamond at chance 100 and emerald at chance 0 to the common tier, then tries an
        // unknown tier, missing arguments and an unknown item.
        ServerRun s = ServerRun.start("join alice op", "alice /uhc addloot common diamond 5 100",
                "alice /uhc addloot common emerald 1 0", "alice /uhc addloot mythic diamond 5 100",
                "alice /uhc addloot common diamond", "alice /uhc addloot common diamonds 5 100", "alice kill sheep", "alice pickup", "alice use", "look alice");

        assertEquals(2, s.lines("alice <- [KnightUHC] You added item to common lootbag possible loot.").size(), s.out);
        assertTrue(s.has("alice <- [KnightUHC] Invalid lootbag name. Try some of this: common|uncommon|rare|epic|legendery."));
        assertTrue(s.has("alice <- [KnightUHC] Invalid parameters, try /uhc addloot <lootbag> <item> <amount> <chance>"));
        assertTrue(s.has("alice <- [KnightUHC] Invalid item name."));
        String config = s.file("config.yml");
        // The new entries take keys Item_2 and Item_3 and ItemCount becomes 4; the three bad
        // commands saved nothing.
        assertTrue(config.contains("Item_2: DIAMOND|5|100") && config.contains("Item_3: EMERALD|1|0")
                && config.contains("ItemCount: 4"), config);
        String bag = s.line("alice open:");
        assertTrue(bag.startsWith("alice open: Common Lootbag (27 slots): 0 APPLE x3; ") && bag.contains(" DIAMOND x5"), bag);
        assertFalse(bag.contains("EMERALD"));
    }
}
