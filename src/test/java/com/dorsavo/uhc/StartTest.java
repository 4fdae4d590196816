/*
 * Checks what enabling the plugin does on a first start with nobody online: it creates the game
 * world, builds barrier blocks, places four armor-stand holograms with the default settings, sets
 * the world border and saves the default config.
 */
package com.dorsavo.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void enablingBuildsTheGameWorldWithCageSignsAndBorder() throws Exception {
        ServerRun s = ServerRun.start("look UHCWorld", "look UHCWorld 0 200 0", "look UHCWorld -60 204 13",
                "look UHCWorld 12 201 7");

        assertTrue(s.has("console: [KnightUHC] Creating new uhc world..."), s.out);
        assertTrue(s.has("console: [KnightUHC] The uhc world has been successfully created!"));
        assertTrue(s.has("UHCWorld 0 200 0: BARRIER"));
        // Barrier blocks reach out to -60 204 13, while 12 201 7 is left as air.
        assertTrue(s.has("UHCWorld -60 204 13: BARRIER"));
        assertTrue(s.has("UHCWorld 12 201 7: AIR"));
        assertTrue(s.has("UHCWorld entity: ARMOR_STAND at UHCWorld -5.0 198.0 0.0 \"Max Team Size: 2\""));
        assertTrue(s.has("UHCWorld entity: ARMOR_STAND at UHCWorld 0.0 198.0 -5.0 \"World Border Size: 1000 x 1000\""));
        assertTrue(s.has("UHCWorld entity: ARMOR_STAND at UHCWorld 0.0 198.0 5.0 \"Friendly Fire: false\""));
        assertTrue(s.has("UHCWorld entity: ARMOR_STAND at UHCWorld 5.0 198.0 0.0 \"Grace Period: 10 Minutes\""));
        assertEquals("UHCWorld border: size 1000.0 center 0.0 0.0 damage 1.0 buffer 5.0 warning 10",
                s.line("UHCWorld border"));
        // The default grace period is saved as 600 seconds, the 10 minutes the hologram shows.
        assertTrue(s.file("config.yml").contains("gracePeriod: 600"));
    }
}
