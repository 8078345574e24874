import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Observable;

import javax.swing.JOptionPane;

/**
 * Single client that talks to the server and reports changes to observers. The notify argument
 * varies: an Integer player number, a String message, or a card list.
 */
public class DurakKlient extends Observable {
	PrintWriter out; // prud dat z klienta na server
	BufferedReader in; // prud dat zo servera do klienta
	private Socket socket; // socket, ktory komunikuje so serverom
	private String sprava; // sprava zo servera
	private boolean playerAssigned = false; // ci uz hrac bol priradeny
	private boolean trumpRevealed = false; // ci uz bol zobrazeny trumf
	private int trump; // trumf
	private int currentlyPlayingPlayer; // hrac, ktory v souacnosti
													// hra
	private int chosenCard1 = 0, chosenCard2 = 0; // oznacene karty
	/**
	 * Starts with player 1 in it. The reader thread only shows an error and exits on a read
	 * failure once this holds more than one player.
	 */
	volatile LinkedList<Integer> playersInGame = new LinkedList<Integer>(); // zoznam
																		// hracov,
																		// klienti,
																		// ktori
																		// su
																		// momentalne
																		// pripojeni
	private int playerNo; // priradene cislo hraca k klientovi
	private String chatText; // text v chate
	/**
	 * DEAL messages append to this list rather than replacing it.
	 */
	private volatile ArrayList<String> myCards = new ArrayList<String>(); // karty klienta
	private volatile ArrayList<String> deskCards = new ArrayList<String>(); // karty na stole

	// vrati cislo hraca klienta
	public int getPlayerNo() {
		return playerNo;
	}

	// vrati chat text
	public String getChatText() {
		return chatText;
	}

	// vrati hracov, ktori su momentalne v hre
	public LinkedList<Integer> getPlayersInGame() {
		return playersInGame;
	}

	// vrati karty klienta
	public ArrayList<String> getMyCards() {
		return myCards;
	}

	// nastavi karty klienta
	public void setMyCards(ArrayList<String> myCards) {
		this.myCards = myCards;
	}

	// vrati karty na stole
	public ArrayList<String> getDeskCards() {
		return deskCards;
	}

	// ci hrac klienta uz bol priradeny
	public boolean isPlayerAssigned() {
		return playerAssigned;
	}

	// nastavi, ze hrac uz bol priradeny
	public void setPlayerAssigned() {
		playerAssigned = true;
	}

	// ci sa uz zobrazil trumf
	public boolean isTrumpRevealed() {
		return trumpRevealed;
	}

	// nastavi, ze trumf uz bol zobrazeny
	public void setTrumpRevealed() {
		this.trumpRevealed = true;
	}

	// vrati trumf
	public int getTrump() {
		return trump;
	}

	// nastavi trumf
	public void setTrump(int trump) {
		this.trump = trump;
	}

	// vrati hraca, ktory moentalne hra
	public int getCurrentlyPlayingPlayer() {
		return currentlyPlayingPlayer;
	}
	
	// nastavi hraca, ktory musi hrat v tomto kole
	public void setCurrentlyPlayingPlayer(int currentlyPlayingPlayer) {
		this.currentlyPlayingPlayer = currentlyPlayingPlayer;
	}
	
	// vrati prvu oznacenu kartu
	public int getChosenCard1() {
		return chosenCard1;
	}

	// vrati druhu oznacenu kartu
	public int getChosenCard2() {
		return chosenCard2;
	}

	// nastavi prvu oznacenu kartu, ak nie je zhodna s druhou
	public boolean setChosenCard1(int chosenCard1) {
		// 0 means no card is selected and is always accepted. Any other value equal to the other
		// selection is refused, so two selections never name the same card through these setters.
		if (chosenCard1 == 0 || chosenCard2 != chosenCard1) {
			this.chosenCard1 = chosenCard1;
			return true;
		}
		return false;
	}
	
	// nastavi druhu oznacenu kartu, ak nie je zhodna s prvou
	public boolean setChosenCard2(int chosenCard2) {
		if (chosenCard2 == 0 || chosenCard1 != chosenCard2) {
			this.chosenCard2 = chosenCard2;
			return true;
		}
		return false;
	}
	
	// vymeni oznacene karty
	public void swapChosenCards() {
		int temp = chosenCard1;
		chosenCard1 = chosenCard2;
		chosenCard2 = temp;
	}
	
	/**
	 * Created eagerly and reached only through getKlient, because the constructor is private.
	 */
	private static final DurakKlient KLIENT = new DurakKlient(); // privatny klient pre singleton

	// staticka metoda, ktora vracia klienta
	public static DurakKlient getKlient() {
		return KLIENT;
	}

	private DurakKlient() { // konstruktor
		socket = null;
		out = null;
		in = null;
		playersInGame.add(1);
	}

	/**
	 * Metoda pre nadviazanie spojenia so serverom, vyhadzuje vynimku
	 * ConnectException
	 **/
	public void nadviazSpojenie(String host, int port) throws ConnectException {
		try {
			socket = new Socket(host, port);
			// The 5000 ms timeout covers only the wait for the player assignment. prijmi sets it
			// back to 0 afterwards.
			socket.setSoTimeout(5000);
			out = new PrintWriter(socket.getOutputStream(), true);
			in = new BufferedReader(new InputStreamReader(
					socket.getInputStream()));
		} catch (UnknownHostException e) {
			JOptionPane.showMessageDialog(null, "Unknown host PC!", "Error",
					JOptionPane.ERROR_MESSAGE);
			throw new ConnectException();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, "No I/O.", "Error",
					JOptionPane.ERROR_MESSAGE);
			throw new ConnectException();
		}
	}

	/**
	 * Metoda pre prijatie správ zo servera. Vyhadzuje vynimku SocketException
	 **/
	public void prijmi() throws SocketException {
		// The first call reads one line and expects "playerAssigned N". Later calls start a reader
		// thread that runs until the connection fails, so it must be started only once.
		if (!playerAssigned) {
			try {
				sprava = in.readLine();
				if (sprava == null) // server ukoncil spojenie
					throw new IOException();
				if (sprava.startsWith("playerAssigned")) {
					playerNo = Integer.valueOf(sprava.split(" ")[1]);

					// oznami observerom priradene cislo hraca
					setChanged();
					notifyObservers(playerNo);
					// With no timeout, the endless reader thread can block between server messages
					// without a timeout error.
					socket.setSoTimeout(0);
				}
			} catch (IOException e) {
				JOptionPane.showMessageDialog(null,
						"No request sent. Possibly max number of players reached.",
						"Error", JOptionPane.ERROR_MESSAGE);
				throw new SocketException();
			}

		} else
			new Thread() { // thread pre kontinualne citanie zo servera
				public void run() {
					while (true) {
						try {
							sprava = in.readLine();
							if (sprava == null) // server ukoncil spojenie
								throw new IOException();
							if (sprava.startsWith("CHAT")) {
								chatText = sprava;
								setChanged();
								notifyObservers(chatText);
							} else if (sprava.startsWith("DEAL")) {
								chatText = sprava;
								// substring(5) skips "DEAL ". For example, "DEAL 3 17 25" adds
								// "3", "17" and "25".
								myCards.addAll(Arrays.asList(sprava
										.substring(5).split(" ")));
								setChanged();
								notifyObservers(myCards);
							} else if (sprava.startsWith("CURRENTP")) {
								setChanged();
								notifyObservers(sprava);
							} else if (sprava.startsWith("GIVE")) {
								// A desk entry is four space-separated fields, the first being the
								// card code. Five tokens carry one entry and nine carry two.
								if(sprava.split(" ").length == 5)
									deskCards.add(
											sprava.split(" ")[1] + " " +
											sprava.split(" ")[2] + " " +
											sprava.split(" ")[3] + " " +
											sprava.split(" ")[4]
											);
								else if(sprava.split(" ").length == 9) {
									deskCards.add(
											sprava.split(" ")[1] + " " +
											sprava.split(" ")[2] + " " +
											sprava.split(" ")[3] + " " +
											sprava.split(" ")[4]
											);
									deskCards.add(
											sprava.split(" ")[5] + " " +
											sprava.split(" ")[6] + " " +
											sprava.split(" ")[7] + " " +
											sprava.split(" ")[8]
											);
								}
								setChanged();
								notifyObservers(deskCards);
							} else if (sprava.startsWith("REVEAL")) {
								setChanged();
								notifyObservers(sprava);
							} else if (sprava.startsWith("TAKE")) {
								// The third token is how many entries to drop from the top of the
								// desk. For example, with size 5 and count 2, indexes 4 and 3 go.
								int povodnyPocet = deskCards.size();
								int novyPocet = povodnyPocet
										- Integer.parseInt(sprava.split(" ")[2]);
								for (int i = (povodnyPocet - 1); i >= novyPocet; i--)
									deskCards
											.remove(deskCards.get(i));
								setChanged();
								notifyObservers(deskCards);
							}  else if (sprava.startsWith("VICTORY")) {
								setChanged();
								notifyObservers(sprava);
							} else if (sprava.equals("DISCONNECT")) {
								JOptionPane
										.showMessageDialog(
												null,
												"Client still in game is disconnected. The game will end now.",
												"Error",
												JOptionPane.ERROR_MESSAGE);
								System.exit(-1);
							}
						} catch (IOException e) {
							// With a single player in the list, the read error only ends the
							// thread.
							if(getPlayersInGame().size() > 1) {
								JOptionPane
										.showMessageDialog(
												null,
												"Error during reading message from server.",
												"Error",
												JOptionPane.ERROR_MESSAGE);
								System.exit(-1);
							}
							return; // spojenie skoncilo, vlakno konci
						}
					}
				}
			}.start();
	}

	
	/**
	 * Metoda pre validovanie kart, vraciam true ak sa da dat na stol, false ak nie sa da
	 * **/
	public boolean validujKarty() {
		// Codes only beat higher within a suit. Before the trump is revealed, only a higher card
		// of the top card's suit is accepted. After it, any trump also beats a non-trump top, and
		// a trump top needs a higher trump.
		if(deskCards.isEmpty() && chosenCard1 != 0) 			// ak nie su ziadne karty na stole a je vybrana karta(znaci myCards.size() > 0)
			return true;
		if(myCards.size() > 1 && (chosenCard1 == 0 || chosenCard2 == 0)) // ak ma hrac viac ako jednu kartu a nie je vybrana ziadna alebo len jedna karta
			return false;
		if(myCards.size() == 1 && chosenCard1 == 0)  // ak ma hrac iba jednu kartu a nie je oznacena
			return false;
		if(deskCards.isEmpty())
			return true;
		// The top card is the first field of the last desk entry.
		int vrchnaKarta =  Integer.parseInt(deskCards.get(deskCards.size() - 1).split(" ")[0]);
		
		if(!trumpRevealed) {															// ak sa nezobrazil este trumf
			// For example, top D9 (11) and chosen DQ (14) share suit 2, so the move is accepted.
			if(vratFarbu(chosenCard1) == vratFarbu(vrchnaKarta) && chosenCard1 > vrchnaKarta)
				return true;
			else
				return false;
		} else {
			if(vratFarbu(vrchnaKarta) == vratFarbu(trump)) {											// ak je vrchna karta trumf 
				if(vratFarbu(chosenCard1) == vratFarbu(vrchnaKarta) && chosenCard1 > vrchnaKarta)
					return true;
			} else {																			// ak vrchna karta nie je trumf
				if(vratFarbu(chosenCard1) == vratFarbu(vrchnaKarta) && chosenCard1 > vrchnaKarta)
					return true;
				else if(vratFarbu(chosenCard1) == vratFarbu(trump))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * hrac vezme karty zo stolu
	 * @return pocet prebranych kariet
	 */
	int vezmiKarty() {
		// Once the trump is revealed, the whole desk is taken. Before that, the top card is taken,
		// then further cards while they share the original top's suit. When the trump is
		// unrevealed, the desk must not be empty.
		int pocetOdobranychKariet;
		if(trumpRevealed) {
			for(String d : deskCards)
				myCards.add(d.split(" ")[0]);
			pocetOdobranychKariet = deskCards.size();
			deskCards.removeAll(deskCards);
		} else {
			int vrchnaKarta =  Integer.parseInt(deskCards.get(deskCards.size() - 1).split(" ")[0]);
			pocetOdobranychKariet = 1;
			try {
				// Taken cards go in before the hand's last card.
				myCards.add(myCards.size() - 1, deskCards.get(deskCards.size() - 1).split(" ")[0]);
				deskCards.remove(deskCards.size() - 1);
				// Stops when the suit changes or when get(-1) on an emptied desk throws.
				while(vratFarbu(vrchnaKarta) == vratFarbu(Integer.parseInt(deskCards.get(deskCards.size() - 1).split(" ")[0]))) {
					myCards.add(myCards.size() - 1, deskCards.get(deskCards.size() - 1).split(" ")[0]);
					deskCards.remove(deskCards.size() - 1);
					pocetOdobranychKariet++;
				}
			} catch(IndexOutOfBoundsException e) {
				// stol sa vyprazdnil, cyklus konci
			}		
		}
		setChanged();
		notifyObservers(myCards);
		return pocetOdobranychKariet;
	}
	

	/**
	 * Suit of a code: 1 to 8 gives 1, 9 to 16 gives 2, 17 to 24 gives 3, 25 to 32 gives 4,
	 * anything else gives 0. For example, 19 gives 3.
	 */
	public int vratFarbu(int f) {
		if(f >= CardsPack.C7 && f <= CardsPack.CA)
			return 1;
		else if(f >= CardsPack.D7 && f <= CardsPack.DA)
			return 2;
		else if(f >= CardsPack.H7 && f <= CardsPack.HA)
			return 3;
		else if(f >= CardsPack.S7 && f <= CardsPack.SA)
			return 4;
		else 
			return 0;
	}
}
