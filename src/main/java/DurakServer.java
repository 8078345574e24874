/*
 * Runs the host side of a networked card game. One shared instance opens a server socket, accepts
 * the other players on a background thread, deals cards from its deck and relays game messages to
 * every connected client. The host is itself player 1 and keeps its own hand and the table cards.
 * Each message is applied through aktualizujData, which updates that state and notifies Observable
 * listeners with the changed data. Client handlers sit in dsv and are written to directly through
 * their out writers.
 */
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Random;

import javax.swing.JOptionPane;

public class DurakServer extends Observable {
    private ServerSocket serverSocket;
    private Socket clientSocket;
    private boolean listening;
    private int clientCounter = 1;
    private int clientCount;
    private int currentPlayer = 0;
    private DurakServer server;
    /**
     * Cards not yet dealt, as integer codes from CardsPack.C7 to CardsPack.SA; rozdajKarty removes
     * them at random, so the deck only shrinks.
     */
    private volatile ArrayList<Integer> deck = new ArrayList<>();
    /**
     * Player numbers still in the game; the host is 1 and clients get 2 upward in connection
     * order. DurakServerVlakno checks it on disconnect to decide whether the game must end.
     */
    private volatile LinkedList<Integer> playersInGame = new LinkedList<>();
    private Random generator = new Random();
    private boolean trumpRevealed = false;
    private int trump;
    private int currentlyPlayingPlayer;
    /**
     * The host's current selections; 0 means no card is chosen in that slot.
     */
    private int chosenCard1 = 0;
    private int chosenCard2 = 0;
    private String chatText;

    /**
     * The host player's hand as card-code strings, filled from the DEAL message and grown by
     * vezmiKarty.
     */
    private volatile ArrayList<String> myCards = new ArrayList<>();
    /**
     * Cards on the table, newest last; each entry is a card code followed by its x offset, y
     * offset and rotation, as produced by pridajKarty.
     */
    private volatile ArrayList<String> deskCards = new ArrayList<>();
    /**
     * Handlers for connected clients, with player n stored at index n-2, so three slots cover
     * players 2 to 4.
     */
    private DurakServerVlakno[] dsv = new DurakServerVlakno[3];
    public DurakServerVlakno getDsv(int p) {
        return dsv[p];
    }

    public String getChatText() {
        return chatText;
    }

    public int getClientCount() {
        return clientCount;
    }

    public LinkedList<Integer> getPlayersInGame() {
        return playersInGame;
    }

    public ArrayList<String> getMyCards() {
        return myCards;
    }

    public void setMyCards(ArrayList<String> myCards) {
        this.myCards = myCards;
    }

    public ArrayList<String> getDeskCards() {
        return deskCards;
    }

    public boolean isTrumpRevealed() {
        return trumpRevealed;
    }

    public void setTrumpRevealed() {
        this.trumpRevealed = true;
    }

    public int getTrump() {
        return trump;
    }

    public void setTrump(int trump) {
        this.trump = trump;
    }

    public int getCurrentlyPlayingPlayer() {
        return currentlyPlayingPlayer;
    }

    public void setCurrentlyPlayingPlayer(int currentlyPlayingPlayer) {
        this.currentlyPlayingPlayer = currentlyPlayingPlayer;
    }

    public int getCurrentPlayer() {
        return currentPlayer;
    }

    public void setCurrentPlayer(int currentPlayer) {
        this.currentPlayer = currentPlayer;
    }

    public int getChosenCard1() {
        return chosenCard1;
    }

    public int getChosenCard2() {
        return chosenCard2;
    }

    public boolean setChosenCard1(int chosenCard1) {
        // Accepts clearing with 0, or any card not already in the other slot; for example with
        // chosenCard2 = 5, setChosenCard1(5) returns false and leaves the selection unchanged.
        if(chosenCard1 == 0 || this.chosenCard2 != chosenCard1){
            this.chosenCard1 = chosenCard1;
            return true;
        }
        return false;
    }

    public boolean setChosenCard2(int chosenCard2) {
        if(chosenCard2 == 0 || this.chosenCard1 != chosenCard2){
            this.chosenCard2 = chosenCard2;
            return true;
        }
        return false;
    }

    public void swapChosenCards(){
        int temp = chosenCard1;
        chosenCard1 = chosenCard2;
        chosenCard2 = temp;
    }

    //========================singleton====================
    private static final DurakServer SERVER = new DurakServer();

    public static DurakServer getServer() {
        return SERVER;
    }

    /**
     * Runs once, when the SERVER field is initialised; fills the deck with every code in the
     * CardsPack range and registers the host as player 1 before any client connects.
     */
    private DurakServer() {
        serverSocket = null;
        listening = true;
        server = this;
        for (int i = CardsPack.C7; i <= CardsPack.SA; i++) {
            deck.add(i);
        }
        playersInGame.add(1);
    }
    //======================================================



    void spustServer(int port) throws IOException {
        // Must complete before prijmiSpojenieOdKlientov, whose accept loop uses serverSocket; on
        // failure the dialog is shown and the exception still reaches the caller.
        try {
            serverSocket = new ServerSocket(port);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, "Port " + port + " is not available.", "Error", JOptionPane.ERROR_MESSAGE);
            throw e;
        }
    }

    void prijmiSpojenieOdKlientov(int clientC) {
        // clientC counts all players including the host, so clientC - 1 connections are awaited.
        clientCount = clientC;

        Thread vlaknoClientListener = new Thread(){
          @Override
            public void run(){
              // clientCounter starts at 1 for the host; each pass claims the next player number
              // before accept blocks, so with clientCount = 3 the loop accepts players 2 and 3 and
              // stops.
              while(clientCounter < clientCount){
                  try {
                      clientCounter++;
                      playersInGame.add(clientCounter);
                      // Each handler runs on its own thread so this loop can return to accept
                      // while earlier clients are already served.
                      dsv[clientCounter-2] = new DurakServerVlakno(serverSocket.accept(), clientCounter, server);
                      Thread t = new Thread(dsv[clientCounter-2]);
                      t.start();

                      // Only the host's own observers learn that dealing can start; nothing is
                      // sent to the clients here.
                      if (clientCounter == clientCount) {
                          aktualizujData("READY FOR DEAL");
                      }
                  } catch (IOException e) {
                      // Gives back the number claimed for the failed connection, so the next pass
                      // retries it.
                      playersInGame.remove((Integer)clientCounter);
                      clientCounter--;
                      JOptionPane.showMessageDialog(null, "Error occured during an attempt to get connection from client.", "Error", JOptionPane.ERROR_MESSAGE);
                  }
              }
          }
        };

        vlaknoClientListener.start();
    }

    void rozposliKlientom(String sprava) throws NullPointerException { // aby odoslal server vsetkym
        int i = 0;
        // Sends to slots 0 through clientCounter-2; while a client is still being accepted its
        // slot or its out writer is null, so a NullPointerException reaches the caller.
        while (i <= clientCounter-2) {
            try {
                dsv[i].out.println(sprava);
                i++;
            } catch (NullPointerException e) {
                throw e;
            }
        }
    }

    void rozdajKarty(){
        // Index 0 holds the host's hand and index k the hand of player k+1; each supported count
        // of 2, 3 or 4 players deals 32 cards in total, such as 11 + 11 + 10 for three.
        String[] karty = new String[clientCount];
        if (clientCount == 2){
            karty[0] = "DEAL ";
            karty[1] = "DEAL ";

            for(int i = 1; i<=16; i++){
                // Removing at a random index both picks the card and keeps it from being dealt
                // twice; each message becomes DEAL followed by space-separated codes.
                karty[0] += deck.remove(generator.nextInt(deck.size()))+" ";
            }

            for(int i = 1; i<=16; i++){
                karty[1] += deck.remove(generator.nextInt(deck.size()))+" ";
            }
        } else if(clientCount == 3){
            karty[0] = "DEAL ";
            karty[1] = "DEAL ";
            karty[2] = "DEAL ";

            for(int i = 1; i<=11; i++){
                karty[0] += deck.remove(generator.nextInt(deck.size()))+" ";
            }

            for(int i = 1; i<=11; i++){
                karty[1] += deck.remove(generator.nextInt(deck.size()))+" ";
            }

            for(int i = 1; i<=10; i++){
                karty[2] += deck.remove(generator.nextInt(deck.size()))+" ";
            }
        } else if(clientCount == 4){
            karty[0] = "DEAL ";
            karty[1] = "DEAL ";
            karty[2] = "DEAL ";
            karty[3] = "DEAL ";

            for(int i = 1; i<=8; i++){
                karty[0] += deck.remove(generator.nextInt(deck.size()))+" ";
            }

            for(int i = 1; i<=8; i++){
                karty[1] += deck.remove(generator.nextInt(deck.size()))+" ";
            }

            for(int i = 1; i<=8; i++){
                karty[2] += deck.remove(generator.nextInt(deck.size()))+" ";
            }

            for(int i = 1; i<=8; i++){
                karty[3] += deck.remove(generator.nextInt(deck.size()))+" ";
            }
        }

        // The host's hand is applied locally instead of being sent over a socket.
        aktualizujData(karty[0]);

        int i = 0;
        while (i <= clientCounter-2) {
            try {
                // Handler i belongs to player i+2, whose hand is karty[i+1].
                dsv[i].out.println(karty[i+1]);
                i++;
            } catch (NullPointerException e) {
                throw e;
            }
        }
    }

    void pridajKarty(String sprava){ //sprava is of format GIVE n or GIVE n m
        //vytvorim novu spravu podla stolu
        String doplnenaSprava;
        // Each card gets a random x and y offset from -30 to 29 and an angle from 0 to 359, so a
        // three-token message grows to five tokens and a four-token one to nine.
        if(sprava.split(" ").length <= 2){
            doplnenaSprava = (sprava.split(" ")[0] +" "+ sprava.split(" ")[1]
                    + " " + (-30 + generator.nextInt(60)) + " " + (-30 + generator.nextInt(60))
                    + " " + generator.nextInt(360));
        } else{
            doplnenaSprava = (sprava.split(" ")[0] +" "+ sprava.split(" ")[1]
                    + " " + (-30 + generator.nextInt(60)) + " " + (-30 + generator.nextInt(60))
                    + " " + generator.nextInt(360) + " " + sprava.split(" ")[2] +
                    " " + (-30 + generator.nextInt(60)) + " " + (-30 + generator.nextInt(60))
                    + " " + generator.nextInt(360));
        } // "GIVE 4 30 -14 123"

        // The host applies the completed message first, then every client receives the same text,
        // so all tables show identical offsets.
        aktualizujData(doplnenaSprava);

        int i = 0;

        while (i <= clientCounter-2) {
            try {
                dsv[i].out.println(doplnenaSprava);
                i++;
            } catch (NullPointerException e) {
                throw e;
            }
        }

    }

    /**
     * Dispatches on the message prefix; unknown prefixes change nothing and notify no one. The
     * argument to notifyObservers tells listeners what changed: the raw message, the host's hand
     * or the table list.
     */
    void aktualizujData(String sprava) {
        if (sprava.startsWith("CHAT")) {
            chatText = sprava;
            // setChanged is needed before each notifyObservers, otherwise Observable delivers
            // nothing.
            setChanged();
            notifyObservers(chatText);

        } else if (sprava.equals("READY FOR DEAL")) {

            // inicialna sprava, ktora je prosbou o rozdanie kariet
            setChanged();
            notifyObservers(sprava);
        } else if (sprava.startsWith("DEAL")) {
            chatText = sprava;
            // substring(5) drops the DEAL prefix and its space; codes are appended, so a second
            // DEAL would add to the existing hand.
            myCards.addAll(Arrays.asList(sprava.substring(5).split(" ")));

            setChanged();
            notifyObservers(myCards);
        } else if(sprava.startsWith("CURRENTP")) {
            setChanged();
            notifyObservers(sprava);
        } else if(sprava.startsWith("GIVE")){
            // Five tokens carry one card with its placement, nine carry two; each stored entry
            // keeps the code and its three placement numbers.
            if(sprava.split(" ").length == 5){
                deskCards.add(sprava.split(" ")[1]+" "+sprava.split(" ")[2]+" "+sprava.split(" ")[3]+" "+sprava.split(" ")[4]);
            } else if(sprava.split(" ").length == 9){
                deskCards.add(sprava.split(" ")[1]+" "+sprava.split(" ")[2]+" "+sprava.split(" ")[3]+" "+sprava.split(" ")[4]);
                deskCards.add(sprava.split(" ")[5]+" "+sprava.split(" ")[6]+" "+sprava.split(" ")[7]+" "+sprava.split(" ")[8]);
            }

            setChanged();
            notifyObservers(deskCards);
        } else if(sprava.startsWith("REVEAL")) {
            setChanged();
            notifyObservers(sprava);
        } else if(sprava.startsWith("TAKE")) {
            // The third token is how many cards leave the top of the table; the floor at 0 stops
            // an oversized count, so with 5 cards TAKE 2 7 empties the table.
            int povodnyPocet = deskCards.size();
            int novyPocet = Math.max(0, povodnyPocet - Integer.parseInt(sprava.split(" ")[2]));

            for(int i = povodnyPocet-1; i>=novyPocet; i--){
                deskCards.remove(deskCards.get(i));
            }
            setChanged();
            notifyObservers(deskCards);
        } else if(sprava.startsWith("VICTORY")){
            setChanged();
            notifyObservers(sprava);
        }


    }

    /**
     * Checks the host's selection against the top table card; only chosenCard1 is compared, while
     * chosenCard2 merely has to be set when more than one card is in hand.
     */
    public boolean validujKarty(){
        if(deskCards.isEmpty() && !(chosenCard1 == 0)){
            return true;
        } else if((myCards.size() > 1) && ((chosenCard1 == 0) || (chosenCard2 == 0))){
            return false;
        } else if((myCards.size() == 1) && (chosenCard1 == 0)){
            return false;
        } else if(deskCards.isEmpty()){
            return true;
        } else {
            int vrchnaKarta = Integer.parseInt(deskCards.get(deskCards.size()-1).split(" ")[0]);

            // Before the trump is revealed a card beats the top only by sharing its suit with a
            // larger code.
            if(!trumpRevealed){
                if((vratFarbu(chosenCard1) == vratFarbu(vrchnaKarta)) && (chosenCard1 > vrchnaKarta)
                ){
                    return true;
                } else return false;
            } else{
                // After reveal a trump on top is beaten only by a higher trump, while a non-trump
                // top is also beaten by any trump card.
                if(vratFarbu(vrchnaKarta) == vratFarbu(trump)){
                    if((vratFarbu(chosenCard1) == vratFarbu(vrchnaKarta)) && (chosenCard1 > vrchnaKarta)){
                        return true;
                    }
                } else{
                    if((vratFarbu(chosenCard1) == vratFarbu(vrchnaKarta)) && (chosenCard1 > vrchnaKarta)){
                        return true;
                    } else if(vratFarbu(chosenCard1) == vratFarbu(trump)){
                        return true;
                    }
                }

            }
            return false;
        }
    }

    /**
     * Expects TAKE player count; malformed, negative or out-of-range messages are dropped with no
     * effect.
     */
    void odoberKarty(String sprava){
        String[] casti = sprava.split(" ");
        int odoberajuciHrac;
        try {
            odoberajuciHrac = Integer.parseInt(casti[1]);
            if(Integer.parseInt(casti[2]) < 0){
                return;
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return;
        }
        if(odoberajuciHrac < 1 || odoberajuciHrac > clientCount){
            return;
        }
        // A take by another player must be mirrored on the host's table here.
        if(!(odoberajuciHrac==1)){
            aktualizujData(sprava);
        }

        // The taker's own handler, at index player-2, is skipped; when the host takes, no index
        // matches and every client receives the message.
        for(int i = 0; i<=clientCounter-2; i++){
            try {
                if(!(i==odoberajuciHrac-2)) {
                    dsv[i].out.println(sprava);
                }
            } catch (NullPointerException e) {
                throw e;
            }
        }

    }

    int vezmiKarty(){
        int pocetOdobranychKariet;

        // Once the trump is revealed the whole table is taken.
        if(trumpRevealed){
            for(String d: deskCards){
                myCards.add(d.split(" ")[0]);
            }
            pocetOdobranychKariet = deskCards.size();
            deskCards.removeAll(deskCards);
        } else {
            int vrchnaKarta = Integer.parseInt(deskCards.get(deskCards.size() - 1).split(" ")[0]);
            pocetOdobranychKariet = 1;
            // The loop stops at a card of another suit, or when the table empties, since get(-1)
            // then throws an IndexOutOfBoundsException caught below; three same-suit cards above
            // another suit give 3.
            try {
                // Cards are inserted before the last card of the hand, not appended.
                myCards.add(myCards.size() - 1, deskCards.get(deskCards.size() - 1).split(" ")[0]);
                deskCards.remove(deskCards.size() - 1);


                // takes cards from the top of the desk while they share the suit of the top card
                while(vratFarbu(vrchnaKarta) == vratFarbu(Integer.parseInt(deskCards.get(deskCards.size() - 1).split(" ")[0]))) {
                    myCards.add(myCards.size() - 1, deskCards.get(deskCards.size() - 1).split(" ")[0]);
                    deskCards.remove(deskCards.size() - 1);
                    pocetOdobranychKariet++;
                }
            } catch(IndexOutOfBoundsException e) {
            }
        }

        setChanged();
        notifyObservers(myCards);

        return pocetOdobranychKariet;
    }

    /**
     * Maps a card code to suit 1 to 4 by the CardsPack range it lies in; codes outside every range
     * give 0.
     */
    public int vratFarbu(int f){
        if(f >= CardsPack.C7 && f <= CardsPack.CA) {
            return 1;
        } else if(f >= CardsPack.D7 && f <= CardsPack.DA){
            return 2;
        } else if(f >= CardsPack.H7 && f <= CardsPack.HA){
            return 3;
        } else if(f >= CardsPack.S7 && f <= CardsPack.SA){
            return 4;
        } else return 0;
    }


    // ************DESTRUCTORS**************
    @Override
    protected void finalize() {
        // A failed close here ends the whole process.
        try {
            serverSocket.close();
        } catch (IOException e) {
            System.out.println("Could not close socket.");
            System.exit(-1);
        }
    }

}
