/*
 * Checks that a chat line sent while the server still waits for its third player is shown on the
 * host and leaves the game playable. The guest joins as P2 and chats, and a plain socket then
 * fills the last seat. The host deals with P2 first, and the guest's first playable card must end
 * up as the only card on the server's pile.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

/** A chat line sent while the server still waits for a player does not break the game. */
class ChatWhileWaitingTest {
    @Test
    void aChatBeforeTheLastPlayerConnectsIsShownAndThePlayerCanStillPlay() throws Exception {
        PepanDurak host = Gui.window();
        PepanDurak guest = Gui.window();
        // Index 1 of the players box is three players, so the server is still waiting after the
        // guest joins.
        int port = Gui.startServer(host, 1);
        Gui.type(guest, "portTextField", "" + port);
        Gui.click(guest, "connectToServerButton");
        Gui.type(guest, "chatTextField", "before the deal");
        Gui.click(guest, "sendChatButton");
        JTextArea chat = Gui.get(host, "chatTextArea");
        Gui.waitFor("the chat line", () -> Gui.onEdt(() -> chat.getText()).contains("P2:  before the deal"));

        Gui.player(port, 3, new ArrayList<Socket>());
        Gui.waitFor("Deal", () -> Gui.enabled(host, "dealButton"));
        // Index 2 of "#", "1", "2", "3" makes P2 the first player.
        Gui.onEdt(() -> ((JComboBox<?>) Gui.get(host, "firstPlayerComboBox")).setSelectedIndex(2));
        Gui.click(host, "dealButton");
        Gui.waitFor("P2's turn", () -> Gui.enabled(guest, "goButton"));
        List<String> hand = guest.klient.getMyCards();
        // The hidden trump cannot be chosen, so the first card of the hand is skipped when it is
        // the trump.
        int card = Integer.parseInt(hand.get(0).equals("" + guest.klient.getTrump()) ? hand.get(1) : hand.get(0));
        Gui.choose(guest, card, MouseEvent.BUTTON1);
        Gui.click(guest, "goButton");
        Gui.waitFor("the card on the server's pile", () -> host.server.getDeskCards().size() == 1);
        assertEquals("" + card, host.server.getDeskCards().get(0).split(" ")[0]);
    }
}
