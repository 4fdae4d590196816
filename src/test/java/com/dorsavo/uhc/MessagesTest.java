/*
 * Checks that the first start writes messages.yml with the default prefix and that a prefix edited
 * there is used on the next start, as the plugin's replies show.
 */
package com.dorsavo.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MessagesTest {

    @Test
    void theMessagesFileIsWrittenAndItsPrefixUsed() throws Exception {
        ServerRun s = ServerRun.start();
        assertTrue(s.file("messages.yml").contains("message_prefix: '&b&l[KnightUHC]'"), s.file("messages.yml"));

        // The colour code &c does not appear in the printed reply.
        s.write("messages.yml", "message_prefix: '&c[Knights]'\n").run("join alice op", "alice /uhc stop");
        assertTrue(s.has("alice <- [Knights] You need to start game first."), s.out);

        // A file that does not parse is kept as it is, and the default prefix is used.
        s.write("messages.yml", "message_prefix: '&c[Knights]\n").run("join alice op", "alice /uhc stop");
        assertEquals("message_prefix: '&c[Knights]\n", s.file("messages.yml"));
        assertTrue(s.has("alice <- [KnightUHC] You need to start game first."), s.out);
    }
}
