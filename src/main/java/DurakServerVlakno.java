/*
 * Serves one connected client on its own thread. It opens the socket's streams, sends the client
 * its player number once, then reads lines and routes them by prefix. CHAT, CURRENTP, REVEAL and
 * VICTORY are relayed to every client and applied to the host; GIVE and TAKE go through the
 * server's own handlers. When the connection fails while the player is still in a game with
 * others, the game ends for everyone.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

import javax.swing.JOptionPane;

public class DurakServerVlakno implements Runnable {
    private Socket client;
    private DurakServer server; // mame jeden server
    private int clientNo;
    private boolean playerAssigned = false;
    BufferedReader in;
    /**
     * Package-visible because DurakServer writes to it directly; null until run opens the streams.
     */
    PrintWriter out;

    public DurakServerVlakno() {
        ;
    }

    public DurakServerVlakno(Socket client, int clientNo, DurakServer server) {
        this.client = client;
        this.server = server;
        this.clientNo = clientNo;
    }

    @Override
    public void run() {

        in = null;
        out = null;
        try {
            in = new BufferedReader(new InputStreamReader(client.getInputStream()));
            // Autoflush sends each println at once.
            out = new PrintWriter(client.getOutputStream(), true);
        } catch (IOException e) {
            System.out.println("in or out failed");
            System.exit(-1);
        }

        while (true) {

            try {
                // Sends the assigned player number once, before the first read.
                while (!playerAssigned) {
                    out.println("playerAssigned " + clientNo);
                    playerAssigned = true;
                }

                String line = in.readLine();
                // A null line means the client closed its end; it is handled as an IOException.
                if (line == null) // klient ukoncil spojenie
                    throw new IOException();

                if (line.startsWith("CHAT")) {
                    try {
                        server.rozposliKlientom(line);
                    } catch (NullPointerException e) { // server este caka na klienta
                    }
                    server.aktualizujData(line);
                } else if (line.startsWith("CURRENTP")) {
                    server.rozposliKlientom(line);
                    server.aktualizujData(line);
                } else if (line.startsWith("REVEAL")) {
                    // rozposli aktualizuj
                    server.rozposliKlientom(line);
                    server.aktualizujData(line);
                } else if (line.startsWith("GIVE")) {
                    // GIVE is not relayed as received; pridajKarty adds placement values and sends
                    // the result to every client, the sender included.
                    server.pridajKarty(line);
                } else if (line.startsWith("TAKE")) {
                    server.odoberKarty(line);
                } else if(line.startsWith("VICTORY")) {
                    server.rozposliKlientom(line);
                    server.aktualizujData(line);
                }
            } catch (IOException e) {
                // The game ends only if this player was still listed and others remain; otherwise
                // the thread just stops.
                if (server.getPlayersInGame().contains(clientNo) && server.getPlayersInGame().size() > 1) { // ak si bol v hre a tvoj soket zlyhal
                    JOptionPane.showMessageDialog(null, "Client still in game is disconnected. The game will end now.", "Error", JOptionPane.ERROR_MESSAGE);
                    try {
                        server.rozposliKlientom("DISCONNECT");
                    } catch (NullPointerException ne) { // server este caka na klienta
                    }
                    System.exit(-1);
                }
                return; // spojenie skoncilo, vlakno konci
            }
        }
    }
}
