/*
 * Deals for three players through a host window and two plain sockets, and checks that the 32
 * cards split 11, 11 and 10 with none dealt twice.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Connecting and dealing for three players; the other two players are plain sockets. */
class DealThreePlayersTest {
    @Test
    void threePlayersGetElevenElevenAndTenDifferentCards() throws Exception {
        List<BufferedReader> others = new ArrayList<>();
        PepanDurak host = Gui.dealToPlainPlayers(3, new ArrayList<Socket>(), others);

        // A set keeps each card once, so a card dealt twice would leave the total under 32.
        Set<String> all = new HashSet<>(host.server.getMyCards());
        assertEquals(11, all.size());
        List<String> p2 = Gui.dealt(others.get(0).readLine());
        List<String> p3 = Gui.dealt(others.get(1).readLine());
        assertEquals(11, p2.size());
        assertEquals(10, p3.size());
        all.addAll(p2);
        all.addAll(p3);
        assertEquals(32, all.size());
    }
}
