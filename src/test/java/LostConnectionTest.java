import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.ServerSocket;
import java.net.Socket;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** A client still in the game loses its connection, and the server and every client end. */
class LostConnectionTest {
    static final List<Integer> exits = new CopyOnWriteArrayList<>();

    /** Installed after the windows are built: setDefaultCloseOperation(EXIT_ON_CLOSE) checks exit too. */
    static void recordExitsInsteadOfExiting() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
    }

    @AfterAll
    static void allowExits() {
        System.setSecurityManager(null);
    }

    @Test
    void aClientThatClosesItsConnectionEndsTheGameEverywhere() throws Exception {
        PepanDurak host = Gui.window();
        PepanDurak guest = Gui.window();
        recordExitsInsteadOfExiting();
        int port = Gui.startServer(host, 1);
        Gui.type(guest, "portTextField", "" + port);
        Gui.click(guest, "connectToServerButton");
        assertEquals("Player: 2", Gui.text(guest, "playerNumberLabel"));
        List<Socket> sockets = new ArrayList<>();
        Gui.player(port, 3, sockets);
        Gui.waitFor("Deal", () -> Gui.enabled(host, "dealButton"));

        sockets.get(0).close();

        String lost = "Client still in game is disconnected. The game will end now.";
        assertEquals(lost, Gui.closeDialog()); // the server's
        assertEquals(lost, Gui.closeDialog()); // the guest's, on DISCONNECT
        Gui.waitFor("both windows to exit", () -> exits.size() == 2);
        assertEquals(List.of(-1, -1), exits);
    }
}

/** A lost connection from a client's side, in a JVM of its own: the server's side of the connection closes. */
class ServerClosesConnectionTest {
    @AfterAll
    static void allowExits() {
        LostConnectionTest.allowExits();
    }

    @Test
    void aClientWhoseServerClosesTheConnectionShowsAnErrorAndExits() throws Exception {
        PepanDurak guest = Gui.window();
        LostConnectionTest.recordExitsInsteadOfExiting();
        try (ServerSocket standIn = new ServerSocket(0); Socket server = Gui.dealtByStandIn(guest, standIn)) {
            // leaving the block closes the stand-in's side of the connection
        }
        assertEquals("Error during reading message from server.", Gui.closeDialog());
        Gui.waitFor("the exit", () -> LostConnectionTest.exits.size() == 1);
        assertEquals(List.of(-1), LostConnectionTest.exits);
    }
}
