import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.jdesktop.swingx.JXImagePanel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * One two-player game through the real windows: the host started the server (P1),
 * the guest connected (P2). The methods run in order, each going on from where the last stopped.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GameTest {
    static PepanDurak host, guest;
    static DurakServer server;
    static DurakKlient klient;

    @BeforeAll
    static void startServerAndConnect() {
        host = Gui.window();
        guest = Gui.window();
        int port = Gui.startServer(host, 0);
        server = host.server;
        assertFalse(Gui.enabled(host, "connectToServerButton"));

        Gui.type(guest, "portTextField", "" + port);
        Gui.click(guest, "connectToServerButton");
        assertEquals("Player: 2", Gui.text(guest, "playerNumberLabel"));
        klient = guest.klient;
        assertFalse(Gui.enabled(guest, "startServerButton"));
    }

    private static void waitForTurn(PepanDurak w) {
        Gui.waitFor("the turn", () -> Gui.text(w, "currentPlayerLabel").endsWith("YOUR TURN") && Gui.enabled(w, "goButton"));
    }

    private static List<String> pileCards(List<String> desk) {
        return desk.stream().map(entry -> entry.split(" ")[0]).toList();
    }

    private static void waitForPile(int size) {
        Gui.waitFor("a pile of " + size, () -> server.getDeskCards().size() == size && klient.getDeskCards().size() == size
                && host.deskCards.size() == size && guest.deskCards.size() == size);
    }

    @Test
    @Order(1)
    void chatLinesReachBothWindows() {
        Gui.type(host, "chatTextField", "hello from one");
        Gui.click(host, "sendChatButton");
        Gui.type(guest, "chatTextField", "A line from two");
        Gui.click(guest, "sendChatButton");
        Gui.type(guest, "chatTextField", "");
        Gui.click(guest, "sendChatButton");

        for (PepanDurak w : List.of(host, guest)) {
            JTextArea chat = Gui.get(w, "chatTextArea");
            Gui.waitFor("both chat lines", () -> Gui.onEdt(() -> chat.getText()).contains("P2:  A line from two"));
            String text = Gui.onEdt(() -> chat.getText());
            assertTrue(text.contains("P1:  hello from one"), text);
            assertEquals(2, text.split("P\\d:").length - 1, text);
        }
    }

    @Test
    @Order(2)
    void dealGivesSixteenCardsEachAndTheLastDealtCardIsTheTrump() {
        Gui.waitFor("Deal", () -> Gui.enabled(host, "dealButton"));
        assertEquals(List.of("#", "1", "2"), Gui.items(host, "firstPlayerComboBox"));
        Gui.onEdt(() -> ((JComboBox<?>) Gui.get(host, "firstPlayerComboBox")).setSelectedIndex(1));
        Gui.click(host, "dealButton");

        waitForTurn(host);
        Gui.waitFor("the guest's current player", () -> Gui.text(guest, "currentPlayerLabel").equals("Current player: 1"));
        assertEquals(16, server.getMyCards().size());
        assertEquals(16, klient.getMyCards().size());
        Set<String> all = new HashSet<>(server.getMyCards());
        all.addAll(klient.getMyCards());
        assertEquals(32, all.size());
        assertTrue(Gui.enabled(host, "revealTrumpButton"));
        assertFalse(Gui.enabled(host, "takeCardsButton"));
        assertFalse(Gui.enabled(guest, "goButton"));

        // Until the first chat after the deal, each model's chat text is the DEAL line it received.
        List<String> hostDeal = Gui.dealt(server.getChatText());
        List<String> guestDeal = Gui.dealt(klient.getChatText());
        assertEquals(Integer.parseInt(hostDeal.get(15)), server.getTrump());
        assertEquals(Integer.parseInt(guestDeal.get(15)), klient.getTrump());
    }

    @Test
    @Order(3)
    void playTakeRevealAndVictory() {
        // P1: C7 D8 DK DA H7 and SA as its hidden trump; P2: C8 D9 and HA as its hidden trump.
        Gui.onEdt(() -> {
            Gui.set(server.getMyCards(), CardsPack.C7, CardsPack.D8, CardsPack.DK, CardsPack.DA, CardsPack.H7, CardsPack.SA);
            server.setTrump(CardsPack.SA);
            Gui.set(klient.getMyCards(), CardsPack.C8, CardsPack.D9, CardsPack.HA);
            klient.setTrump(CardsPack.HA);
        });

        // P1 plays one card on the empty pile.
        Gui.choose(host, CardsPack.C7, MouseEvent.BUTTON1);
        Gui.click(host, "goButton");
        waitForPile(1);
        waitForTurn(guest);
        assertEquals("5", Gui.text(guest, "p1CardCountsLabel"));

        // The hidden trump cannot be chosen. P2 beats C7 with C8 and adds D9; its hand keeps only
        // the hidden trump, so no slot shows a face.
        Gui.choose(guest, CardsPack.HA, MouseEvent.BUTTON1);
        assertEquals(0, klient.getChosenCard1());
        Gui.choose(guest, CardsPack.C8, MouseEvent.BUTTON1);
        Gui.choose(guest, CardsPack.D9, MouseEvent.BUTTON3);
        Gui.click(guest, "goButton");
        waitForPile(3);
        waitForTurn(host);
        assertEquals("1", Gui.text(host, "p2CardCountsLabel"));
        Gui.waitFor("P2's played cards to leave its hand", () -> Gui.colour(guest.cards.get(0).getImage()) == Gui.BACK);

        // P1 chooses H7 and DK the wrong way round and swaps them: DK beats D9 and H7 goes with it.
        // D8 and DA are left beside the hidden trump.
        Gui.choose(host, CardsPack.H7, MouseEvent.BUTTON1);
        Gui.choose(host, CardsPack.DK, MouseEvent.BUTTON3);
        Gui.click(host, "swapButton");
        Gui.click(host, "goButton");
        waitForPile(5);
        waitForTurn(guest);
        Gui.waitFor("P1's played cards to leave its hand", () -> Gui.colour(host.cards.get(2).getImage()) == Gui.BACK);

        // P2 takes: with its trump hidden only H7, as DK under it is of another suit.
        assertTrue(Gui.enabled(guest, "takeCardsButton"));
        Gui.click(guest, "takeCardsButton");
        waitForPile(4);
        assertEquals(pileCards(server.getDeskCards()), pileCards(klient.getDeskCards()));
        assertEquals(List.of("" + CardsPack.H7, "" + CardsPack.HA), klient.getMyCards());
        waitForTurn(host);

        // P1's turn starts with no card chosen, so DA alone is refused on a pile that needs two.
        assertEquals(0, server.getChosenCard1());
        assertEquals(0, server.getChosenCard2());
        Gui.choose(host, CardsPack.DA, MouseEvent.BUTTON1);
        Gui.click(host, "goButton");
        assertEquals("You did not choose valid cards.", Gui.closeDialog());
        assertEquals(4, server.getDeskCards().size());
        assertEquals(3, server.getMyCards().size());

        // P1 takes the run of diamonds from the top, DK and D9, before its hidden trump.
        Gui.click(host, "takeCardsButton");
        waitForPile(2);
        assertEquals(List.of("" + CardsPack.C7, "" + CardsPack.C8), pileCards(klient.getDeskCards()));
        List<String> hand = server.getMyCards();
        assertEquals(List.of("" + CardsPack.DK, "" + CardsPack.D9, "" + CardsPack.SA), hand.subList(hand.size() - 3, hand.size()));
        waitForTurn(guest);

        // P2 reveals its trump; the host shows it in P2's revealed-trump panel.
        JXImagePanel p2Trump = Gui.get(host, "revealedTrumpP2JXImagePanel");
        assertEquals(Gui.BACK, Gui.colour(p2Trump.getImage()));
        Gui.click(guest, "revealTrumpButton");
        Gui.waitFor("the revealed trump", () -> Gui.colour(p2Trump.getImage()) == Gui.FACE);

        // Any revealed trump beats C8: P2 plays its last two cards and wins, P1 is the Durak.
        Gui.choose(guest, CardsPack.H7, MouseEvent.BUTTON1);
        Gui.choose(guest, CardsPack.HA, MouseEvent.BUTTON3);
        Gui.click(guest, "goButton");
        assertEquals("You became Durak - the last player in the game. You lose.", Gui.closeDialog());
        waitForPile(4);
        for (PepanDurak w : List.of(host, guest)) {
            Gui.waitFor("the placings", () -> Gui.text(w, "iiNDLabel").equals("2ND: P1"));
            assertEquals("1ST: P2", Gui.text(w, "iSTLabel"));
        }
    }
}

/** In a JVM of its own: a VICTORY followed at once by the loser's turn makes him the Durak. */
class VictoryThenTurnTest {
    @Test
    void theLastPlayerLeftGetsTheDurakMessageAndNoTurn() throws Exception {
        PepanDurak guest = Gui.window();
        try (ServerSocket standIn = new ServerSocket(0); Socket server = Gui.dealtByStandIn(guest, standIn)) {
            server.getOutputStream().write("VICTORY 1\nCURRENTP 2 0\n".getBytes());
            assertEquals("You became Durak - the last player in the game. You lose.", Gui.closeDialog());
            assertFalse(Gui.enabled(guest, "goButton"));
        }
    }
}
