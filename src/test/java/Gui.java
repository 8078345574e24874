import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.JXImagePanel;

/** Drives the real windows as a user would: buttons, text fields, hand slots and dialogs. */
class Gui {
    static final int BACK = 0x0000c8; // rub.png
    static final int FACE = 0xffffff; // every card face

    static PepanDurak window() {
        return onEdt(() -> {
            PepanDurak w = new PepanDurak();
            w.setVisible(true);
            return w;
        });
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String field) {
        try {
            Field f = o.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static <T> T onEdt(Supplier<T> s) {
        AtomicReference<T> r = new AtomicReference<>();
        try {
            EventQueue.invokeAndWait(() -> r.set(s.get()));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return r.get();
    }

    static void onEdt(Runnable r) {
        onEdt(() -> {
            r.run();
            return null;
        });
    }

    /** Clicks a button of w; returns once the click is handled or a dialog it opened is up. */
    static void click(PepanDurak w, String button) {
        AbstractButton b = get(w, button);
        EventQueue.invokeLater(b::doClick);
        onEdt(() -> {});
    }

    static void type(PepanDurak w, String field, String text) {
        onEdt(() -> ((JTextComponent) get(w, field)).setText(text));
    }

    static String text(PepanDurak w, String label) {
        return onEdt(() -> ((JLabel) get(w, label)).getText());
    }

    static boolean enabled(PepanDurak w, String component) {
        return onEdt(() -> ((Component) get(w, component)).isEnabled());
    }

    static List<Object> items(PepanDurak w, String comboBox) {
        return onEdt(() -> {
            JComboBox<?> c = get(w, comboBox);
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < c.getItemCount(); i++)
                items.add(c.getItemAt(i));
            return items;
        });
    }

    /** Clicks the hand slot that holds card with the given mouse button (BUTTON1 or BUTTON3). */
    static void choose(PepanDurak w, int card, int button) {
        List<String> hand = w.klient != null ? w.klient.getMyCards() : w.server.getMyCards();
        JXImagePanel slot = w.cards.get(hand.indexOf("" + card));
        onEdt(() -> slot.dispatchEvent(new MouseEvent(slot, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 10, 10, 1, false, button)));
    }

    /** The cards of a "DEAL c1 c2 ..." line. */
    static List<String> dealt(String line) {
        return List.of(line.substring(5).split(" "));
    }

    /** Replaces the entries of a model's list, keeping the list itself. */
    static void set(List<String> list, Object... entries) {
        list.clear();
        for (Object entry : entries)
            list.add("" + entry);
    }

    /** The colour at the middle of an image, as 0xRRGGBB. */
    static int colour(Image image) {
        Image loaded = new ImageIcon(image).getImage();
        BufferedImage b = new BufferedImage(loaded.getWidth(null), loaded.getHeight(null), BufferedImage.TYPE_INT_RGB);
        b.getGraphics().drawImage(loaded, 0, 0, null);
        return b.getRGB(b.getWidth() / 2, b.getHeight() / 2) & 0xffffff;
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a message dialog, closes it and returns its message. */
    static String closeDialog() {
        AtomicReference<String> message = new AtomicReference<>();
        waitFor("a dialog", () -> onEdt(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    JOptionPane pane = find(((JDialog) window).getContentPane());
                    message.set(String.valueOf(pane.getMessage()));
                    window.dispose();
                    return true;
                }
            }
            return false;
        }));
        return message.get();
    }

    private static JOptionPane find(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JOptionPane)
                return (JOptionPane) child;
            JOptionPane inside = child instanceof Container ? find((Container) child) : null;
            if (inside != null)
                return inside;
        }
        return null;
    }

    static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A plain socket standing for a client: it connects and checks the player number it gets. */
    static BufferedReader player(int port, int expectedNo, List<Socket> sockets) throws IOException {
        Socket s = new Socket("localhost", port);
        s.setSoTimeout(30000);
        sockets.add(s);
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
        assertEquals("playerAssigned " + expectedNo, in.readLine());
        return in;
    }

    /** Connects a guest window to a plain socket standing for the server, which deals it 16 cards as P2. */
    static Socket dealtByStandIn(PepanDurak guest, ServerSocket standIn) throws IOException {
        type(guest, "portTextField", "" + standIn.getLocalPort());
        AbstractButton connect = get(guest, "connectToServerButton");
        EventQueue.invokeLater(connect::doClick);
        Socket server = standIn.accept();
        PrintWriter out = new PrintWriter(server.getOutputStream(), true);
        out.println("playerAssigned 2");
        out.println("DEAL 1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16");
        waitFor("the deal", () -> guest.klient.getMyCards().size() == 16);
        return server;
    }

    /**
     * A server window for the given number of players, plain sockets as the other players, and
     * Deal pressed once all are connected.
     */
    static PepanDurak dealToPlainPlayers(int players, List<Socket> sockets, List<BufferedReader> readers) throws IOException {
        PepanDurak host = window();
        int port = startServer(host, players - 2);
        List<Object> firstPlayers = new ArrayList<>(List.of("#"));
        for (int no = 1; no <= players; no++) {
            firstPlayers.add("" + no);
            if (no > 1)
                readers.add(player(port, no, sockets));
        }
        waitFor("Deal", () -> enabled(host, "dealButton"));
        assertEquals(firstPlayers, items(host, "firstPlayerComboBox"));
        click(host, "dealButton");
        return host;
    }

    /** Starts a server window for the given player count (index of "2", "3", "4") on a free port. */
    static int startServer(PepanDurak host, int playersIndex) {
        int port = freePort();
        onEdt(() -> ((JComboBox<?>) get(host, "playersComboBox")).setSelectedIndex(playersIndex));
        type(host, "serverPortTextField", "" + port);
        click(host, "startServerButton");
        assertEquals("Player: 1", text(host, "playerNumberLabel"));
        return port;
    }
}
