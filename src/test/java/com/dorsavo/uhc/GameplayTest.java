/*
 * Covers the in-game rules through a server process: scenario clicks, tree and vein breaking, ore
 * drops and their health cost, apples from leaves, deaths, lootbags, backpacks, respawn, late
 * joins and blocked crafting. Most tests write config.yml before the first start so the plugin
 * loads those scenarios when enabled. Drops show only in the "drop:" lines a look prints, and the
 * drops helper turns each into its item text.
 */
package com.dorsavo.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class GameplayTest {

    @Test
    void anOperatorsClickTogglesAScenario() throws Exception {
        // The operator clicks slot 1, Cutclean, and slot 10, the border item, which only prints a
        // hint; bob, not an operator, clicks slot 2, Bloodgold, and the file shows his click saved
        // nothing.
        ServerRun s = ServerRun.start("join alice op", "join bob", "alice /scenarios", "alice click 1",
                "alice click 10", "look alice", "bob /scenarios", "bob click 2", "look bob");

        assertTrue(s.file("config.yml").contains("cutclean: true"), s.out);
        assertFalse(s.file("config.yml").contains("bloodgold"));
        String view = s.line("alice open");
        assertTrue(view.contains("; 1 IRON_INGOT x1 \"Cutclean\" [Enabled: true, "), view);
        assertTrue(s.has("alice <- [KnightUHC] To change worldborder settings use /uhc settings border"));
        assertTrue(s.line("bob open").contains("; 2 GOLD_INGOT x1 \"Bloodgold\" [Enabled: false, "));
        assertEquals("alice inventory: ", s.line("alice inventory"));
        assertEquals("bob inventory: ", s.line("bob inventory"));
    }

    @Test
    void timberAndVeinminerBreakTheirBoxes() throws Exception {
        // Logs test timber: from the broken log at 1 50 1, one 3 across, 3 deep and 29 up is
        // felled, one 4 across is not, and the birch log right above is kept. Sticks test
        // veinminer: without sneaking one block breaks; sneaking, a stick 5 across and 29 up goes
        // while one 6 across stays.
        ServerRun s = new ServerRun().write("config.yml", "timber: true\nveinminer: true\ndoubleores: true\n").run("join alice op",
                "alice place 1 50 1 OAK_LOG", "alice place 4 79 4 OAK_LOG", "alice place 5 50 1 OAK_LOG",
                "alice place 1 51 1 BIRCH_LOG", "alice break 1 50 1", "look UHCWorld 4 79 4",
                "look UHCWorld 5 50 1", "look UHCWorld 1 51 1",
                "alice place 10 10 10 STICK", "alice place 15 39 15 STICK", "alice place 16 10 10 STICK",
                "alice place 11 10 10 STICK", "alice break 11 10 10", "look UHCWorld 10 10 10", "alice sneak on",
                "alice break 10 10 10", "look UHCWorld 15 39 15", "look UHCWorld 16 10 10",
                "alice place 20 20 20 IRON_ORE", "alice place 21 20 20 IRON_ORE", "alice break 20 20 20", "look UHCWorld");

        assertTrue(s.has("UHCWorld 4 79 4: AIR"), s.out);
        assertTrue(s.has("UHCWorld 5 50 1: OAK_LOG"));
        assertTrue(s.has("UHCWorld 1 51 1: BIRCH_LOG"));
        assertTrue(s.has("UHCWorld 10 10 10: STICK"));
        assertTrue(s.has("UHCWorld 15 39 15: AIR"));
        assertTrue(s.has("UHCWorld 16 10 10: STICK"));
        // Order matters: timber drops the broken log first, while veinminer drops the rest of the
        // vein before the broken block.
        assertEquals(List.of("UHCWorld drop: OAK_LOG x1 at UHCWorld 1.0 50.0 1.0",
                "UHCWorld drop: OAK_LOG x1 at UHCWorld 4.0 79.0 4.0", "UHCWorld drop: STICK x1 at UHCWorld 11.0 10.0 10.0",
                "UHCWorld drop: STICK x1 at UHCWorld 15.0 39.0 15.0", "UHCWorld drop: STICK x1 at UHCWorld 10.0 10.0 10.0",
                // The broken ore itself keeps the ore rules; the rest of the vein drops plainly.
                "UHCWorld drop: IRON_ORE x1 at UHCWorld 21.0 20.0 20.0", "UHCWorld drop: IRON_ORE x2 at UHCWorld 20.0 20.0 20.0"),
                s.lines("UHCWorld drop"));
    }

    @Test
    void oreScenariosChangeDropsAndDamage() throws Exception {
        // One script reused under three configs: each ore is placed and broken at its own height,
        // then health is read and 1 2 1 shows whether the gold ore stayed.
        String[] ores = {"join alice op", "alice place 1 1 1 IRON_ORE", "alice break 1 1 1",
            "alice place 1 2 1 GOLD_ORE", "alice break 1 2 1", "alice place 1 3 1 DIAMOND_ORE", "alice break 1 3 1",
            "alice place 1 4 1 COAL_ORE", "alice break 1 4 1", "alice place 1 5 1 EMERALD_ORE", "alice break 1 5 1",
            "look alice", "look UHCWorld", "look UHCWorld 1 2 1"};
        ServerRun doubled = new ServerRun().write("config.yml", "doubleores: true\ncutclean: true\nbloodgold: true\n"
                + "blooddiamonds: true\n").run(ores);
        // Double ores with cutclean turn iron and gold into ingots, two of each kind.
        assertEquals(List.of("IRON_INGOT x2", "GOLD_INGOT x2", "DIAMOND x2", "COAL x2", "EMERALD x2"),
                drops(doubled), doubled.out);
        // Blooddiamonds alone costs 2 in the third config, 20 to 18, so here bloodgold adds 1: 20
        // - 1 - 2 = 17.
        assertTrue(doubled.line("alice:").contains(" health 17.0 "));

        ServerRun tripled = new ServerRun().write("config.yml", "tripleores: true\n").run(ores);
        assertEquals(List.of("IRON_ORE x3", "GOLD_ORE x3", "DIAMOND x3", "COAL x3", "EMERALD x3"), drops(tripled));

        ServerRun plain = new ServerRun().write("config.yml", "goldless: true\nblooddiamonds: true\n").run(ores);
        // No gold entry, as goldless stops the break; without a multiplying scenario each ore
        // drops as its own block.
        assertEquals(List.of("IRON_ORE x1", "DIAMOND_ORE x1", "COAL_ORE x1", "EMERALD_ORE x1"), drops(plain));
        assertTrue(plain.has("alice <- [KnightUHC] Goldless option is enabled, you can't mine gold ore, you get "
                + "golden apple from players!"));
        assertTrue(plain.has("UHCWorld 1 2 1: GOLD_ORE"));
        assertTrue(plain.line("alice:").contains(" health 18.0 "));
    }

    private static List<String> drops(ServerRun s) {
        // "UHCWorld drop: " is 15 characters, so "UHCWorld drop: IRON_INGOT x2 at UHCWorld 1.0 1.0
        // 1.0" becomes "IRON_INGOT x2".
        return s.lines("UHCWorld drop: ").stream().map(l -> l.substring(15, l.indexOf(" at "))).toList();
    }

    @Test
    void xtrapplesDropApplesFromLeaves() throws Exception {
        // One join line, 40 place-and-break pairs at indexes 1 to 80, i = 39 giving 79 and 80, and
        // the look at 81.
        String[] lines = new String[82];
        lines[0] = "join alice op";
        for (int i = 0; i < 40; i++) {
            lines[1 + 2 * i] = "alice place " + i + " 5 0 BIRCH_LEAVES";
            lines[2 + 2 * i] = "alice break " + i + " 5 0";
        }
        lines[81] = "look UHCWorld";
        ServerRun s = new ServerRun().write("config.yml", "xtrapples: true\n").run(lines);

        long apples = s.lines("UHCWorld drop: APPLE x1").size();
        assertEquals(40, s.lines("UHCWorld drop: BIRCH_LEAVES x1").size(), s.out);
        // Apple drops are random, so only loose bounds are checked, while each leaf also drops
        // itself.
        assertTrue(apples > 10 && apples < 40, "apples: " + apples);
    }

    @Test
    void breakingOutsideTheGameWorldIsLeftAlone() throws Exception {
        // dave joins after the solo start and builds in the world named world, where timber and
        // goldless do not act.
        ServerRun s = new ServerRun().write("config.yml", "teams: false\ntimber: true\ngoldless: true\n")
                .run("join alice op", "alice /uhc start", "join dave", "dave place 0 70 0 OAK_LOG",
                        "dave place 0 71 0 OAK_LOG", "dave place 0 72 0 GOLD_ORE", "dave break 0 70 0",
                        "dave break 0 72 0", "look world", "look world 0 71 0");

        assertTrue(s.has("world 0 71 0: OAK_LOG"), s.out);
        assertEquals(List.of("world drop: OAK_LOG x1 at world 0.0 70.0 0.0", "world drop: GOLD_ORE x1 at world 0.0 72.0 0.0"),
                s.lines("world drop"));
    }

    @Test
    void deathsMakeSpectatorsOrKickAndDropGoldenHeads() throws Exception {
        // Lootbags are off, so a death drops only the golden head; spectating is then turned off
        // before carol, not an operator, and dave, an operator, die.
        ServerRun s = new ServerRun().write("config.yml", "goldenHead: true\nlootBags: false\n").run("join alice op",
                "join bob", "join carol", "join dave op", "alice kill bob", "look bob", "look UHCWorld",
                "alice /uhc settings spectator false", "alice kill carol", "alice kill dave", "look dave");

        assertTrue(s.line("bob:").contains(" SPECTATOR "), s.out);
        // The look runs right after bob's death, so only his golden apple is listed, at 0 201 0
        // where he stood.
        assertEquals(List.of("UHCWorld drop: GOLDEN_APPLE x1 at UHCWorld 0.0 201.0 0.0"), s.lines("UHCWorld drop"));
        assertTrue(s.has("carol kicked: Spectating is not enabled, so you're kicked. Good luck next time!"));
        assertTrue(s.line("dave:").contains(" SPECTATOR "));
        assertFalse(s.out.contains("dave kicked"));
    }

    @Test
    void killsDropLootbagsThatOpenWithTheirLoot() throws Exception {
        // Six passive mobs, five hostile ones and bob are killed; bags are picked up, one is
        // opened and its loot taken, another is opened and closed by the settings view, and slot 0
        // then turns lootbags off.
        ServerRun s = ServerRun.start("join alice op", "join bob", "alice kill sheep", "alice kill chicken",
                "alice kill cow", "alice kill donkey", "alice kill pig", "alice kill horse", "alice kill zombie",
                "alice kill spider", "alice kill skeleton", "alice kill cave_spider", "alice kill creeper",
                "alice kill bob", "look UHCWorld", "alice pickup", "alice use", "look alice", "alice click 0",
                "tick 2", "look alice", "alice use", "alice /scenarios", "tick 2", "look alice", "alice click 0",
                "alice kill sheep", "look UHCWorld");

        List<String> bags = drops(s);
        assertEquals(12, bags.size(), s.out);
        assertEquals(List.of("STICK x1 \"Common Lootbag\""), bags.subList(0, 6).stream().distinct().toList());
        for (String bag : bags.subList(6, 11)) {
            assertTrue(List.of("STICK x1 \"Uncommon Lootbag\"", "STICK x1 \"Rare Lootbag\"", "STICK x1 \"Epic Lootbag\"")
                    .contains(bag), bag);
        }
        assertEquals("STICK x1 \"Legendery Lootbag\"", bags.get(11));
        // The six common bags stack in slot 0, and the stack stays at 6 while the bag's view is
        // open.
        assertTrue(s.lines("alice inventory").get(0).startsWith("alice inventory: 0 STICK x6 \"Common Lootbag\"; "));
        assertTrue(s.line("alice open").startsWith("alice open: Common Lootbag (27 slots): 0 APPLE x3"));
        // Taking the loot closes the view and uses one bag up: 6 becomes 5 and the three apples
        // reach the inventory.
        assertTrue(s.lines("alice inventory").get(1).startsWith("alice inventory: 0 STICK x5 \"Common Lootbag\"; "));
        assertTrue(s.lines("alice inventory").get(1).contains(" APPLE x3"));
        assertEquals("alice open: none", s.lines("alice open").get(1));
        // Closing a bag's view uses the bag up too.
        assertTrue(s.lines("alice inventory").get(2).startsWith("alice inventory: 0 STICK x4 \"Common Lootbag\"; "));
        assertTrue(s.lines("alice open").get(2).startsWith("alice open: UHC Settings "));
        // With lootBags turned off the last kill drops nothing.
        assertEquals(12, s.lines("UHCWorld drop: ").size());
    }

    @Test
    void backpacksAreCraftedAndKeepWhatIsStored() throws Exception {
        // Nine leather make a leather backpack and eight iron, gold or diamond around a centre
        // leather make the others; the apple stored in the leather one is seen again on reopening.
        ServerRun s = ServerRun.start("join alice op", "alice craft LEATHER LEATHER LEATHER LEATHER LEATHER LEATHER "
                + "LEATHER LEATHER LEATHER", "alice craft IRON_INGOT IRON_INGOT IRON_INGOT IRON_INGOT LEATHER "
                + "IRON_INGOT IRON_INGOT IRON_INGOT IRON_INGOT", "alice craft GOLD_INGOT GOLD_INGOT GOLD_INGOT "
                + "GOLD_INGOT LEATHER GOLD_INGOT GOLD_INGOT GOLD_INGOT GOLD_INGOT", "alice craft DIAMOND DIAMOND "
                + "DIAMOND DIAMOND LEATHER DIAMOND DIAMOND DIAMOND DIAMOND", "alice craft APPLE", "look alice",
                "alice hold 1", "alice use", "look alice", "alice hold 2", "alice use", "look alice", "alice hold 3",
                "alice use", "look alice", "alice hold 0", "alice use", "look alice", "alice store 4", "tick 1",
                "alice use", "look alice");

        assertEquals("alice inventory: 0 STICK x1 \"Leather Backpack\"; 1 STICK x1 \"Iron Backpack\"; "
                + "2 STICK x1 \"Gold Backpack\"; 3 STICK x1 \"Diamond Backpack\"; 4 APPLE x1", s.line("alice inventory"), s.out);
        // Index 0 is the view before any use; iron, gold, diamond and leather backpacks hold 18,
        // 27, 36 and 9 slots.
        assertEquals(List.of("alice open: Chest (18 slots): ", "alice open: Chest (27 slots): ",
                "alice open: Chest (36 slots): ", "alice open: Chest (9 slots): ", "alice open: Chest (9 slots): 0 APPLE x1"),
                s.lines("alice open").subList(1, 6));
    }

    @Test
    void respawningInTheGameWorldGoesTo0_100_0() throws Exception {
        ServerRun s = ServerRun.start("join alice op", "alice respawn", "look alice");

        // A respawn in the game world lands at 0 100 0, not at the lobby point 0 201 0.
        assertTrue(s.line("alice:").startsWith("alice: UHCWorld 0.0 100.0 0.0 "), s.out);
    }

    @Test
    void joiningShowsTheLobbyAndARunningSoloGameKeepsOthersOut() throws Exception {
        // bob rejoins in the lobby with the whitelist off and is let in; after the solo start,
        // which kicks no one, his rejoin is refused.
        ServerRun s = ServerRun.start("join alice op", "join bob", "look alice", "look bob", "quit bob",
                "alice /uhc settings teams false", "alice /uhc whitelist off", "join bob", "alice /uhc start",
                "quit bob", "join bob");

        assertTrue(s.line("alice sidebar").startsWith("alice sidebar: UHC Info | Players: 2 | Border: 1000 | "), s.out);
        assertTrue(s.line("alice sidebar").contains(" | IP: localhost | "));
        assertTrue(s.line("bob:").startsWith("bob: UHCWorld 0.0 201.0 0.0 ADVENTURE "));
        assertEquals(List.of("bob kicked: Game has already started!"), s.lines("bob kicked"));
    }

    @Test
    void craftingRulesDenyRodsFurnacesAndShields() throws Exception {
        String[] crafts = {"join alice op", "alice craft FISHING_ROD", "alice craft FURNACE", "alice craft SHIELD",
            "look alice"};
        ServerRun allowed = ServerRun.start(crafts);
        assertEquals("alice inventory: 0 FISHING_ROD x1; 1 FURNACE x1; 2 SHIELD x1", allowed.line("alice inventory"));

        ServerRun denied = new ServerRun().write("config.yml", "rodless: true\nnofurnace: true\nshieldless: true\n")
                .run(crafts);
        assertEquals("alice inventory: ", denied.line("alice inventory"), denied.out);
        assertTrue(denied.has("alice <- [KnightUHC] Fishing rod is disabled!"));
        assertTrue(denied.has("alice <- [KnightUHC] Furnace is disabled!"));
        assertTrue(denied.has("alice <- [KnightUHC] Shields are disabled!"));
    }
}
