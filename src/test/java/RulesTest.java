/*
 * Checks the card rules directly on the klient and server models: arranging a hand, choosing
 * cards, validating a choice against the pile top and taking cards. The tests share those models'
 * hands, piles, choices and trump, so order matters. Test 4 relies on the trump H9 set in test 3.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The rules that playing, taking and arranging rest on. A revealed trump cannot be hidden again,
 * so the hidden-trump cases run first.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RulesTest {
    static final DurakKlient klient = DurakKlient.getKlient();
    static final DurakServer server = DurakServer.getServer();

    /** A pile entry: the card and where it is drawn. */
    private static String pile(int card) {
        return card + " 0 0 0";
    }

    /**
     * Both choices are cleared before they are set, because a choice equal to the other choice is
     * refused (test 2) and would leave a stale card from the previous call.
     */
    private static boolean valid(int top, int first, int second) {
        Gui.set(klient.getDeskCards(), pile(top));
        klient.setChosenCard1(0);
        klient.setChosenCard2(0);
        klient.setChosenCard1(first);
        klient.setChosenCard2(second);
        return klient.validujKarty();
    }

    @Test
    @Order(1)
    void arrangePutsTheTrumpSuitFirstThenTheRestByCodeAndAHiddenTrumpLast() {
        PepanDurak w = Gui.window();
        w.klient = klient;
        Gui.set(klient.getMyCards(), CardsPack.SQ, CardsPack.C8, CardsPack.HA, CardsPack.D9, CardsPack.D7, CardsPack.H7, CardsPack.H9);
        klient.setTrump(CardsPack.H9);
        Gui.click(w, "arrangeButton");
        // With H9 hidden, H7 and HA of the trump suit come first, then C8, D7, D9 and SQ, and H9
        // goes last.
        assertEquals(List.of("" + CardsPack.H7, "" + CardsPack.HA, "" + CardsPack.C8, "" + CardsPack.D7, "" + CardsPack.D9,
                "" + CardsPack.SQ, "" + CardsPack.H9), klient.getMyCards());
    }

    @Test
    @Order(2)
    void zeroAlwaysClearsAChoiceButTwoChoicesNeverNameOneCard() {
        klient.setChosenCard1(CardsPack.C7);
        klient.setChosenCard2(CardsPack.C8);
        assertTrue(klient.setChosenCard1(0));
        assertTrue(klient.setChosenCard2(0));
        assertTrue(klient.setChosenCard2(CardsPack.C7));
        // C7 already fills the second choice, so the first choice refuses it.
        assertFalse(klient.setChosenCard1(CardsPack.C7));
    }

    @Test
    @Order(3)
    void withTheTrumpHiddenOnlyAHigherCardOfTheTopSuitBeatsIt() {
        Gui.set(klient.getMyCards(), CardsPack.C10, CardsPack.D7, CardsPack.H9);
        klient.setTrump(CardsPack.H9);
        klient.getDeskCards().clear();
        klient.setChosenCard1(CardsPack.D7);
        assertTrue(klient.validujKarty(), "an empty pile takes one card");
        assertFalse(valid(CardsPack.C9, CardsPack.C10, 0), "the second card is missing");

        assertTrue(valid(CardsPack.C9, CardsPack.C10, CardsPack.D7));
        assertFalse(valid(CardsPack.C9, CardsPack.C8, CardsPack.D7), "lower");
        assertFalse(valid(CardsPack.C9, CardsPack.D7, CardsPack.C10), "other suit");
        assertFalse(valid(CardsPack.C9, CardsPack.H8, CardsPack.C10), "a trump before it is revealed");
    }

    @Test
    @Order(4)
    void onceRevealedAnyTrumpBeatsANonTrumpAndATrumpNeedsAHigherTrump() {
        // The trump stays revealed for every later test.
        klient.setTrumpRevealed();
        // Any revealed trump such as H7 beats the club C9, while D8 is neither a club nor a trump.
        assertTrue(valid(CardsPack.C9, CardsPack.H7, CardsPack.D7));
        assertTrue(valid(CardsPack.C9, CardsPack.C10, CardsPack.D7));
        assertFalse(valid(CardsPack.C9, CardsPack.D8, CardsPack.D7));

        // On a trump top only a higher trump wins: HJ beats H10, but H8 does not, and neither does
        // SA of another suit.
        assertTrue(valid(CardsPack.H10, CardsPack.HJ, CardsPack.D7));
        assertFalse(valid(CardsPack.H10, CardsPack.H8, CardsPack.D7));
        assertFalse(valid(CardsPack.H10, CardsPack.SA, CardsPack.D7));
    }

    @Test
    @Order(5)
    void takingGetsTheTopSuitRunBeforeTheHiddenTrumpAndThePileOnceRevealed() {
        Gui.set(server.getMyCards(), CardsPack.C7, CardsPack.SA);
        Gui.set(server.getDeskCards(), pile(CardsPack.D7), pile(CardsPack.C8), pile(CardsPack.C9), pile(CardsPack.C10));
        // The run of the top card's suit is taken from the top down: C10, C9, C8. It stops at D7,
        // so 3 is returned and D7 stays on the pile.
        assertEquals(3, server.vezmiKarty());
        // Taken cards go in before SA, the last hand card, in the order they left the pile.
        assertEquals(List.of("" + CardsPack.C7, "" + CardsPack.C10, "" + CardsPack.C9, "" + CardsPack.C8, "" + CardsPack.SA),
                server.getMyCards());
        assertEquals(List.of(pile(CardsPack.D7)), server.getDeskCards());

        Gui.set(server.getDeskCards(), pile(CardsPack.H7), pile(CardsPack.H8));
        assertEquals(2, server.vezmiKarty());
        assertTrue(server.getDeskCards().isEmpty(), "the whole run, down to an empty pile");

        server.setTrumpRevealed();
        Gui.set(server.getMyCards(), CardsPack.SA);
        Gui.set(server.getDeskCards(), pile(CardsPack.D7), pile(CardsPack.C8), pile(CardsPack.C9));
        // Once the trump is revealed the whole pile is taken and added after SA from the bottom
        // up, D7 first.
        assertEquals(3, server.vezmiKarty());
        assertEquals(List.of("" + CardsPack.SA, "" + CardsPack.D7, "" + CardsPack.C8, "" + CardsPack.C9), server.getMyCards());
        assertTrue(server.getDeskCards().isEmpty());
    }
}
