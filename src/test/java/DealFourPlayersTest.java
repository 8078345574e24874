import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Connecting and dealing for four players, and TAKE lines that the server must ignore. */
class DealFourPlayersTest {
    @Test
    void fourPlayersGetEightDifferentCardsEachAndAMalformedTakeIsIgnored() throws Exception {
        List<Socket> sockets = new ArrayList<>();
        List<BufferedReader> others = new ArrayList<>();
        PepanDurak host = Gui.dealToPlainPlayers(4, sockets, others);

        Set<String> all = new HashSet<>(host.server.getMyCards());
        assertEquals(8, all.size());
        for (BufferedReader player : others) {
            List<String> hand = Gui.dealt(player.readLine());
            assertEquals(8, hand.size());
            all.addAll(hand);
            assertEquals("CURRENTP 1", player.readLine());
            assertTrue(player.readLine().matches("CURRENTP [1-4] 8"));
        }
        assertEquals(32, all.size());

        // Player 2 sends malformed TAKE lines, then a chat line: the chat is the next line that
        // every player reads, so no TAKE was passed on and the server still reads player 2.
        PrintWriter p2 = new PrintWriter(sockets.get(0).getOutputStream(), true);
        for (String take : List.of("TAKE", "TAKE x 1", "TAKE 2 -1", "TAKE 9 1"))
            p2.println(take);
        p2.println("CHAT 2 after the takes");
        for (BufferedReader player : others)
            assertEquals("CHAT 2 after the takes", player.readLine());
    }
}
