/*
 * Drives Start server and Connect to server into each failure and reads every message from the
 * dialog it opens. Start server gets a malformed port and a port that is taken. Connect gets a
 * malformed port, a port with no listener, a host that cannot be parsed, a listener that closes at
 * once and a full two-player server.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** Errors of Start server and Connect to server: each shows its message and leaves the button for another try. */
class ErrorPathsTest {
    @Test
    void startServerRefusesABadPortAndAPortInUse() throws Exception {
        PepanDurak host = Gui.window();
        Gui.type(host, "serverPortTextField", "44x4");
        Gui.click(host, "startServerButton");
        assertEquals("Port 44x4 has invalid port format.", Gui.closeDialog());
        // After the format error the field shows 4444 again, not the bad text.
        assertEquals("4444", Gui.onEdt(() -> ((JTextField) Gui.get(host, "serverPortTextField")).getText()));

        // Binding port 0 takes a free port and holds it until the block ends, so the server cannot
        // bind it.
        try (ServerSocket busy = new ServerSocket(0)) {
            Gui.type(host, "serverPortTextField", "" + busy.getLocalPort());
            Gui.click(host, "startServerButton");
            assertEquals("Port " + busy.getLocalPort() + " is not available.", Gui.closeDialog());
        }
        assertTrue(Gui.enabled(host, "startServerButton"));
    }

    /**
     * Each case must open a dialog, because closeDialog waits for one.
     */
    private static String connect(PepanDurak guest, String address, String port) {
        Gui.type(guest, "addressTextField", address);
        Gui.type(guest, "portTextField", port);
        Gui.click(guest, "connectToServerButton");
        return Gui.closeDialog();
    }

    @Test
    void connectReportsABadPortNoServerAnUnknownHostAClosedConnectionAndAFullServer() throws Exception {
        PepanDurak guest = Gui.window();
        assertEquals("Port 4x44 has invalid port format.", connect(guest, "localhost", "4x44"));
        // freePort releases its port before returning, so nothing listens there.
        assertEquals("No I/O.", connect(guest, "localhost", "" + Gui.freePort()));
        // An IPv6 literal without its closing bracket is refused before any name lookup.
        assertEquals("Unknown host PC!", connect(guest, "[::1", "4444"));

        String full = "No request sent. Possibly max number of players reached.";
        try (ServerSocket closing = new ServerSocket(0)) { // closes the connection before assigning a player
            new Thread(() -> {
                try {
                    closing.accept().close();
                } catch (IOException e) {
                }
            }).start();
            assertEquals(full, connect(guest, "localhost", "" + closing.getLocalPort()));
        }

        // Index 0 is two players and the plain socket takes seat 2, so the guest is the third to
        // connect and gets the full message.
        int port = Gui.startServer(Gui.window(), 0);
        Gui.player(port, 2, new ArrayList<Socket>());
        assertEquals(full, connect(guest, "localhost", "" + port));
        assertTrue(Gui.enabled(guest, "connectToServerButton"));
    }
}
