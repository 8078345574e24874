/*
 * Runs the game window for a networked card game, in which one window hosts the server as player 1
 * and every other window joins as a client. It observes whichever DurakServer or DurakKlient it
 * created. Button and mouse handlers read the hand and the chosen cards from that object, check
 * the choice and send text messages such as GIVE, TAKE, REVEAL, VICTORY, CURRENTP and CHAT; a host
 * window also passes its own messages to aktualizujData. update receives those messages and the
 * changed hand or pile lists, then redraws the 32 hand slots, the layered pile cards and the turn
 * buttons. Most methods try klient first and drop into a server branch when a NullPointerException
 * is raised, which is how a host window, whose klient is null, gets its path. Helper threads poll
 * every 50 ms on deskCards and repaintCheck, so the turn is handed on only after the pile on
 * screen matches the model.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.jdesktop.swingx.JXImagePanel;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Observer of one DurakKlient or one DurakServer, never both in practice, because starting either
 * role disables the controls of the other. Every handler below picks its branch by whether klient
 * is set, so the same window code serves player 1, who hosts, and players 2 to 4, who connect.
 */
public class PepanDurak extends javax.swing.JFrame implements Observer
{
    /**
     * Set only by the Connect button. While it stays null, each try-klient-first method raises a
     * NullPointerException on its first use of it and carries on in its server branch.
     */
    DurakKlient klient;
    /**
     * Set only by Start server. That window is player 1, which is why the server branches write 1
     * into CHAT, REVEAL, TAKE and VICTORY messages and compare the current player with "1".
     */
    DurakServer server;
    /**
     * Scratch fields reused by the constructor and by goButton. Each card file is read, wrapped in
     * an ImageIcon and scaled to the 71 by 96 card size before it is set on a panel.
     */
    Image image;
    BufferedImage bufferedImage;
    Image tempImage;
    Image image2;
    BufferedImage bufferedImage2;
    Image tempImage2;
    /**
     * Scratch fields shared by setupTrumps and revealTrump for the image shown on the
     * revealed-trump panels.
     */
    Image trumpImage;
    BufferedImage trumpBufferedImage;
    Image trumpTempImage;
    /**
     * Hand slots in screen order: cards.get(i) is the panel jXImagePanel(i+1), bound by the
     * constructor through reflection. prekresliKarty writes card i of the hand into slot i, and
     * the click listener on slot i passes i to myDeckJXImagePanelMouseClicked.
     */
    ArrayList<JXImagePanel> cards = new ArrayList<JXImagePanel>();
    /**
     * Card faces for CardsPack.C7 to CardsPack.SA, each at list index card number minus one and
     * already scaled to 71 by 96.
     */
    ArrayList<Image> cardImages = new ArrayList<Image>();
    /**
     * Pile cards currently on the content pane, in pile order. It is volatile because helper
     * threads poll its size against the model's pile size. vykresliKartuVKope appends to it and
     * zmazOdobraneKartyVKope trims it from the end.
     */
    volatile ArrayList<RotateImage> deskCards = new ArrayList<RotateImage>();
    /**
     * Content-pane index at which the next pile card is inserted. Swing paints a lower index above
     * a higher one, so each new card is given 32 minus the new pile size, one lower than the card
     * before it: the first card goes in at 31, the second at 30, the third at 29.
     */
    int vrchnaKartaPoloha = 32;
    /**
     * Pile size recorded at the end of the last pile notification. The difference to the new size
     * tells update whether one card was played, two cards were played or cards were taken away.
     */
    int predoslyPocetKariet = 0;
    /**
     * Working value for the next player's number. It is stepped up from the current player and
     * wrapped past the highest number still in the game before it is sent in CURRENTP.
     */
    int nasledujuciHrac;
    /**
     * Player count at the deal, 2, 3 or 4. The VICTORY threads subtract the number of players
     * still listed from it to choose the place label of a winner.
     */
    int povodnyPocetHracov;
    int terajsiPocetHracov;
    /**
     * Card back image. It is shown on hand slots that hold no card and on revealed-trump panels
     * until a REVEAL message replaces it.
     */
    File rubFile = new File("rub.png");
    Image ikona;
    /**
     * Children of the client panel and of the server panel, captured once. Starting a server
     * disables every client control, and connecting disables every server control.
     */
    Component[] klientskeKomponenty;
    Component[] serveroveKomponenty;
    /**
     * Holds the frame size across the resize to 1000 by 1000 and back that the drawing methods use
     * to force a fresh layout and repaint.
     */
    Dimension tempDimension;
    /**
     * False while a pile card is being added or removed and true once that is done. The pile
     * handler in update polls it after a change and only then records the new pile size.
     */
    boolean repaintCheck = false;

    /**
     * True until the first hand notification has been handled. That first hand is the dealt one:
     * its last card becomes the trump, and on a client its size tells how many players are in the
     * game.
     */
    boolean beforeFirstMyCardsRepaint = true;

    /**
     * Threads that update starts for a VICTORY message. goButton waits on them after the last card
     * is played, and the CURRENTP handler joins them, so the winner is out of playersInGame before
     * the next turn is judged.
     */
    Thread klientVictoryThread;
    Thread serverVictoryThread;
    
    /**
     * Sound mode 0 to 5, as explained on the Settings tab. It is read from sound.ini, written by
     * soundButton and must stay within the six combo box entries, because the constructor selects
     * it by index.
     */
    int soundSettings;
    /**
     * Reader chain reused for sound.ini and for logodata.dat.
     */
    FileInputStream fis;
    DataInputStream dis;
    BufferedReader br;

    /**
     * Logo images decoded from the two lines of logodata.dat and shown on the About tab.
     */
    BufferedImage logo1Image;
    BufferedImage logo2Image;
    
    /**
     * Builds the layout, then loads settings and images. Order matters: the panel children are
     * captured right after initComponents, the 32 hand slots are bound before any hand can arrive,
     * and the checkbox and sound combo are set last.
     */
    public PepanDurak()
    {
        // Must run first, since every later step in the constructor uses the components created
        // here.
        initComponents();
        //sound settings nacitanie
        try{
            // Only the first line of sound.ini is read, as an integer. A file that cannot be
            // opened, an empty file or a line that is not a number all end in the catch with mode
            // 0.
            fis = new FileInputStream("sound.ini");
            dis = new DataInputStream(fis);
            br = new BufferedReader(new InputStreamReader(dis));
            soundSettings = Integer.parseInt(br.readLine());
            dis.close();
        }catch(Exception e){soundSettings=0;
            // Closes the file also after a bad line. With no file, dis is null.
            try{dis.close();}catch(Exception ex){}}
        // Captured once here so the start and connect handlers can disable the opposite role's
        // controls by looping over these arrays.
        klientskeKomponenty = clientPanel.getComponents();
        serveroveKomponenty = serverPanel.getComponents();
        // The same HSB green is given to the frame and the revealed-trumps panel so the panel
        // blends into the table.
        this.getContentPane().setBackground(Color.getHSBColor(0.3f, 0.95f, 0.75f));
        revealedTrumpsPanel.setBackground(Color.getHSBColor(0.3f, 0.95f, 0.75f));
        // The main frame takes trumf_rub.png as its icon and the about window takes rub.png; ikona
        // is reused for both.
        ikona = Toolkit.getDefaultToolkit().getImage("trumf_rub.png");
        this.setIconImage(ikona);
        ikona = Toolkit.getDefaultToolkit().getImage("rub.png");
        aboutFrame.setIconImage(ikona);
        // Card numbers run from CardsPack.C7 to CardsPack.SA. ArrayList.add at i-1 needs the first
        // card to land at index 0 and each next one at the current size, so these constants must
        // be consecutive and start at 1; any other numbering makes add throw, and that exception
        // is not caught here.
        int i=CardsPack.C7;
        // A failed image read jumps to the IOException catch at the end of the constructor, which
        // skips every later step, including the logos, the auto-arrange default and the sound
        // selection.
        try
        {
            for(;i<=CardsPack.SA;i++)
            {
                bufferedImage = ImageIO.read(new File(CardsPack.returnCardString(i)+".png"));
                image = new ImageIcon(bufferedImage).getImage();
                tempImage = image.getScaledInstance(71, 96, Image.SCALE_FAST);
                cardImages.add(i-1, tempImage);
            }
            // Takes off the RotateImage placed by the layout. Pile cards are added later as
            // separate clones by vykresliKartuVKope, at the same bounds.
            this.getContentPane().remove(rotateImage);
            bufferedImage = ImageIO.read(new File("trumf_rub.png"));
            image = new ImageIcon(bufferedImage).getImage();
            tempImage = image.getScaledInstance(71, 96, Image.SCALE_FAST);
            // The trump slot is sized for a 71-pixel-wide card; the image set below is the back
            // used for a hidden trump.
            trumfJXImagePanel.setSize(71, 96*10);
            trumfJXImagePanel.setImage(tempImage);
            trumfJXImagePanel.repaint();
            // Placeholder image for the two chosen-card slots and for all four revealed-trump
            // panels until setupTrumps or revealTrump replaces it.
            bufferedImage = ImageIO.read(new File("placeholder.png"));
            image = new ImageIcon(bufferedImage).getImage();
            tempImage = image.getScaledInstance(71, 96, Image.SCALE_FAST);
            placeholderJXImagePanel1.setSize(71, 96);
            placeholderJXImagePanel1.setImage(tempImage);
            placeholderJXImagePanel1.repaint();
            placeholderJXImagePanel2.setSize(71, 96);
            placeholderJXImagePanel2.setImage(tempImage);
            placeholderJXImagePanel2.repaint();
            revealedTrumpP1JXImagePanel.setSize(71, 96);
            revealedTrumpP1JXImagePanel.setImage(tempImage);
            revealedTrumpP1JXImagePanel.repaint();
            revealedTrumpP2JXImagePanel.setSize(71, 96);
            revealedTrumpP2JXImagePanel.setImage(tempImage);
            revealedTrumpP2JXImagePanel.repaint();
            revealedTrumpP3JXImagePanel.setSize(71, 96);
            revealedTrumpP3JXImagePanel.setImage(tempImage);
            revealedTrumpP3JXImagePanel.repaint();
            revealedTrumpP4JXImagePanel.setSize(71, 96);
            revealedTrumpP4JXImagePanel.setImage(tempImage);
            revealedTrumpP4JXImagePanel.repaint();
            // Card back set on each hand slot until prekresliKarty draws a dealt hand over it.
            bufferedImage = ImageIO.read(rubFile);
            image = new ImageIcon(bufferedImage).getImage();
            tempImage = image.getScaledInstance(71, 96, Image.SCALE_FAST);
            // Binds the 32 hand panels into cards by field name, so slot cardIndex is the panel
            // numbered cardIndex plus one. Renaming a panel field makes getDeclaredField throw,
            // and the empty catches then skip that slot.
            for(int cardIndex=0;cardIndex<32;cardIndex++)
            {
                try
                {
                    // A private field of this same class can be read through reflection without
                    // setAccessible, because the access check is made against this class.
                    cards.add(cardIndex, (JXImagePanel) this.getClass().getDeclaredField("jXImagePanel"+(cardIndex+1)).get(this));
                    cards.get(cardIndex).setSize(71, 96);
                    cards.get(cardIndex).setImage(tempImage);
                    cards.get(cardIndex).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    // The loop variable changes on each pass, so an anonymous class cannot capture
                    // it. setIndex stores the slot number in the listener and returns the
                    // listener, which lets it be created and configured in one expression.
                    cards.get(cardIndex).addMouseListener(new MouseAdapter()
                    {
                        int index;
                        public MouseAdapter setIndex(int i)
                        {
                            index = i;
                            return this;
                        }
                        @Override
                        public void mouseClicked(MouseEvent evt)
                        {
                            // Passes the slot index, not a card number; the handler looks up the
                            // card through the current hand list.
                            myDeckJXImagePanelMouseClicked(evt, index);
                        }
                    }.setIndex(cardIndex));
                    cards.get(cardIndex).repaint();
                }catch(IllegalArgumentException ex){}
                catch(IllegalAccessException ex){}
                catch(NoSuchFieldException ex){}
                catch(SecurityException ex){}
            }
            // logo sa nacitava z logodata.dat ako bajty oddelene medzerami
            byte[] logo1 = new byte[24576];
            // Each logo buffer holds at most 24576 bytes, so each line of logodata.dat may carry
            // at most that many numbers, each a decimal that Byte.valueOf accepts. Bytes not
            // filled stay zero at the end of the buffer.
            byte[] logo2 = new byte[24576];
            fis = new FileInputStream("logodata.dat");
            dis = new DataInputStream(fis);
            br = new BufferedReader(new InputStreamReader(dis));
            // The file must have at least two lines; with fewer, stringLogo2 is null and the split
            // below throws a NullPointerException, which is not caught here.
            String stringLogo1 = br.readLine();
            String stringLogo2 = br.readLine();
            dis.close();
            // Lines are split on single spaces, so two spaces in a row yield an empty token that
            // Byte.valueOf rejects with a NumberFormatException.
            String[] arrayLogo1 = stringLogo1.split(" ");
            String[] arrayLogo2 = stringLogo2.split(" ");
            for(int k=0;k<arrayLogo1.length;k++)
                logo1[k] = Byte.valueOf(arrayLogo1[k]);
            for(int k=0;k<arrayLogo2.length;k++)
                logo2[k] = Byte.valueOf(arrayLogo2[k]);
            // ImageIO.read chooses the image format from the bytes themselves and returns null
            // when no reader matches, in which case the panel is given a null image.
            InputStream in = new ByteArrayInputStream(logo1);
            logo1Image = ImageIO.read(in);
            in = new ByteArrayInputStream(logo2);
            logo2Image = ImageIO.read(in);
            // Fixed sizes for the two logos, matching the gap the About tab's layout leaves
            // between them.
            logo1ImagePanel.setSize(330, 78);
            logo1ImagePanel.setImage(logo1Image);
            logo1ImagePanel.repaint();
            logo2ImagePanel.setSize(157, 193);
            logo2ImagePanel.setImage(logo2Image);
            logo2ImagePanel.repaint();

            // Auto-arrange is switched on by default. These two settings are only applied when
            // every image above loaded without an IOException.
            arrangeCheckBox.setSelected(true);
            // Selects the saved mode by index; a value outside 0 to 5 makes setSelectedIndex throw
            // IllegalArgumentException.
            soundComboBox.setSelectedIndex(soundSettings);
        }catch(IOException ex){}
    }

    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents()
    {

        // Second top-level window, opened by the ? button. It keeps JFrame's default close action,
        // so closing it only hides it and the same instance is shown again later.
        aboutFrame = new JFrame();
        aboutTabbedPane = new JTabbedPane();
        rulesPanel = new JPanel();
        rulesLabel = new JLabel();
        aboutPanel = new JPanel();
        logo1ImagePanel = new JXImagePanel();
        logo2ImagePanel = new JXImagePanel();
        aboutLabel1 = new JLabel();
        aboutLabel2 = new JLabel();
        aboutLabel4 = new JLabel();
        aboutLabel5 = new JLabel();
        aboutLabel6 = new JLabel();
        aboutLabel3 = new JLabel();
        settingsPanel = new JPanel();
        soundHeadingLabel = new JLabel();
        soundLabel1 = new JLabel();
        soundLabel2 = new JLabel();
        soundLabel3 = new JLabel();
        soundButton = new JButton();
        soundComboBox = new JComboBox<>();
        jXImagePanel1 = new JXImagePanel();
        jXImagePanel2 = new JXImagePanel();
        jXImagePanel3 = new JXImagePanel();
        jXImagePanel4 = new JXImagePanel();
        jXImagePanel5 = new JXImagePanel();
        jXImagePanel6 = new JXImagePanel();
        jXImagePanel7 = new JXImagePanel();
        jXImagePanel8 = new JXImagePanel();
        jXImagePanel9 = new JXImagePanel();
        jXImagePanel10 = new JXImagePanel();
        jXImagePanel11 = new JXImagePanel();
        jXImagePanel12 = new JXImagePanel();
        jXImagePanel13 = new JXImagePanel();
        jXImagePanel14 = new JXImagePanel();
        jXImagePanel15 = new JXImagePanel();
        jXImagePanel16 = new JXImagePanel();
        jXImagePanel17 = new JXImagePanel();
        jXImagePanel18 = new JXImagePanel();
        jXImagePanel19 = new JXImagePanel();
        jXImagePanel20 = new JXImagePanel();
        jXImagePanel21 = new JXImagePanel();
        jXImagePanel22 = new JXImagePanel();
        jXImagePanel23 = new JXImagePanel();
        jXImagePanel24 = new JXImagePanel();
        jXImagePanel25 = new JXImagePanel();
        jXImagePanel26 = new JXImagePanel();
        jXImagePanel27 = new JXImagePanel();
        jXImagePanel28 = new JXImagePanel();
        jXImagePanel29 = new JXImagePanel();
        jXImagePanel30 = new JXImagePanel();
        jXImagePanel31 = new JXImagePanel();
        jXImagePanel32 = new JXImagePanel();
        clientPanel = new JPanel();
        connectToServerButton = new JButton();
        addressLabel = new JLabel();
        addressTextField = new JTextField();
        portLabel = new JLabel();
        portTextField = new JTextField();
        serverPanel = new JPanel();
        startServerButton = new JButton();
        dealButton = new JButton();
        playersLabel = new JLabel();
        playersComboBox = new JComboBox<>();
        serverPortLabel = new JLabel();
        serverPortTextField = new JTextField();
        firstPlayerComboBox = new JComboBox<>();
        currentPlayerLabel = new JLabel();
        playerNumberLabel = new JLabel();
        chatLabel = new JLabel();
        chatTextField = new JTextField();
        sendChatButton = new JButton();
        chatScrollPane = new JScrollPane();
        chatTextArea = new JTextArea();
        revealTrumpButton = new JButton();
        revealTrumpLabel = new JLabel();
        placeholderJXImagePanel1 = new JXImagePanel();
        goButton = new JButton();
        placeholderJXImagePanel2 = new JXImagePanel();
        revealedTrumpsPanel = new JPanel();
        revealedTrumpsLabel = new JLabel();
        revealedTrumpP1JXImagePanel = new JXImagePanel();
        p1TrumpLabel = new JLabel();
        revealedTrumpP2JXImagePanel = new JXImagePanel();
        p2TrumpLabel = new JLabel();
        revealedTrumpP3JXImagePanel = new JXImagePanel();
        p3TrumpLabel = new JLabel();
        revealedTrumpP4JXImagePanel = new JXImagePanel();
        p4TrumpLabel = new JLabel();
        p1CardCountsLabel = new JLabel();
        p2CardCountsLabel = new JLabel();
        p3CardCountsLabel = new JLabel();
        p4CardCountsLabel = new JLabel();
        trumfJXImagePanel = new JXImagePanel();
        rotateImage = new RotateImage();
        takeCardsButton = new JButton();
        iSTLabel = new JLabel();
        iiNDLabel = new JLabel();
        iiiRDLabel = new JLabel();
        ivTHLabel = new JLabel();
        swapButton = new JButton();
        aboutButton = new JButton();
        arrangeCheckBox = new JCheckBox();
        arrangeButton = new JButton();

        aboutFrame.setTitle("Rules & About");
        aboutFrame.setMinimumSize(new Dimension(800, 800));

        aboutTabbedPane.setBackground(new Color(0, 153, 0));
        aboutTabbedPane.setMinimumSize(new Dimension(800, 800));
        aboutTabbedPane.setPreferredSize(new Dimension(592, 800));

        rulesPanel.setBackground(new Color(255, 255, 255));
        rulesPanel.setMinimumSize(new Dimension(800, 650));
        rulesPanel.setPreferredSize(new Dimension(800, 650));

        // HTML text lets the label wrap the long rules inside the fixed 776-pixel width the layout
        // gives it.
        rulesLabel.setFont(new Font("Tahoma", 1, 10));
        rulesLabel.setText("<html>The goal of this game is to get rid of all cards in your hand. The winner is the player who achieve this first. The  last player who is left with all the cards is called Durak. It is a game for two to four players.<br><br>  If 2 players are playing, each player gets 16 cards at the beginning of the game.<br> If 3 players are playing, first two players gets 11 cards and the last player gets 10 cards at the beginning of the game.<br> If 4 players are playing, each player gets 8 cards at the beginning of the game.<br><br>  One of the cards for each player is so-called trump card.<br><br>   You must follow these rules:<br><br> If the pile is empty you choose one arbitrary card from your hand.<br><br> If the pile is not empty you have to<br><br> 1. if your trump is not yet revealed:<br><br> a) You have to choose two cards from your hand. The first card must be of the same suit as the card on the top of  the pile and must be higher than that card, the second card is arbitrary.<br><br> b) You can take cards. You will take the card from the top of the pile and all cards directly under this card that have the same suit (if any).<br><br> 2. if your trump is already revealed:<br><br> a) You have to choose two cards from your hand. If the card on the top of the pile is of the different suit than  your trump you can choose any card of your trump suit as the first card or you can choose higher card of the same  suit as the one on the top of the pile. If the card on the top of the pile is of the same suit as your trump, you have to choose higher card than that card of the same suit. The second card is arbitrary.<br><br> b) You can take cards. You will take all the cards from the pile.<br><br>  Game description:<br><br>  This game is a LAN game, it can be played on LAN (physical or virtual such as Hamachi) network.<br><br> The game is started by first players with \"Start server\" button. Before clicking this button, player chooses values  from combo boxes labeled \"Players\". The first combo box determines number of players in game (2, 3, 4). The second  combo box determines which player starts first (# as random value, 1, 2, 3, 4). The first player acts as a server.<br><br> Other players act as clients. They connect to server with \"Connect to server\". They need to type host address  (mostly IP address, possibly host name) and corresponding port (default is 4444).<br><br> Area with 32 blue card placeholders is player's hand. On the bottom are four cards - revealed trumps for each player  as well as current count of cards of each player. This count is updated when player's turn begin. Two black card  placeholders represent cards that are chosen from player's hand. And finally a red card placeholder is the  placeholder for player's trump.<br><br>  Once all players are connected, the server player's \"Deal\" button is enabled. The game starts after pressing this  button. The cards are dealt.<br><br>   If it is player's turn, he/she chooses the first card hand by left-clicking on one of the cards from his/her hand  and the second card by right-clicking. They may be swapped with \"Swap\" button. Selection of cards is confirmed with  arrow \"&gt;\" button and if selection was valid, cards are proceeded to the pile and the next player's turn starts.<br> Cards are taken from the pile with \"Take cards button\" and trump is revealed with \"Reveal\" button.<br> Arrange button causes cards to be sorted according their suit and value. Ticking autoarrange automates this action  and cards are arranged each time player's turn starts.<br><br>  Known issues: See release-notes.txt</html>");

        GroupLayout rulesPanelLayout = new GroupLayout(rulesPanel);
        rulesPanel.setLayout(rulesPanelLayout);
        rulesPanelLayout.setHorizontalGroup(
            rulesPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(rulesPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(rulesLabel, GroupLayout.PREFERRED_SIZE, 776, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(32, Short.MAX_VALUE))
        );
        rulesPanelLayout.setVerticalGroup(
            rulesPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(rulesPanelLayout.createSequentialGroup()
                .addComponent(rulesLabel, GroupLayout.PREFERRED_SIZE, 759, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(147, Short.MAX_VALUE))
        );

        // Tab order is Rules, About, Settings; the sound controls live on the last tab.
        aboutTabbedPane.addTab("Rules", rulesPanel);

        aboutPanel.setBackground(new Color(255, 255, 255));

        GroupLayout logo1ImagePanelLayout = new GroupLayout(logo1ImagePanel);
        logo1ImagePanel.setLayout(logo1ImagePanelLayout);
        logo1ImagePanelLayout.setHorizontalGroup(
            logo1ImagePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        logo1ImagePanelLayout.setVerticalGroup(
            logo1ImagePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        GroupLayout logo2ImagePanelLayout = new GroupLayout(logo2ImagePanel);
        logo2ImagePanel.setLayout(logo2ImagePanelLayout);
        logo2ImagePanelLayout.setHorizontalGroup(
            logo2ImagePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        logo2ImagePanelLayout.setVerticalGroup(
            logo2ImagePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        aboutLabel1.setFont(new Font("Courier New", 1, 12));
        aboutLabel1.setText("Pepan Durak v. 09 Beta, 2011 by Example Studio - example games | www.studio.example | blog.studio.example");

        aboutLabel2.setFont(new Font("Courier New", 1, 12));
        aboutLabel2.setText("This version of this software is a freeware. It is intended for non-commercial use.");

        aboutLabel4.setFont(new Font("Courier New", 1, 12));
        aboutLabel4.setText("Site: pepandurak.studio.example Contact: contact@studio.example");

        aboutLabel5.setFont(new Font("Courier New", 1, 12));
        aboutLabel5.setText("Version of Rules: Rules Author (rules@studio.example)");

        aboutLabel6.setFont(new Font("Courier New", 1, 12));
        aboutLabel6.setText("Programmed by: Game Developer (developer@studio.example)");

        aboutLabel3.setFont(new Font("Courier New", 1, 12));
        aboutLabel3.setText("You may contact author if you intend to use this software or its part for commercial use.");

        GroupLayout aboutPanelLayout = new GroupLayout(aboutPanel);
        aboutPanel.setLayout(aboutPanelLayout);
        aboutPanelLayout.setHorizontalGroup(
            aboutPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(aboutPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(aboutPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(aboutLabel1)
                    .addGroup(aboutPanelLayout.createSequentialGroup()
                        .addComponent(logo1ImagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(192, 192, 192)
                        .addComponent(logo2ImagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(aboutLabel2)
                    .addComponent(aboutLabel5)
                    .addComponent(aboutLabel6)
                    .addComponent(aboutLabel4)
                    .addComponent(aboutLabel3))
                .addContainerGap(129, Short.MAX_VALUE))
        );
        aboutPanelLayout.setVerticalGroup(
            aboutPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(aboutPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(aboutLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(aboutLabel2)
                .addGap(3, 3, 3)
                .addComponent(aboutLabel3)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(aboutLabel4)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(aboutLabel6)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(aboutPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(aboutPanelLayout.createSequentialGroup()
                        .addGap(9, 9, 9)
                        .addGroup(aboutPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(aboutPanelLayout.createSequentialGroup()
                                .addGap(81, 81, 81)
                                .addComponent(logo1ImagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(aboutPanelLayout.createSequentialGroup()
                                .addGap(37, 37, 37)
                                .addComponent(logo2ImagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                    .addComponent(aboutLabel5))
                .addContainerGap(608, Short.MAX_VALUE))
        );

        aboutTabbedPane.addTab("About", aboutPanel);

        settingsPanel.setBackground(new Color(255, 255, 255));

        soundHeadingLabel.setFont(new Font("Tahoma", 1, 12));
        soundHeadingLabel.setText("SOUND SETTINGS");

        soundLabel1.setText("Set 0 for no beeps, 1 for single beep for player's own turn, 2 for double beep for player's own turn,");

        soundLabel2.setText("3 for single beep for each player's turn change, 4 for double beep for each player's turn change and");

        soundLabel3.setText("5 for single beep for each player's turn change and extra beep for player's own turn.");

        soundButton.setText("Set");
        soundButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                soundButtonActionPerformed(evt);
            }
        });

        // The entry index equals the sound mode, which is why the constructor and soundButton use
        // setSelectedIndex and getSelectedIndex rather than the item text.
        soundComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "0", "1", "2", "3", "4", "5" }));

        GroupLayout settingsPanelLayout = new GroupLayout(settingsPanel);
        settingsPanel.setLayout(settingsPanelLayout);
        settingsPanelLayout.setHorizontalGroup(
            settingsPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(settingsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(settingsPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(soundLabel1)
                    .addComponent(soundLabel2)
                    .addComponent(soundLabel3)
                    .addGroup(settingsPanelLayout.createSequentialGroup()
                        .addComponent(soundComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(soundButton))
                    .addComponent(soundHeadingLabel))
                .addContainerGap(327, Short.MAX_VALUE))
        );
        settingsPanelLayout.setVerticalGroup(
            settingsPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(settingsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(soundHeadingLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(settingsPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(soundComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(soundButton))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(soundLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(soundLabel2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(soundLabel3)
                .addContainerGap(786, Short.MAX_VALUE))
        );

        aboutTabbedPane.addTab("Settings", settingsPanel);

        GroupLayout aboutFrameLayout = new GroupLayout(aboutFrame.getContentPane());
        aboutFrame.getContentPane().setLayout(aboutFrameLayout);
        aboutFrameLayout.setHorizontalGroup(
            aboutFrameLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(aboutTabbedPane, GroupLayout.DEFAULT_SIZE, 823, Short.MAX_VALUE)
        );
        aboutFrameLayout.setVerticalGroup(
            aboutFrameLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(aboutFrameLayout.createSequentialGroup()
                .addComponent(aboutTabbedPane, GroupLayout.PREFERRED_SIZE, 934, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        // Closing the main frame ends the program, while the about window only hides.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Pepan Durak");
        setBackground(new Color(0, 204, 0));
        setMinimumSize(new Dimension(800, 650));
        // Absolute pixel positions. Each add below passes x, y, width and height, where -1 means
        // the component's preferred size.
        getContentPane().setLayout(new AbsoluteLayout());

        // The 32 hand slots form four rows of eight. Slot n, counting from 0, sits at x = 10 + 70
        // × (n mod 8) and y = 190 + 100 × (n div 8). Example: jXImagePanel11 is slot 10, row 1,
        // column 2, so it is placed at x = 150 and y = 290.
        jXImagePanel1.setBackground(new Color(204, 255, 255));
        jXImagePanel1.setDefaultImage(null);
        jXImagePanel1.setMaximumSize(new Dimension(71, 96));
        jXImagePanel1.setMinimumSize(new Dimension(71, 96));
        jXImagePanel1.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel1Layout = new GroupLayout(jXImagePanel1);
        jXImagePanel1.setLayout(jXImagePanel1Layout);
        jXImagePanel1Layout.setHorizontalGroup(
            jXImagePanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel1Layout.setVerticalGroup(
            jXImagePanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel1, new AbsoluteConstraints(10, 190, 70, -1));

        jXImagePanel2.setBackground(new Color(204, 255, 255));
        jXImagePanel2.setDefaultImage(null);
        jXImagePanel2.setMaximumSize(new Dimension(71, 96));
        jXImagePanel2.setMinimumSize(new Dimension(71, 96));
        jXImagePanel2.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel2Layout = new GroupLayout(jXImagePanel2);
        jXImagePanel2.setLayout(jXImagePanel2Layout);
        jXImagePanel2Layout.setHorizontalGroup(
            jXImagePanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel2Layout.setVerticalGroup(
            jXImagePanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel2, new AbsoluteConstraints(80, 190, 70, -1));

        jXImagePanel3.setBackground(new Color(204, 255, 255));
        jXImagePanel3.setDefaultImage(null);
        jXImagePanel3.setMaximumSize(new Dimension(71, 96));
        jXImagePanel3.setMinimumSize(new Dimension(71, 96));
        jXImagePanel3.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel3Layout = new GroupLayout(jXImagePanel3);
        jXImagePanel3.setLayout(jXImagePanel3Layout);
        jXImagePanel3Layout.setHorizontalGroup(
            jXImagePanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel3Layout.setVerticalGroup(
            jXImagePanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel3, new AbsoluteConstraints(150, 190, 70, -1));

        jXImagePanel4.setBackground(new Color(204, 255, 255));
        jXImagePanel4.setDefaultImage(null);
        jXImagePanel4.setMaximumSize(new Dimension(71, 96));
        jXImagePanel4.setMinimumSize(new Dimension(71, 96));
        jXImagePanel4.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel4Layout = new GroupLayout(jXImagePanel4);
        jXImagePanel4.setLayout(jXImagePanel4Layout);
        jXImagePanel4Layout.setHorizontalGroup(
            jXImagePanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel4Layout.setVerticalGroup(
            jXImagePanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel4, new AbsoluteConstraints(220, 190, 70, -1));

        jXImagePanel5.setBackground(new Color(204, 255, 255));
        jXImagePanel5.setDefaultImage(null);
        jXImagePanel5.setMaximumSize(new Dimension(71, 96));
        jXImagePanel5.setMinimumSize(new Dimension(71, 96));
        jXImagePanel5.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel5Layout = new GroupLayout(jXImagePanel5);
        jXImagePanel5.setLayout(jXImagePanel5Layout);
        jXImagePanel5Layout.setHorizontalGroup(
            jXImagePanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel5Layout.setVerticalGroup(
            jXImagePanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel5, new AbsoluteConstraints(290, 190, 70, -1));

        jXImagePanel6.setBackground(new Color(204, 255, 255));
        jXImagePanel6.setDefaultImage(null);
        jXImagePanel6.setMaximumSize(new Dimension(71, 96));
        jXImagePanel6.setMinimumSize(new Dimension(71, 96));
        jXImagePanel6.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel6Layout = new GroupLayout(jXImagePanel6);
        jXImagePanel6.setLayout(jXImagePanel6Layout);
        jXImagePanel6Layout.setHorizontalGroup(
            jXImagePanel6Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel6Layout.setVerticalGroup(
            jXImagePanel6Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel6, new AbsoluteConstraints(360, 190, 70, -1));

        jXImagePanel7.setBackground(new Color(204, 255, 255));
        jXImagePanel7.setDefaultImage(null);
        jXImagePanel7.setMaximumSize(new Dimension(71, 96));
        jXImagePanel7.setMinimumSize(new Dimension(71, 96));
        jXImagePanel7.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel7Layout = new GroupLayout(jXImagePanel7);
        jXImagePanel7.setLayout(jXImagePanel7Layout);
        jXImagePanel7Layout.setHorizontalGroup(
            jXImagePanel7Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel7Layout.setVerticalGroup(
            jXImagePanel7Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel7, new AbsoluteConstraints(430, 190, 70, -1));

        jXImagePanel8.setBackground(new Color(204, 255, 255));
        jXImagePanel8.setDefaultImage(null);
        jXImagePanel8.setMaximumSize(new Dimension(71, 96));
        jXImagePanel8.setMinimumSize(new Dimension(71, 96));
        jXImagePanel8.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel8Layout = new GroupLayout(jXImagePanel8);
        jXImagePanel8.setLayout(jXImagePanel8Layout);
        jXImagePanel8Layout.setHorizontalGroup(
            jXImagePanel8Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 71, Short.MAX_VALUE)
        );
        jXImagePanel8Layout.setVerticalGroup(
            jXImagePanel8Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel8, new AbsoluteConstraints(500, 190, -1, -1));

        jXImagePanel9.setBackground(new Color(204, 255, 255));
        jXImagePanel9.setDefaultImage(null);
        jXImagePanel9.setMaximumSize(new Dimension(71, 96));
        jXImagePanel9.setMinimumSize(new Dimension(71, 96));
        jXImagePanel9.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel9Layout = new GroupLayout(jXImagePanel9);
        jXImagePanel9.setLayout(jXImagePanel9Layout);
        jXImagePanel9Layout.setHorizontalGroup(
            jXImagePanel9Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel9Layout.setVerticalGroup(
            jXImagePanel9Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel9, new AbsoluteConstraints(10, 290, 70, -1));

        jXImagePanel10.setBackground(new Color(204, 255, 255));
        jXImagePanel10.setDefaultImage(null);
        jXImagePanel10.setMaximumSize(new Dimension(71, 96));
        jXImagePanel10.setMinimumSize(new Dimension(71, 96));
        jXImagePanel10.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel10Layout = new GroupLayout(jXImagePanel10);
        jXImagePanel10.setLayout(jXImagePanel10Layout);
        jXImagePanel10Layout.setHorizontalGroup(
            jXImagePanel10Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel10Layout.setVerticalGroup(
            jXImagePanel10Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel10, new AbsoluteConstraints(80, 290, 70, -1));

        jXImagePanel11.setBackground(new Color(204, 255, 255));
        jXImagePanel11.setDefaultImage(null);
        jXImagePanel11.setMaximumSize(new Dimension(71, 96));
        jXImagePanel11.setMinimumSize(new Dimension(71, 96));
        jXImagePanel11.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel11Layout = new GroupLayout(jXImagePanel11);
        jXImagePanel11.setLayout(jXImagePanel11Layout);
        jXImagePanel11Layout.setHorizontalGroup(
            jXImagePanel11Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel11Layout.setVerticalGroup(
            jXImagePanel11Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel11, new AbsoluteConstraints(150, 290, 70, -1));

        jXImagePanel12.setBackground(new Color(204, 255, 255));
        jXImagePanel12.setDefaultImage(null);
        jXImagePanel12.setMaximumSize(new Dimension(71, 96));
        jXImagePanel12.setMinimumSize(new Dimension(71, 96));
        jXImagePanel12.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel12Layout = new GroupLayout(jXImagePanel12);
        jXImagePanel12.setLayout(jXImagePanel12Layout);
        jXImagePanel12Layout.setHorizontalGroup(
            jXImagePanel12Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel12Layout.setVerticalGroup(
            jXImagePanel12Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel12, new AbsoluteConstraints(220, 290, 70, -1));

        jXImagePanel13.setBackground(new Color(204, 255, 255));
        jXImagePanel13.setDefaultImage(null);
        jXImagePanel13.setMaximumSize(new Dimension(71, 96));
        jXImagePanel13.setMinimumSize(new Dimension(71, 96));
        jXImagePanel13.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel13Layout = new GroupLayout(jXImagePanel13);
        jXImagePanel13.setLayout(jXImagePanel13Layout);
        jXImagePanel13Layout.setHorizontalGroup(
            jXImagePanel13Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel13Layout.setVerticalGroup(
            jXImagePanel13Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel13, new AbsoluteConstraints(290, 290, 70, -1));

        jXImagePanel14.setBackground(new Color(204, 255, 255));
        jXImagePanel14.setDefaultImage(null);
        jXImagePanel14.setMaximumSize(new Dimension(71, 96));
        jXImagePanel14.setMinimumSize(new Dimension(71, 96));
        jXImagePanel14.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel14Layout = new GroupLayout(jXImagePanel14);
        jXImagePanel14.setLayout(jXImagePanel14Layout);
        jXImagePanel14Layout.setHorizontalGroup(
            jXImagePanel14Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel14Layout.setVerticalGroup(
            jXImagePanel14Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel14, new AbsoluteConstraints(360, 290, 70, -1));

        jXImagePanel15.setBackground(new Color(204, 255, 255));
        jXImagePanel15.setDefaultImage(null);
        jXImagePanel15.setMaximumSize(new Dimension(71, 96));
        jXImagePanel15.setMinimumSize(new Dimension(71, 96));
        jXImagePanel15.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel15Layout = new GroupLayout(jXImagePanel15);
        jXImagePanel15.setLayout(jXImagePanel15Layout);
        jXImagePanel15Layout.setHorizontalGroup(
            jXImagePanel15Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel15Layout.setVerticalGroup(
            jXImagePanel15Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel15, new AbsoluteConstraints(430, 290, 70, -1));

        jXImagePanel16.setBackground(new Color(204, 255, 255));
        jXImagePanel16.setDefaultImage(null);
        jXImagePanel16.setMaximumSize(new Dimension(71, 96));
        jXImagePanel16.setMinimumSize(new Dimension(71, 96));
        jXImagePanel16.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel16Layout = new GroupLayout(jXImagePanel16);
        jXImagePanel16.setLayout(jXImagePanel16Layout);
        jXImagePanel16Layout.setHorizontalGroup(
            jXImagePanel16Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 71, Short.MAX_VALUE)
        );
        jXImagePanel16Layout.setVerticalGroup(
            jXImagePanel16Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel16, new AbsoluteConstraints(500, 290, -1, -1));

        jXImagePanel17.setBackground(new Color(204, 255, 255));
        jXImagePanel17.setDefaultImage(null);
        jXImagePanel17.setMaximumSize(new Dimension(71, 96));
        jXImagePanel17.setMinimumSize(new Dimension(71, 96));
        jXImagePanel17.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel17Layout = new GroupLayout(jXImagePanel17);
        jXImagePanel17.setLayout(jXImagePanel17Layout);
        jXImagePanel17Layout.setHorizontalGroup(
            jXImagePanel17Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel17Layout.setVerticalGroup(
            jXImagePanel17Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel17, new AbsoluteConstraints(10, 390, 70, -1));

        jXImagePanel18.setBackground(new Color(204, 255, 255));
        jXImagePanel18.setDefaultImage(null);
        jXImagePanel18.setMaximumSize(new Dimension(71, 96));
        jXImagePanel18.setMinimumSize(new Dimension(71, 96));
        jXImagePanel18.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel18Layout = new GroupLayout(jXImagePanel18);
        jXImagePanel18.setLayout(jXImagePanel18Layout);
        jXImagePanel18Layout.setHorizontalGroup(
            jXImagePanel18Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel18Layout.setVerticalGroup(
            jXImagePanel18Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel18, new AbsoluteConstraints(80, 390, 70, -1));

        jXImagePanel19.setBackground(new Color(204, 255, 255));
        jXImagePanel19.setDefaultImage(null);
        jXImagePanel19.setMaximumSize(new Dimension(71, 96));
        jXImagePanel19.setMinimumSize(new Dimension(71, 96));
        jXImagePanel19.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel19Layout = new GroupLayout(jXImagePanel19);
        jXImagePanel19.setLayout(jXImagePanel19Layout);
        jXImagePanel19Layout.setHorizontalGroup(
            jXImagePanel19Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel19Layout.setVerticalGroup(
            jXImagePanel19Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel19, new AbsoluteConstraints(150, 390, 70, -1));

        jXImagePanel20.setBackground(new Color(204, 255, 255));
        jXImagePanel20.setDefaultImage(null);
        jXImagePanel20.setMaximumSize(new Dimension(71, 96));
        jXImagePanel20.setMinimumSize(new Dimension(71, 96));
        jXImagePanel20.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel20Layout = new GroupLayout(jXImagePanel20);
        jXImagePanel20.setLayout(jXImagePanel20Layout);
        jXImagePanel20Layout.setHorizontalGroup(
            jXImagePanel20Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel20Layout.setVerticalGroup(
            jXImagePanel20Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel20, new AbsoluteConstraints(220, 390, 70, -1));

        jXImagePanel21.setBackground(new Color(204, 255, 255));
        jXImagePanel21.setDefaultImage(null);
        jXImagePanel21.setMaximumSize(new Dimension(71, 96));
        jXImagePanel21.setMinimumSize(new Dimension(71, 96));
        jXImagePanel21.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel21Layout = new GroupLayout(jXImagePanel21);
        jXImagePanel21.setLayout(jXImagePanel21Layout);
        jXImagePanel21Layout.setHorizontalGroup(
            jXImagePanel21Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel21Layout.setVerticalGroup(
            jXImagePanel21Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel21, new AbsoluteConstraints(290, 390, 70, -1));

        jXImagePanel22.setBackground(new Color(204, 255, 255));
        jXImagePanel22.setDefaultImage(null);
        jXImagePanel22.setMaximumSize(new Dimension(71, 96));
        jXImagePanel22.setMinimumSize(new Dimension(71, 96));
        jXImagePanel22.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel22Layout = new GroupLayout(jXImagePanel22);
        jXImagePanel22.setLayout(jXImagePanel22Layout);
        jXImagePanel22Layout.setHorizontalGroup(
            jXImagePanel22Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel22Layout.setVerticalGroup(
            jXImagePanel22Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel22, new AbsoluteConstraints(360, 390, 70, -1));

        jXImagePanel23.setBackground(new Color(204, 255, 255));
        jXImagePanel23.setDefaultImage(null);
        jXImagePanel23.setMaximumSize(new Dimension(71, 96));
        jXImagePanel23.setMinimumSize(new Dimension(71, 96));
        jXImagePanel23.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel23Layout = new GroupLayout(jXImagePanel23);
        jXImagePanel23.setLayout(jXImagePanel23Layout);
        jXImagePanel23Layout.setHorizontalGroup(
            jXImagePanel23Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel23Layout.setVerticalGroup(
            jXImagePanel23Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel23, new AbsoluteConstraints(430, 390, 70, -1));

        jXImagePanel24.setBackground(new Color(204, 255, 255));
        jXImagePanel24.setDefaultImage(null);
        jXImagePanel24.setMaximumSize(new Dimension(71, 96));
        jXImagePanel24.setMinimumSize(new Dimension(71, 96));

        GroupLayout jXImagePanel24Layout = new GroupLayout(jXImagePanel24);
        jXImagePanel24.setLayout(jXImagePanel24Layout);
        jXImagePanel24Layout.setHorizontalGroup(
            jXImagePanel24Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 71, Short.MAX_VALUE)
        );
        jXImagePanel24Layout.setVerticalGroup(
            jXImagePanel24Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel24, new AbsoluteConstraints(500, 390, -1, -1));

        jXImagePanel25.setBackground(new Color(204, 255, 255));
        jXImagePanel25.setDefaultImage(null);
        jXImagePanel25.setMaximumSize(new Dimension(71, 96));
        jXImagePanel25.setMinimumSize(new Dimension(71, 96));
        jXImagePanel25.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel25Layout = new GroupLayout(jXImagePanel25);
        jXImagePanel25.setLayout(jXImagePanel25Layout);
        jXImagePanel25Layout.setHorizontalGroup(
            jXImagePanel25Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel25Layout.setVerticalGroup(
            jXImagePanel25Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel25, new AbsoluteConstraints(10, 490, 70, -1));

        jXImagePanel26.setBackground(new Color(204, 255, 255));
        jXImagePanel26.setDefaultImage(null);
        jXImagePanel26.setMaximumSize(new Dimension(71, 96));
        jXImagePanel26.setMinimumSize(new Dimension(71, 96));
        jXImagePanel26.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel26Layout = new GroupLayout(jXImagePanel26);
        jXImagePanel26.setLayout(jXImagePanel26Layout);
        jXImagePanel26Layout.setHorizontalGroup(
            jXImagePanel26Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel26Layout.setVerticalGroup(
            jXImagePanel26Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel26, new AbsoluteConstraints(80, 490, 70, -1));

        jXImagePanel27.setBackground(new Color(204, 255, 255));
        jXImagePanel27.setDefaultImage(null);
        jXImagePanel27.setMaximumSize(new Dimension(71, 96));
        jXImagePanel27.setMinimumSize(new Dimension(71, 96));
        jXImagePanel27.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel27Layout = new GroupLayout(jXImagePanel27);
        jXImagePanel27.setLayout(jXImagePanel27Layout);
        jXImagePanel27Layout.setHorizontalGroup(
            jXImagePanel27Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel27Layout.setVerticalGroup(
            jXImagePanel27Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel27, new AbsoluteConstraints(150, 490, 70, -1));

        jXImagePanel28.setBackground(new Color(204, 255, 255));
        jXImagePanel28.setDefaultImage(null);
        jXImagePanel28.setMaximumSize(new Dimension(71, 96));
        jXImagePanel28.setMinimumSize(new Dimension(71, 96));
        jXImagePanel28.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel28Layout = new GroupLayout(jXImagePanel28);
        jXImagePanel28.setLayout(jXImagePanel28Layout);
        jXImagePanel28Layout.setHorizontalGroup(
            jXImagePanel28Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel28Layout.setVerticalGroup(
            jXImagePanel28Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel28, new AbsoluteConstraints(220, 490, 70, -1));

        jXImagePanel29.setBackground(new Color(204, 255, 255));
        jXImagePanel29.setDefaultImage(null);
        jXImagePanel29.setMaximumSize(new Dimension(71, 96));
        jXImagePanel29.setMinimumSize(new Dimension(71, 96));
        jXImagePanel29.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel29Layout = new GroupLayout(jXImagePanel29);
        jXImagePanel29.setLayout(jXImagePanel29Layout);
        jXImagePanel29Layout.setHorizontalGroup(
            jXImagePanel29Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel29Layout.setVerticalGroup(
            jXImagePanel29Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel29, new AbsoluteConstraints(290, 490, 70, -1));

        jXImagePanel30.setBackground(new Color(204, 255, 255));
        jXImagePanel30.setDefaultImage(null);
        jXImagePanel30.setMaximumSize(new Dimension(71, 96));
        jXImagePanel30.setMinimumSize(new Dimension(71, 96));
        jXImagePanel30.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel30Layout = new GroupLayout(jXImagePanel30);
        jXImagePanel30.setLayout(jXImagePanel30Layout);
        jXImagePanel30Layout.setHorizontalGroup(
            jXImagePanel30Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel30Layout.setVerticalGroup(
            jXImagePanel30Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel30, new AbsoluteConstraints(360, 490, 70, -1));

        jXImagePanel31.setBackground(new Color(204, 255, 255));
        jXImagePanel31.setDefaultImage(null);
        jXImagePanel31.setMaximumSize(new Dimension(71, 96));
        jXImagePanel31.setMinimumSize(new Dimension(71, 96));

        GroupLayout jXImagePanel31Layout = new GroupLayout(jXImagePanel31);
        jXImagePanel31.setLayout(jXImagePanel31Layout);
        jXImagePanel31Layout.setHorizontalGroup(
            jXImagePanel31Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        jXImagePanel31Layout.setVerticalGroup(
            jXImagePanel31Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel31, new AbsoluteConstraints(430, 490, 70, -1));

        jXImagePanel32.setBackground(new Color(204, 255, 255));
        jXImagePanel32.setDefaultImage(null);
        jXImagePanel32.setMaximumSize(new Dimension(71, 96));
        jXImagePanel32.setMinimumSize(new Dimension(71, 96));
        jXImagePanel32.setPreferredSize(new Dimension(71, 96));

        GroupLayout jXImagePanel32Layout = new GroupLayout(jXImagePanel32);
        jXImagePanel32.setLayout(jXImagePanel32Layout);
        jXImagePanel32Layout.setHorizontalGroup(
            jXImagePanel32Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 71, Short.MAX_VALUE)
        );
        jXImagePanel32Layout.setVerticalGroup(
            jXImagePanel32Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(jXImagePanel32, new AbsoluteConstraints(500, 490, -1, -1));

        // The Connect button and the address and port fields make up clientPanel; all of its
        // children are disabled once this window starts a server.
        connectToServerButton.setText("Connect to server");
        connectToServerButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                connectToServerButtonActionPerformed(evt);
            }
        });

        addressLabel.setText("Address:");

        // Defaults for connecting to a server on the same machine. A port that is not a number is
        // reported and the field is reset to 4444.
        addressTextField.setText("localhost");

        portLabel.setText("Port:");

        portTextField.setText("4444");

        GroupLayout clientPanelLayout = new GroupLayout(clientPanel);
        clientPanel.setLayout(clientPanelLayout);
        clientPanelLayout.setHorizontalGroup(
            clientPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(clientPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(clientPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(clientPanelLayout.createSequentialGroup()
                        .addComponent(addressLabel)
                        .addGap(7, 7, 7)
                        .addComponent(addressTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(20, 20, 20)
                        .addComponent(portLabel)
                        .addGap(6, 6, 6)
                        .addComponent(portTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                    .addComponent(connectToServerButton))
                .addContainerGap(20, Short.MAX_VALUE))
        );
        clientPanelLayout.setVerticalGroup(
            clientPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(clientPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(clientPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(addressLabel)
                    .addComponent(addressTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(portLabel)
                    .addComponent(portTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addComponent(connectToServerButton)
                .addContainerGap(16, Short.MAX_VALUE))
        );

        getContentPane().add(clientPanel, new AbsoluteConstraints(10, 10, 290, 80));

        startServerButton.setText("Start server");
        startServerButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                startServerButtonActionPerformed(evt);
            }
        });

        dealButton.setText("Deal");
        // Deal stays disabled until the server reports READY FOR DEAL to this window's update.
        dealButton.setEnabled(false);
        dealButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dealButtonActionPerformed(evt);
            }
        });

        playersLabel.setText("Players:");

        // Index 0, 1 and 2 stand for 2, 3 and 4 players. The deal handler and the client's
        // first-hand handler test the index, while startServer and setupTrumps parse the item
        // text.
        playersComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "2", "3", "4" }));

        serverPortLabel.setText("Port:");

        serverPortTextField.setText("4444");

        // Index 0 is # for a random first player and index k chooses player k. The READY FOR DEAL
        // handler removes the entries for players who did not join.
        firstPlayerComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "#", "1", "2", "3", "4" }));

        GroupLayout serverPanelLayout = new GroupLayout(serverPanel);
        serverPanel.setLayout(serverPanelLayout);
        serverPanelLayout.setHorizontalGroup(
            serverPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(serverPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(serverPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(serverPanelLayout.createSequentialGroup()
                        .addComponent(dealButton)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(serverPortLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(serverPortTextField, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(firstPlayerComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(serverPanelLayout.createSequentialGroup()
                        .addComponent(startServerButton)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(playersLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(playersComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(97, 97, 97))
        );
        serverPanelLayout.setVerticalGroup(
            serverPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(serverPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(serverPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(startServerButton)
                    .addComponent(playersLabel)
                    .addComponent(playersComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(serverPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(dealButton)
                    .addComponent(serverPortLabel)
                    .addComponent(serverPortTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(firstPlayerComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(17, Short.MAX_VALUE))
        );

        getContentPane().add(serverPanel, new AbsoluteConstraints(10, 100, 290, 80));

        currentPlayerLabel.setFont(new Font("Tahoma", 1, 14));
        currentPlayerLabel.setText("Current player:");
        getContentPane().add(currentPlayerLabel, new AbsoluteConstraints(130, 590, -1, -1));

        playerNumberLabel.setFont(new Font("Tahoma", 1, 14));
        playerNumberLabel.setText("Player: #");
        getContentPane().add(playerNumberLabel, new AbsoluteConstraints(10, 590, -1, -1));

        chatLabel.setFont(new Font("Tahoma", 1, 11));
        chatLabel.setText("CHAT");
        getContentPane().add(chatLabel, new AbsoluteConstraints(660, 10, -1, -1));

        // Enter in the chat field presses SEND, which ignores empty text.
        chatTextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                chatTextFieldKeyPressed(evt);
            }
        });
        getContentPane().add(chatTextField, new AbsoluteConstraints(590, 310, 180, -1));

        sendChatButton.setText("SEND");
        // Enabled only after a server is started or a connection succeeds, since sending needs one
        // of the two.
        sendChatButton.setEnabled(false);
        sendChatButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sendChatButtonActionPerformed(evt);
            }
        });
        getContentPane().add(sendChatButton, new AbsoluteConstraints(650, 340, -1, -1));

        chatTextArea.setBackground(new Color(204, 255, 204));
        chatTextArea.setColumns(20);
        // Not editable: the area only receives lines appended by update when chat arrives.
        chatTextArea.setEditable(false);
        chatTextArea.setLineWrap(true);
        chatTextArea.setRows(10);
        chatTextArea.setWrapStyleWord(true);
        chatScrollPane.setViewportView(chatTextArea);

        getContentPane().add(chatScrollPane, new AbsoluteConstraints(590, 30, 180, 270));

        revealTrumpButton.setText("Reveal");
        // Reveal, Go and Take start disabled. The CURRENTP handler enables them on this player's
        // turn and disables them when the turn passes to another player.
        revealTrumpButton.setEnabled(false);
        revealTrumpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                revealTrumpButtonActionPerformed(evt);
            }
        });
        getContentPane().add(revealTrumpButton, new AbsoluteConstraints(590, 540, -1, -1));

        revealTrumpLabel.setFont(new Font("Tahoma", 1, 12));
        revealTrumpLabel.setText("Trump");
        getContentPane().add(revealTrumpLabel, new AbsoluteConstraints(610, 520, -1, -1));

        // First chosen-card slot. It shows the card picked with a left click, or with any click
        // while the pile is empty.
        placeholderJXImagePanel1.setBackground(new Color(0, 204, 0));
        placeholderJXImagePanel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        placeholderJXImagePanel1.setDefaultImage(null);
        placeholderJXImagePanel1.setMaximumSize(new Dimension(71, 96));
        placeholderJXImagePanel1.setMinimumSize(new Dimension(71, 96));

        GroupLayout placeholderJXImagePanel1Layout = new GroupLayout(placeholderJXImagePanel1);
        placeholderJXImagePanel1.setLayout(placeholderJXImagePanel1Layout);
        placeholderJXImagePanel1Layout.setHorizontalGroup(
            placeholderJXImagePanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        placeholderJXImagePanel1Layout.setVerticalGroup(
            placeholderJXImagePanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        getContentPane().add(placeholderJXImagePanel1, new AbsoluteConstraints(580, 380, 70, 100));

        goButton.setText(">");
        goButton.setEnabled(false);
        goButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                goButtonActionPerformed(evt);
            }
        });
        getContentPane().add(goButton, new AbsoluteConstraints(730, 400, 50, 50));

        // Second chosen-card slot, set by a right click. It shows placeholder-x.png while the pile
        // is empty, because only one card is played then.
        placeholderJXImagePanel2.setBackground(new Color(0, 204, 0));
        placeholderJXImagePanel2.setCursor(new Cursor(Cursor.HAND_CURSOR));
        placeholderJXImagePanel2.setDefaultImage(null);
        placeholderJXImagePanel2.setMaximumSize(new Dimension(71, 96));
        placeholderJXImagePanel2.setMinimumSize(new Dimension(71, 96));

        GroupLayout placeholderJXImagePanel2Layout = new GroupLayout(placeholderJXImagePanel2);
        placeholderJXImagePanel2.setLayout(placeholderJXImagePanel2Layout);
        placeholderJXImagePanel2Layout.setHorizontalGroup(
            placeholderJXImagePanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );
        placeholderJXImagePanel2Layout.setVerticalGroup(
            placeholderJXImagePanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        getContentPane().add(placeholderJXImagePanel2, new AbsoluteConstraints(650, 380, 70, 100));

        // One image panel per player, looked up by reflection as revealedTrumpP{n}JXImagePanel, so
        // these names must keep that pattern. The labels beside them show card counts.
        revealedTrumpsLabel.setFont(new Font("Tahoma", 1, 14));
        revealedTrumpsLabel.setText("Revealed trumps and card counts:");

        revealedTrumpP1JXImagePanel.setBackground(new Color(204, 204, 204));
        revealedTrumpP1JXImagePanel.setDefaultImage(null);
        revealedTrumpP1JXImagePanel.setMaximumSize(new Dimension(71, 96));
        revealedTrumpP1JXImagePanel.setMinimumSize(new Dimension(71, 96));

        GroupLayout revealedTrumpP1JXImagePanelLayout = new GroupLayout(revealedTrumpP1JXImagePanel);
        revealedTrumpP1JXImagePanel.setLayout(revealedTrumpP1JXImagePanelLayout);
        revealedTrumpP1JXImagePanelLayout.setHorizontalGroup(
            revealedTrumpP1JXImagePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 71, Short.MAX_VALUE)
        );
        revealedTrumpP1JXImagePanelLayout.setVerticalGroup(
            revealedTrumpP1JXImagePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        p1TrumpLabel.setFont(new Font("Tahoma", 1, 12));
        p1TrumpLabel.setText("P1:");

        revealedTrumpP2JXImagePanel.setBackground(new Color(204, 204, 204));
        revealedTrumpP2JXImagePanel.setDefaultImage(null);
        revealedTrumpP2JXImagePanel.setMaximumSize(new Dimension(71, 96));
        revealedTrumpP2JXImagePanel.setMinimumSize(new Dimension(71, 96));

        GroupLayout revealedTrumpP2JXImagePanelLayout = new GroupLayout(revealedTrumpP2JXImagePanel);
        revealedTrumpP2JXImagePanel.setLayout(revealedTrumpP2JXImagePanelLayout);
        revealedTrumpP2JXImagePanelLayout.setHorizontalGroup(
            revealedTrumpP2JXImagePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 71, Short.MAX_VALUE)
        );
        revealedTrumpP2JXImagePanelLayout.setVerticalGroup(
            revealedTrumpP2JXImagePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        p2TrumpLabel.setFont(new Font("Tahoma", 1, 12));
        p2TrumpLabel.setText("P2:");

        revealedTrumpP3JXImagePanel.setBackground(new Color(204, 204, 204));
        revealedTrumpP3JXImagePanel.setDefaultImage(null);
        revealedTrumpP3JXImagePanel.setMaximumSize(new Dimension(71, 96));
        revealedTrumpP3JXImagePanel.setMinimumSize(new Dimension(71, 96));

        GroupLayout revealedTrumpP3JXImagePanelLayout = new GroupLayout(revealedTrumpP3JXImagePanel);
        revealedTrumpP3JXImagePanel.setLayout(revealedTrumpP3JXImagePanelLayout);
        revealedTrumpP3JXImagePanelLayout.setHorizontalGroup(
            revealedTrumpP3JXImagePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 71, Short.MAX_VALUE)
        );
        revealedTrumpP3JXImagePanelLayout.setVerticalGroup(
            revealedTrumpP3JXImagePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        p3TrumpLabel.setFont(new Font("Tahoma", 1, 12));
        p3TrumpLabel.setText("P3:");

        revealedTrumpP4JXImagePanel.setBackground(new Color(204, 204, 204));
        revealedTrumpP4JXImagePanel.setDefaultImage(null);
        revealedTrumpP4JXImagePanel.setMaximumSize(new Dimension(71, 96));
        revealedTrumpP4JXImagePanel.setMinimumSize(new Dimension(71, 96));

        GroupLayout revealedTrumpP4JXImagePanelLayout = new GroupLayout(revealedTrumpP4JXImagePanel);
        revealedTrumpP4JXImagePanel.setLayout(revealedTrumpP4JXImagePanelLayout);
        revealedTrumpP4JXImagePanelLayout.setHorizontalGroup(
            revealedTrumpP4JXImagePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 71, Short.MAX_VALUE)
        );
        revealedTrumpP4JXImagePanelLayout.setVerticalGroup(
            revealedTrumpP4JXImagePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        p4TrumpLabel.setFont(new Font("Tahoma", 1, 12));
        p4TrumpLabel.setText("P4:");

        // Counts start at 0 and change only when a CURRENTP message arrives; its count field is
        // written on the label of the player whose turn has just ended.
        p1CardCountsLabel.setText("0");

        p2CardCountsLabel.setText("0");

        p3CardCountsLabel.setText("0");

        p4CardCountsLabel.setText("0");

        GroupLayout revealedTrumpsPanelLayout = new GroupLayout(revealedTrumpsPanel);
        revealedTrumpsPanel.setLayout(revealedTrumpsPanelLayout);
        revealedTrumpsPanelLayout.setHorizontalGroup(
            revealedTrumpsPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(revealedTrumpsPanelLayout.createSequentialGroup()
                .addGroup(revealedTrumpsPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(revealedTrumpsPanelLayout.createSequentialGroup()
                        .addGroup(revealedTrumpsPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(revealedTrumpsPanelLayout.createSequentialGroup()
                                .addGap(4, 4, 4)
                                .addComponent(p1TrumpLabel))
                            .addGroup(revealedTrumpsPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(p1CardCountsLabel)))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(revealedTrumpP1JXImagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(revealedTrumpsPanelLayout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(p2TrumpLabel)
                            .addComponent(p2CardCountsLabel))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(revealedTrumpP2JXImagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(revealedTrumpsPanelLayout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(p3TrumpLabel)
                            .addComponent(p3CardCountsLabel))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(revealedTrumpP3JXImagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(revealedTrumpsPanelLayout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(p4TrumpLabel)
                            .addComponent(p4CardCountsLabel))
                        .addGap(4, 4, 4)
                        .addComponent(revealedTrumpP4JXImagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(revealedTrumpsLabel))
                .addContainerGap(54, Short.MAX_VALUE))
        );
        revealedTrumpsPanelLayout.setVerticalGroup(
            revealedTrumpsPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(revealedTrumpsPanelLayout.createSequentialGroup()
                .addComponent(revealedTrumpsLabel)
                .addGap(11, 11, 11)
                .addGroup(revealedTrumpsPanelLayout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(revealedTrumpP1JXImagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(revealedTrumpP2JXImagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(revealedTrumpP3JXImagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(revealedTrumpP4JXImagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(revealedTrumpsPanelLayout.createSequentialGroup()
                        .addComponent(p4TrumpLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(p4CardCountsLabel))
                    .addGroup(revealedTrumpsPanelLayout.createSequentialGroup()
                        .addComponent(p3TrumpLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(p3CardCountsLabel))
                    .addGroup(revealedTrumpsPanelLayout.createSequentialGroup()
                        .addComponent(p1TrumpLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(p1CardCountsLabel))
                    .addGroup(revealedTrumpsPanelLayout.createSequentialGroup()
                        .addComponent(p2TrumpLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(p2CardCountsLabel)))
                .addContainerGap(16, Short.MAX_VALUE))
        );

        getContentPane().add(revealedTrumpsPanel, new AbsoluteConstraints(10, 620, 450, 140));

        // Own trump slot: prekresliKarty puts the last hand card here while the trump is hidden. A
        // click on it after the trump is revealed repaints this player's panel in the
        // revealed-trumps row.
        trumfJXImagePanel.setBackground(new Color(255, 204, 204));
        trumfJXImagePanel.setDefaultImage(null);
        trumfJXImagePanel.setMaximumSize(new Dimension(71, 96));
        trumfJXImagePanel.setMinimumSize(new Dimension(71, 96));
        trumfJXImagePanel.setPreferredSize(new Dimension(71, 96));
        trumfJXImagePanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                trumfJXImagePanelMouseClicked(evt);
            }
        });

        GroupLayout trumfJXImagePanelLayout = new GroupLayout(trumfJXImagePanel);
        trumfJXImagePanel.setLayout(trumfJXImagePanelLayout);
        trumfJXImagePanelLayout.setHorizontalGroup(
            trumfJXImagePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 71, Short.MAX_VALUE)
        );
        trumfJXImagePanelLayout.setVerticalGroup(
            trumfJXImagePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );

        getContentPane().add(trumfJXImagePanel, new AbsoluteConstraints(680, 500, -1, -1));

        // Layout placeholder at the pile area. The constructor removes it, and every pile card
        // added later gets the same bounds (300, 0, 280, 180).
        rotateImage.setBackground(new Color(0, 0, 0));

        GroupLayout rotateImageLayout = new GroupLayout(rotateImage);
        rotateImage.setLayout(rotateImageLayout);
        rotateImageLayout.setHorizontalGroup(
            rotateImageLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 280, Short.MAX_VALUE)
        );
        rotateImageLayout.setVerticalGroup(
            rotateImageLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 180, Short.MAX_VALUE)
        );

        getContentPane().add(rotateImage, new AbsoluteConstraints(300, 0, 280, 180));

        takeCardsButton.setText("Take cards");
        takeCardsButton.setEnabled(false);
        takeCardsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                takeCardsButtonActionPerformed(evt);
            }
        });
        getContentPane().add(takeCardsButton, new AbsoluteConstraints(650, 610, -1, -1));

        // Place labels 1ST to 4TH. They stay disabled until the deal, then the VICTORY threads
        // append player numbers to them in finishing order.
        iSTLabel.setFont(new Font("Monospaced", 1, 18));
        iSTLabel.setText("1ST:");
        iSTLabel.setEnabled(false);
        getContentPane().add(iSTLabel, new AbsoluteConstraints(500, 670, -1, -1));

        iiNDLabel.setFont(new Font("Monospaced", 1, 18));
        iiNDLabel.setText("2ND:");
        iiNDLabel.setEnabled(false);
        getContentPane().add(iiNDLabel, new AbsoluteConstraints(500, 710, -1, -1));

        iiiRDLabel.setFont(new Font("Monospaced", 1, 18));
        iiiRDLabel.setText("3RD:");
        iiiRDLabel.setEnabled(false);
        getContentPane().add(iiiRDLabel, new AbsoluteConstraints(610, 670, -1, -1));

        ivTHLabel.setFont(new Font("Monospaced", 1, 18));
        ivTHLabel.setText("4TH:");
        ivTHLabel.setEnabled(false);
        getContentPane().add(ivTHLabel, new AbsoluteConstraints(610, 710, -1, -1));

        swapButton.setText("Swap");
        swapButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                swapButtonActionPerformed(evt);
            }
        });
        getContentPane().add(swapButton, new AbsoluteConstraints(590, 490, 70, -1));

        aboutButton.setBackground(new Color(51, 255, 51));
        aboutButton.setFont(new Font("MS Gothic", 1, 36));
        aboutButton.setText("?");
        aboutButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aboutButtonActionPerformed(evt);
            }
        });
        getContentPane().add(aboutButton, new AbsoluteConstraints(690, 670, 60, 60));

        // Drives arrangeCards at the start of each own turn and after the dealt hand arrives.
        arrangeCheckBox.setText("auto-arrange");
        getContentPane().add(arrangeCheckBox, new AbsoluteConstraints(520, 630, -1, -1));

        arrangeButton.setText("Arrange");
        arrangeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                arrangeButtonActionPerformed(evt);
            }
        });
        getContentPane().add(arrangeButton, new AbsoluteConstraints(530, 600, -1, -1));

        pack();
    }// </editor-fold>

    /**
     * Creates the server, registers this window as its observer, opens the port, waits for the
     * chosen number of clients, then locks the server and client controls and marks this window as
     * player 1.
     */
    private void startServerButtonActionPerformed(ActionEvent evt)
    {
        server = DurakServer.getServer();
        // Registered before the server starts, so notifications raised while it accepts clients
        // already reach update.
        server.addObserver(this);
        try
        {
            // A port that is not a number shows an error and restores 4444. An IOException leaves
            // all controls enabled, so the user can change the settings and try again.
            server.spustServer(Integer.parseInt(serverPortTextField.getText()));
            // The parse cannot fail here, since the combo only holds 2, 3 and 4.
            server.prijmiSpojenieOdKlientov(Integer.parseInt((String)playersComboBox.getSelectedItem()));
            startServerButton.setEnabled(false);
            playersComboBox.setEnabled(false);
            // Disables the client controls so this window cannot also connect as a client.
            for(int i=0;i<klientskeKomponenty.length;i++)
                klientskeKomponenty[i].setEnabled(false);
            playerNumberLabel.setText("Player: 1");
            sendChatButton.setEnabled(true);
            // Paints card backs on as many revealed-trump panels as the combo's player count.
            setupTrumps();
        }catch(NumberFormatException e){JOptionPane.showMessageDialog(null, "Port "+serverPortTextField.getText()+" has invalid port format.", "Error", JOptionPane.ERROR_MESSAGE);serverPortTextField.setText("4444");}
        catch(IOException e){/*Nothing to do when catching this exception.*/}
    }
    /**
     * Connects to the given address and port and starts receiving. Controls are locked only if
     * both steps succeed, so a refused connection or a socket error leaves the form usable for
     * another try.
     */
    private void connectToServerButtonActionPerformed(ActionEvent evt)
    {
        klient = DurakKlient.getKlient();
        klient.addObserver(this);
        try
        {
            // A port that is not a number is reported and reset to 4444; a ConnectException is
            // caught quietly below.
            klient.nadviazSpojenie(addressTextField.getText(), Integer.parseInt(portTextField.getText()));
            try
            {
                // Start of receiving from the server. The first notification it produces is
                // handled in update by assigning and showing this client's player number.
                klient.prijmi();
                connectToServerButton.setEnabled(false);
                for(int i=0;i<serveroveKomponenty.length;i++)
                    serveroveKomponenty[i].setEnabled(false);
                sendChatButton.setEnabled(true);
            }catch(SocketException se){/*Nothing to do when catching this exception.*/}
        }catch(NumberFormatException e){JOptionPane.showMessageDialog(null, "Port "+portTextField.getText()+" has invalid port format.", "Error", JOptionPane.ERROR_MESSAGE);portTextField.setText("4444");}
        catch(ConnectException ce){/*Nothing to do when catching this exception.*/}
    }
    /**
     * Chat lines travel as CHAT, the sender's number and the text. A client sends to the server
     * only; a host, which has no klient, broadcasts with player number 1 and also shows the line
     * locally through aktualizujData.
     */
    private void sendChatButtonActionPerformed(ActionEvent evt)
    {
        if(!chatTextField.getText().isEmpty())
        	{
	            try
	            {
	                // Reaching into klient.out throws NullPointerException when klient is null,
	                // which sends a host into the catch.
	                klient.out.println("CHAT "+klient.getPlayerNo()+" "+chatTextField.getText());
	            }catch(NullPointerException ne)
	            {
	                // If broadcasting raises a NullPointerException, the catch still shows the
	                // line locally.
	                try
	                {
	                    server.rozposliKlientom("CHAT 1 "+chatTextField.getText());
	                    server.aktualizujData("CHAT 1 "+chatTextField.getText());
	                }catch(NullPointerException e){server.aktualizujData("CHAT 1 "+chatTextField.getText());}
	            }
	            chatTextField.setText("");
        	}
    }

    /**
     * Deals, chooses the first player, announces the turn with two CURRENTP messages and records
     * the starting player count for the place labels.
     */
    private void dealButtonActionPerformed(ActionEvent evt)
    {
        dealButton.setEnabled(false);
        // Deals before any CURRENTP, so every hand is out before a turn starts.
        server.rozdajKarty();


        // Player numbers equal combo indexes, index k meaning player k. With # chosen,
        // nextInt(n)+1 gives 1 to n, for example 1 to 3 with three players.
        int firstPlayer = 1;
        Random generator = new Random();
        if(firstPlayerComboBox.getSelectedIndex()==0)
            firstPlayer = generator.nextInt(server.getPlayersInGame().size())+1;
        else
            firstPlayer = firstPlayerComboBox.getSelectedIndex();
        firstPlayerComboBox.setEnabled(false); // aby sa to po rozdani uz nedalo menit
        // This CURRENTP without a count makes player 1 current on each window, so the count in the
        // next CURRENTP is written on P1's label.
        server.rozposliKlientom("CURRENTP 1");
        server.aktualizujData("CURRENTP 1");
        // The first condition holds for every selection, so 2ND is enabled for every game; 3RD is
        // enabled from three players and 4TH only for four.
        iSTLabel.setEnabled(true);
        if(playersComboBox.getSelectedIndex()>=0)
            iiNDLabel.setEnabled(true);
        if(playersComboBox.getSelectedIndex()>=1)
            iiiRDLabel.setEnabled(true);
        if(playersComboBox.getSelectedIndex()==2)
            ivTHLabel.setEnabled(true);

        // The second CURRENTP names the first player and carries player 1's dealt hand size: 16
        // cards with two players, 11 with three, 8 with four.
        if(playersComboBox.getSelectedIndex()==0)
        {
            povodnyPocetHracov = 2;
                server.rozposliKlientom("CURRENTP "+firstPlayer+" 16");
                server.aktualizujData("CURRENTP "+firstPlayer+" 16");
        }
        else if(playersComboBox.getSelectedIndex()==1)
        {
            povodnyPocetHracov = 3;
                server.rozposliKlientom("CURRENTP "+firstPlayer+" 11");
                server.aktualizujData("CURRENTP "+firstPlayer+" 11");
        }
        else if(playersComboBox.getSelectedIndex()==2)
        {
            povodnyPocetHracov = 4;
                server.rozposliKlientom("CURRENTP "+firstPlayer+" 8");
                server.aktualizujData("CURRENTP "+firstPlayer+" 8");
        }
    }
    /**
     * Plays the chosen cards: refuses when two cards are left with the trump hidden, validates the
     * choice, clears both chosen-card slots, removes the cards from the local hand, reports GIVE,
     * then passes the turn on from a background thread.
     */
    private void goButtonActionPerformed(ActionEvent evt)
    {
        try
        {
            // With the trump hidden the last hand card is the trump, so two cards leave only one
            // playable; the player must reveal the trump or take cards first.
            if(klient.getMyCards().size()==2&&!klient.isTrumpRevealed())
                JOptionPane.showMessageDialog(null, "You have 2 cards left and trump not yet revealed. Reveal trump first or take cards.", "Information", JOptionPane.INFORMATION_MESSAGE);
            else
            {
                // validujKarty checks the chosen cards against the pile. When it fails, nothing is
                // removed and a message is shown.
                if(klient.validujKarty())
                {
                    try
                    {
                        // Both chosen-card slots are reset to the placeholder before the cards
                        // leave the hand.
                        bufferedImage2 = ImageIO.read(new File("placeholder.png"));
                        image2 = new ImageIcon(bufferedImage2).getImage();
                        tempImage2 = image2.getScaledInstance(71, 96, Image.SCALE_FAST);
                        placeholderJXImagePanel1.setSize(71, 96);
                        placeholderJXImagePanel1.setImage(tempImage2);
                        placeholderJXImagePanel1.repaint();
                        placeholderJXImagePanel2.setSize(71, 96);
                        placeholderJXImagePanel2.setImage(tempImage2);
                        placeholderJXImagePanel2.repaint();
                    }catch(IOException ex){}
                    if(klient.getDeskCards().isEmpty()||klient.getMyCards().size()==1) // hodi sa len jedna karta
                    {
                        // Removes the first string equal to the chosen number. Breaking right
                        // after remove keeps the for-each loop from stepping on the changed list,
                        // which would throw ConcurrentModificationException.
                        for(String s : klient.getMyCards())
                        {
                            if(Integer.parseInt(s)==klient.getChosenCard1())
                            {
                                klient.getMyCards().remove(s);
                                break;
                            }
                        }
                        klient.out.println("GIVE "+klient.getChosenCard1()); //posle na server
                    }
                        
                    else // hodia sa dve vybrane karty
                    {
                        // Two-card play: each chosen card is removed in its own loop, so two equal
                        // strings would still only remove one card each.
                        for(String s : klient.getMyCards())
                        {
                            if(Integer.parseInt(s)==klient.getChosenCard1())
                            {
                                klient.getMyCards().remove(s);
                                break;
                            }
                        }
                        // Same removal for the second chosen card; the loop starts over because
                        // the list changed.
                        for(String s : klient.getMyCards())
                        {
                            if(Integer.parseInt(s)==klient.getChosenCard2())
                            {
                                klient.getMyCards().remove(s);
                                break;
                            }
                        }
                        // Card order in GIVE is chosen card 1, then chosen card 2, which Swap can
                        // reverse before Go is pressed.
                        klient.out.println("GIVE "+klient.getChosenCard1()+" "+klient.getChosenCard2()); //posle na server
                    }
                    
                    
                    
                    // Starts from the current player, the one who has just played.
                    nasledujuciHrac = klient.getCurrentlyPlayingPlayer();
                    // Runs off the event thread because it sleeps while waiting for the VICTORY
                    // handler and for the pile drawing to catch up.
                    new Thread()
                    {
                        @Override
                        public void run()
                        {
                            // An empty hand means this player has finished. VICTORY is sent and
                            // the thread then waits for update's VICTORY handler, so the winner is
                            // out of playersInGame before the next player is searched.
                            if(klient.getMyCards().size()==0)
                            {
                                terajsiPocetHracov = klient.getPlayersInGame().size();
                                // A thread left from an earlier VICTORY must not be taken for this one's.
                                klientVictoryThread = null;
                                klient.out.println("VICTORY "+klient.getCurrentlyPlayingPlayer());
                                try
                                {
                                    // update assigns klientVictoryThread when a VICTORY message
                                    // reaches this client's observer. Polling until it exists and
                                    // then joining it makes the place labels and player list final
                                    // before going on.
                                    while(klientVictoryThread==null)
                                        Thread.sleep(50);
                                    klientVictoryThread.join();
                                }catch(InterruptedException ex){}
                            }

                            // Steps to the next number still in the game, wrapping to 0 past the
                            // last list element, which must be the highest number. Example with
                            // players 1, 2 and 4: from 2, number 3 is skipped and 4 is chosen;
                            // from 4, 5 exceeds 4, the value becomes 0 and the next step gives 1.
                            while(!klient.getPlayersInGame().contains(++nasledujuciHrac))
                            {
                                if(nasledujuciHrac>klient.getPlayersInGame().getLast())
                                    nasledujuciHrac = 0;
                            }

                            // Waits until every played card is drawn on this window's pile, so
                            // CURRENTP is only sent once the screen matches the model.
                            while(deskCards.size()!=klient.getDeskCards().size())
                            {
                                try
                                {
                                    Thread.sleep(50);
                                }catch(InterruptedException ex){}
                            }
                            // The count sent is this player's own hand size; each receiver writes
                            // it on the label of the player who was current before the message.
                            klient.out.println("CURRENTP "+nasledujuciHrac+" "+klient.getMyCards().size());
                        }
                    }.start();
                }
                else
                {
                    JOptionPane.showMessageDialog(null, "You did not choose valid cards.", "Information", JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }catch(NullPointerException ne)
        {
            try
            {
                // Host version of the same play, reached when klient is null. The checks and
                // removals are identical, but GIVE goes to pridajKarty and each later message is
                // broadcast and also passed to aktualizujData.
                if(server.getMyCards().size()==2&&!server.isTrumpRevealed())
                    JOptionPane.showMessageDialog(null, "You have 2 cards left and trump not yet revealed. Reveal trump first or take cards.", "Information", JOptionPane.INFORMATION_MESSAGE);
                else
                {
                    if(server.validujKarty())
                    {
                        try
                        {
                            bufferedImage2 = ImageIO.read(new File("placeholder.png"));
                            image2 = new ImageIcon(bufferedImage2).getImage();
                            tempImage2 = image2.getScaledInstance(71, 96, Image.SCALE_FAST);
                            placeholderJXImagePanel1.setSize(71, 96);
                            placeholderJXImagePanel1.setImage(tempImage2);
                            placeholderJXImagePanel1.repaint();
                            placeholderJXImagePanel2.setSize(71, 96);
                            placeholderJXImagePanel2.setImage(tempImage2);
                            placeholderJXImagePanel2.repaint();
                        }catch(IOException ex){}
                        // One card goes on an empty pile or when only one card is left in the
                        // hand; otherwise both chosen cards are played.
                        if(server.getDeskCards().isEmpty()||server.getMyCards().size()==1) // hodi sa len jedna karta
                        {
                            for(String s : server.getMyCards())
                            {
                                if(Integer.parseInt(s)==server.getChosenCard1())
                                {
                                    server.getMyCards().remove(s);
                                    break;
                                }
                            }
                            // Hands the host's GIVE text, in the same form a client sends, to
                            // pridajKarty.
                            server.pridajKarty("GIVE "+server.getChosenCard1()); //rozposli vsetkym
                        }
                        
                        else // hodia sa dve vybrane karty
                        {
                            for(String s : server.getMyCards())
                            {
                                if(Integer.parseInt(s)==server.getChosenCard1())
                                {
                                    server.getMyCards().remove(s);
                                    break;
                                }
                            }
                            for(String s : server.getMyCards())
                            {
                                if(Integer.parseInt(s)==server.getChosenCard2())
                                {
                                    server.getMyCards().remove(s);
                                    break;
                                }
                            }
                            server.pridajKarty("GIVE "+server.getChosenCard1()+" "+server.getChosenCard2()); //rozposli vsetkym
                        }
                        
                        // Same start point as in the client branch: the host, who has just played.
                        nasledujuciHrac = server.getCurrentlyPlayingPlayer();
                        new Thread()
                        {
                            @Override
                            public void run()
                            {
                                // Host finished: VICTORY 1 is broadcast, handled locally, and the
                                // thread then waits for the serverVictoryThread that this local
                                // handling starts.
                                if(server.getMyCards().size()==0)
                                {
                                    terajsiPocetHracov = server.getPlayersInGame().size();
                                    server.rozposliKlientom("VICTORY 1");
                                    server.aktualizujData("VICTORY 1");
                                    try
                                    {
                                        while(serverVictoryThread==null)
                                            Thread.sleep(50);
                                        serverVictoryThread.join();
                                    }catch(InterruptedException ex){}
                                }

                                // Same next-player step as in the client branch, over the server's
                                // player list.
                                while(!server.getPlayersInGame().contains(++nasledujuciHrac))
                                {
                                    if(nasledujuciHrac>server.getPlayersInGame().getLast())
                                        nasledujuciHrac = 0;
                                }

                                // Waits until the host's pile on screen has caught up with the
                                // model.
                                while(deskCards.size()!=server.getDeskCards().size())
                                {
                                    try
                                    {
                                        Thread.sleep(50);
                                    }catch(InterruptedException ex){}
                                }
                                // Broadcast to the clients, then handled by this window as well.
                                server.rozposliKlientom("CURRENTP "+nasledujuciHrac+" "+server.getMyCards().size());
                                server.aktualizujData("CURRENTP "+nasledujuciHrac+" "+server.getMyCards().size());
                            }
                        }.start();
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(null, "You did not choose valid cards.", "Information", JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            }catch(NullPointerException e){}
        }
    }
    /**
     * Marks the trump revealed, announces it with REVEAL, the player number and the trump card,
     * and redraws the hand so the trump moves from the trump slot into the hand slots.
     */
    private void revealTrumpButtonActionPerformed(ActionEvent evt)
    {
        try
        {
            // Sets the model flag before redrawing, since prekresliKarty is given the new value to
            // decide where the last card goes.
            klient.setTrumpRevealed();
            klient.out.println("REVEAL "+klient.getPlayerNo()+" "+klient.getTrump());
            // previousCount 0: the redraw thread only waits while the hand is empty.
            prekresliKarty(this, klient.getMyCards(), klient.isTrumpRevealed(), 0);
        }catch(NullPointerException ne)
        {
            // Host branch: the REVEAL is broadcast and handled locally, which paints the host's
            // panel in the revealed-trumps row.
            server.setTrumpRevealed();
            server.rozposliKlientom("REVEAL 1 "+server.getTrump());
            server.aktualizujData("REVEAL 1 "+server.getTrump());
            prekresliKarty(this, server.getMyCards(), server.isTrumpRevealed(), 0);
        }
        // Disabled whichever branch ran; the CURRENTP handler offers it again only while the trump
        // is still hidden.
        revealTrumpButton.setEnabled(false);
    }
    /**
     * Takes cards from a non-empty pile: the model decides how many, the pile on screen is trimmed
     * to match, TAKE with player and count is reported, and the turn goes on with this player's
     * new hand size.
     */
    private void takeCardsButtonActionPerformed(ActionEvent evt)
    {
        try
        {
            if(!klient.getDeskCards().isEmpty())
            {
                // vezmiKarty moves cards from the pile into the hand and returns how many it
                // moved; that number goes into the TAKE message.
                int vzatychKariet = klient.vezmiKarty();
                // Must follow vezmiKarty, because zmazOdobraneKartyVKope trims the shown cards
                // down to the model's new pile size.
                zmazOdobraneKartyVKope();
                klient.out.println("TAKE "+klient.getPlayerNo()+" "+vzatychKariet);
                // Same next-player step as in goButton, starting from the player who is taking.
                nasledujuciHrac = klient.getCurrentlyPlayingPlayer();
                while(!klient.getPlayersInGame().contains(++nasledujuciHrac))
                {
                    if(nasledujuciHrac>klient.getPlayersInGame().getLast())
                        nasledujuciHrac = 0;
                }

                // After the trim above the shown pile already matches, so this wait normally ends
                // at once. It runs on the event thread, so the window does not repaint while it
                // waits.
                while(deskCards.size()!=klient.getDeskCards().size())
                {
                    try
                    {
                        Thread.sleep(50);
                    }catch(InterruptedException ex){}
                }
                // Carries the hand size after taking, which receivers write on this player's count
                // label.
                klient.out.println("CURRENTP "+nasledujuciHrac+" "+klient.getMyCards().size());
            }
        }catch(NullPointerException ne)
        {
            // Host branch, reached when klient is null; the same steps with player 1 in TAKE.
            if(!server.getDeskCards().isEmpty())
            {
                int vzatychKariet = server.vezmiKarty();
                zmazOdobraneKartyVKope();
                // TAKE carries player 1 and the number of cards taken.
                server.rozposliKlientom("TAKE 1 "+vzatychKariet);
                nasledujuciHrac = server.getCurrentlyPlayingPlayer();
                while(!server.getPlayersInGame().contains(++nasledujuciHrac))
                {
                    if(nasledujuciHrac>server.getPlayersInGame().getLast())
                        nasledujuciHrac = 0;
                }

                while(deskCards.size()!=server.getDeskCards().size())
                {
                    try
                    {
                        Thread.sleep(50);
                    }catch(InterruptedException ex){}
                }
                server.rozposliKlientom("CURRENTP "+nasledujuciHrac+" "+server.getMyCards().size());
                server.aktualizujData("CURRENTP "+nasledujuciHrac+" "+server.getMyCards().size());
            }
        }
    }
    
    /**
     * Swaps the two chosen cards in the model when both are set, 0 meaning not chosen, and redraws
     * both chosen-card slots in the new order, which becomes the order of the GIVE message.
     */
    private void swapButtonActionPerformed(ActionEvent evt)
    {
        boolean prekreslit = false;
        int karta1=0,karta2=0;
        try
        {
            // Nothing happens unless both cards are chosen; on an empty pile only card 1 is ever
            // set, so Swap does nothing there.
            if(klient.getChosenCard1()!=0&&klient.getChosenCard2()!=0)
            {
                prekreslit = true;
                klient.swapChosenCards();
                karta1 = klient.getChosenCard1();
                karta2 = klient.getChosenCard2();
            }
        }catch(NullPointerException ne)
        {
            if(server.getChosenCard1()!=0&&server.getChosenCard2()!=0)
            {
                prekreslit = true;
                server.swapChosenCards();
                karta1 = server.getChosenCard1();
                karta2 = server.getChosenCard2();
            }
        }
        
        // The slots are redrawn from the model's values read after the swap, so the screen shows
        // the order Go will send.
        if(prekreslit)
        {
            try
            {
            BufferedImage swapBufferedImage = ImageIO.read(new File(CardsPack.returnCardString(karta1)+".png"));
            Image swapImage = new ImageIcon(swapBufferedImage).getImage();
            Image swapTempImage = swapImage.getScaledInstance(71, 96, Image.SCALE_FAST);
            placeholderJXImagePanel1.setSize(71, 96);
            placeholderJXImagePanel1.setImage(swapTempImage);
            placeholderJXImagePanel1.repaint();

            swapBufferedImage = ImageIO.read(new File(CardsPack.returnCardString(karta2)+".png"));
            swapImage = new ImageIcon(swapBufferedImage).getImage();
            swapTempImage = swapImage.getScaledInstance(71, 96, Image.SCALE_FAST);
            placeholderJXImagePanel2.setSize(71, 96);
            placeholderJXImagePanel2.setImage(swapTempImage);
            placeholderJXImagePanel2.repaint();
            }catch(IOException ex){}
        }
    }
    /**
     * Enter acts as a click on SEND, so the same empty-text check applies.
     */
    private void chatTextFieldKeyPressed(KeyEvent evt)
    {
        if(evt.getKeyCode()==KeyEvent.VK_ENTER)
            sendChatButton.doClick();
    }

    /**
     * Shows the same about window each time; it was built once in initComponents.
     */
    private void aboutButtonActionPerformed(ActionEvent evt)
    {
        aboutFrame.setVisible(true);
    }

    /**
     * Sorts and redraws on demand, the same action auto-arrange runs at the start of each own
     * turn.
     */
    private void arrangeButtonActionPerformed(ActionEvent evt)
    {
        arrangeCards();
    }
    /**
     * A click on the own trump slot only acts once the trump is revealed. It then runs revealTrump
     * with a REVEAL string built locally, which repaints this player's panel in the
     * revealed-trumps row.
     */
    private void trumfJXImagePanelMouseClicked(MouseEvent evt)
    {
        try
        {
            if(klient.isTrumpRevealed())
            {
                revealTrump("REVEAL "+klient.getPlayerNo()+" "+klient.getTrump());
            }
        }catch(NullPointerException ne)
        {
            if(server.isTrumpRevealed())
            {
                revealTrump("REVEAL 1 "+server.getTrump());
            }
        }
    }

    /**
     * Saves the chosen mode as a plain number, the one-line format the constructor reads back at
     * the next start.
     */
    private void soundButtonActionPerformed(ActionEvent evt)
    {
        try{
            FileWriter fw = new FileWriter("sound.ini");
            BufferedWriter bw = new BufferedWriter(fw);
            // The new mode takes effect at once through soundSettings, even before the file is
            // written.
            soundSettings = soundComboBox.getSelectedIndex();
            bw.write(""+soundSettings);
            bw.close();
        }catch(IOException ie){}
    }

    
    /**
     * Builds and shows the frame on the event dispatch thread, where Swing components are meant to
     * be created.
     */
    public static void main(String args[])
    {
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                new PepanDurak().setVisible(true);
            }
        });
    }

    /**
     * Maps a click on hand slot index to a card. Slots past the hand are ignored, and with the
     * trump hidden the last card is excluded because it sits in the trump slot. Example: ten cards
     * with a hidden trump make slots 0 to 8 clickable.
     */
    private void myDeckJXImagePanelMouseClicked(MouseEvent evt, int index)
    {
        int myCardsSize;
        try
        {
            // The count of clickable slots is the hand size, less one while the trump is hidden.
            if(klient.isTrumpRevealed())
                myCardsSize = klient.getMyCards().size();
            else
                myCardsSize = klient.getMyCards().size()-1;
            if(index<myCardsSize)
            {
                BufferedImage bufferedImage = ImageIO.read(new File(CardsPack.returnCardString(Integer.parseInt(klient.getMyCards().get(index)))+".png"));
                Image image = new ImageIcon(bufferedImage).getImage();
                Image tempImage = image.getScaledInstance(71, 96, Image.SCALE_FAST);
                // On an empty pile only one card is played, so any mouse button sets chosen card 1
                // and the setter's result is not checked.
                if(klient.getDeskCards().isEmpty())
                {
                    bufferedImage = ImageIO.read(new File(CardsPack.returnCardString(Integer.parseInt(klient.getMyCards().get(index)))+".png"));
                    image = new ImageIcon(bufferedImage).getImage();
                    tempImage = image.getScaledInstance(71, 96, Image.SCALE_FAST);
                    placeholderJXImagePanel1.setSize(71, 96);
                    placeholderJXImagePanel1.setImage(tempImage);
                    placeholderJXImagePanel1.repaint();
                    klient.setChosenCard1(Integer.parseInt(klient.getMyCards().get(index)));
                }
                else
                {
                    // On a non-empty pile the setters can refuse a card; the slot image changes
                    // only when they return true.
                    if(evt.getButton()==MouseEvent.BUTTON1) //lava strana - chosenCard1
                    {
                        if(klient.setChosenCard1(Integer.parseInt(klient.getMyCards().get(index))))
                        {
                            placeholderJXImagePanel1.setSize(71, 96);
                            placeholderJXImagePanel1.setImage(tempImage);
                            placeholderJXImagePanel1.repaint();
                        }
                    }
                    else if(evt.getButton()==MouseEvent.BUTTON3) //prava strana - chosenCard2
                    {
                        // A middle click matches neither button and changes nothing.
                        if(klient.setChosenCard2(Integer.parseInt(klient.getMyCards().get(index))))
                        {
                            placeholderJXImagePanel2.setSize(71, 96);
                            placeholderJXImagePanel2.setImage(tempImage);
                            placeholderJXImagePanel2.repaint();
                        }
                    }
                }
            }
        }catch(IOException ex){}
        catch(NullPointerException ne)
        {
            // Host branch, reached when klient is null. A click made before any server or
            // connection exists raises a NullPointerException here too, which is ignored.
            try
            {
                // Same count of clickable slots as for a client, from the server's hand.
                if(server.isTrumpRevealed())
                    myCardsSize = server.getMyCards().size();
                else
                    myCardsSize = server.getMyCards().size()-1;
                if(index<myCardsSize)
                {
                    if(server.getDeskCards().isEmpty())
                    {
                        BufferedImage bufferedImage2 = ImageIO.read(new File(CardsPack.returnCardString(Integer.parseInt(server.getMyCards().get(index)))+".png"));
                        Image image2 = new ImageIcon(bufferedImage2).getImage();
                        Image tempImage2 = image2.getScaledInstance(71, 96, Image.SCALE_FAST);
                        placeholderJXImagePanel1.setSize(71, 96);
                        placeholderJXImagePanel1.setImage(tempImage2);
                        placeholderJXImagePanel1.repaint();
                        server.setChosenCard1(Integer.parseInt(server.getMyCards().get(index)));
                    }
                    else
                    {
                        BufferedImage bufferedImage2 = ImageIO.read(new File(CardsPack.returnCardString(Integer.parseInt(server.getMyCards().get(index)))+".png"));
                        Image image2 = new ImageIcon(bufferedImage2).getImage();
                        Image tempImage2 = image2.getScaledInstance(71, 96, Image.SCALE_FAST);
                        if(evt.getButton()==MouseEvent.BUTTON1) //lava strana - chosenCard1
                        {
                            if(server.setChosenCard1(Integer.parseInt(server.getMyCards().get(index))))
                            {
                                placeholderJXImagePanel1.setSize(71, 96);
                                placeholderJXImagePanel1.setImage(tempImage2);
                                placeholderJXImagePanel1.repaint();
                            }
                        }
                        else if(evt.getButton()==MouseEvent.BUTTON3) //prava strana - chosenCard2
                        {
                            if(server.setChosenCard2(Integer.parseInt(server.getMyCards().get(index))))
                            {
                                placeholderJXImagePanel2.setSize(71, 96);
                                placeholderJXImagePanel2.setImage(tempImage2);
                                placeholderJXImagePanel2.repaint();
                            }
                        }
                    }
                }
            }catch(IOException ex){}
            catch(NullPointerException e){}
        }
    }
    /**
     * Observer callback for both roles. The argument is matched by kind: chat by identity with
     * getChatText, String messages by their prefix, and ArrayList arguments by identity with the
     * hand list or the pile list. The pile branch sleeps until drawing has caught up.
     */
    public void update(Observable o, Object arg)
    {
        // Local images for the placeholder switch, kept apart from the frame's scratch fields that
        // other threads also write.
        BufferedImage bufferedImage2;
        Image image2;
        Image tempImage2;
        // Client branch; a host window is notified by DurakServer and goes to the later branch.
        if(o instanceof DurakKlient)
        {
            // The first client notification only records and shows the assigned number, paints
            // trump backs and calls prijmi again; message handling begins with the next one.
            if(!klient.isPlayerAssigned())
            {
                klient.setPlayerAssigned();
                playerNumberLabel.setText("Player: "+klient.getPlayerNo());
                setupTrumps();
                try
                {
                    // A SocketException while receiving is caught and ignored.
                    klient.prijmi();
                }catch(SocketException ex){}
            }
            else if(klient.getChatText()==arg)
            {
                // Chat is recognised by identity with getChatText, not by equal content. Example:
                // CHAT 2 hello there is shown as P2:  hello there. The text starts after the space
                // that follows the player number.
                chatTextArea.append("\r\n----------------------------------------\r\nP"+((String)arg).split(" ")[1]+":  "+((String)arg).substring(((String)arg).indexOf(" ", 5)+1));
                chatTextArea.setCaretPosition(chatTextArea.getText().length()-1);
            }
            else if(arg instanceof String)
            {
                // Message CURRENTP, next player, count. Example: CURRENTP 3 7 arriving while
                // player 2 is current writes 7 on P2's label and then makes 3 current, since the
                // switch below reads the current player before it changes.
                if(((String)arg).startsWith("CURRENTP"))
                {
                    try
                    {
                        // The second chosen slot shows placeholder-x.png when the pile is empty
                        // and only one card can be played.
                        if(klient.getDeskCards().isEmpty())
                            bufferedImage2 = ImageIO.read(new File("placeholder-x.png"));
                        else
                            bufferedImage2 = ImageIO.read(new File("placeholder.png"));
                        image2 = new ImageIcon(bufferedImage2).getImage();
                        tempImage2 = image2.getScaledInstance(71, 96, Image.SCALE_FAST);
                        placeholderJXImagePanel2.setSize(71, 96);
                        placeholderJXImagePanel2.setImage(tempImage2);
                        placeholderJXImagePanel2.repaint();
                    }catch(IOException ex){}
                    // The next player's number is shown from the second field of the message.
                    currentPlayerLabel.setText("Current player: "+((String)arg).split(" ")[1]);
                    // Must run before setCurrentlyPlayingPlayer, otherwise the count would land on
                    // the new player's label. A current number outside 1 to 4 matches no case, so
                    // the count field is then not read.
                    switch(klient.getCurrentlyPlayingPlayer())
                    {
                        case 1:
                            p1CardCountsLabel.setText(((String)arg).split(" ")[2]);
                            break;
                        case 2:
                            p2CardCountsLabel.setText(((String)arg).split(" ")[2]);
                            break;
                        case 3:
                            p3CardCountsLabel.setText(((String)arg).split(" ")[2]);
                            break;
                        case 4:
                            p4CardCountsLabel.setText(((String)arg).split(" ")[2]);
                            break;
                    }
                    // From here on the model names the player whose turn starts.
                    klient.setCurrentlyPlayingPlayer(Integer.parseInt(((String)arg).split(" ")[1]));
                    // Modes 3 to 5 sound on each turn change: 3 and 5 a single tone, 4 a double.
                    // If AePlayWave cannot be created or started, the system beep stands in, twice
                    // with 500 ms between for the double.
                    switch(soundSettings)
                            {
                                case 3: 
                                    try
                                    {
                                    AePlayWave sound = new AePlayWave("single.wav");
                                    sound.start();
                                    }catch(Exception e){Toolkit.getDefaultToolkit().beep();}
                                    break;
                                case 4: 
                                    try
                                    {
                                    AePlayWave sound = new AePlayWave("double.wav");
                                    sound.start();
                                    }catch(Exception e){Toolkit.getDefaultToolkit().beep();
                                    try{Thread.sleep(500);}catch(InterruptedException ex){}
                                    Toolkit.getDefaultToolkit().beep();}
                                    break;
                                case 5:
                                    try
                                    {
                                    AePlayWave sound = new AePlayWave("single.wav");
                                    sound.start();
                                    }catch(Exception e){Toolkit.getDefaultToolkit().beep();}
                                    break;
                            }
                    // Compared as text with this client's own number to decide whether the turn is
                    // this player's.
                    if(((String)arg).split(" ")[1].equals(""+klient.getPlayerNo()))
                    {
                        // A VICTORY just before this message may still be removing its winner.
                        if(klientVictoryThread!=null)
                            try{klientVictoryThread.join();}catch(InterruptedException ex){}
                        // With only one player left in the game and the turn on this player, this
                        // player is the last one holding cards.
                        if(klient.getPlayersInGame().size()==1)
                        {
                            JOptionPane.showMessageDialog(null, "You became Durak - the last player in the game. You lose.", "Information", JOptionPane.INFORMATION_MESSAGE);
                        }
                        else
                        {
                            // Sorting comes first, so the hand shown for the turn is already
                            // arranged when the buttons are enabled.
                            if(arrangeCheckBox.isSelected())
                                arrangeCards();
                            currentPlayerLabel.setText(currentPlayerLabel.getText()+" - YOUR TURN");
                            // 0 means no card chosen; Swap tests for it and the click handler sets
                            // real numbers.
                            klient.setChosenCard1(0);
                            klient.setChosenCard2(0);
                            goButton.setEnabled(true);
                            // Reveal is offered only while the trump is hidden, Take only when
                            // there is a pile to take from.
                            if(!klient.isTrumpRevealed())
                                revealTrumpButton.setEnabled(true);
                            if(!klient.getDeskCards().isEmpty())
                                takeCardsButton.setEnabled(true);
                            // Own-turn sounds: mode 1 a single tone, 2 a double, and 5 a further
                            // single 500 ms after its turn-change tone so the two do not overlap.
                            switch(soundSettings)
                            {
                                case 1: 
                                    try
                                    {
                                    AePlayWave sound = new AePlayWave("single.wav");
                                    sound.start();
                                    }catch(Exception e){Toolkit.getDefaultToolkit().beep();}
                                    break;
                                case 2: 
                                    try
                                    {
                                    AePlayWave sound = new AePlayWave("double.wav");
                                    sound.start();
                                    }catch(Exception e){Toolkit.getDefaultToolkit().beep();
                                    try{Thread.sleep(500);}catch(InterruptedException ex){}
                                    Toolkit.getDefaultToolkit().beep();}
                                    break;
                                // Mode 5 already sounded above for the turn change; the pause
                                // separates its own-turn tone from that one.
                                case 5:
                                    try{Thread.sleep(500);}catch(InterruptedException ex){}
                                    try
                                    {
                                    AePlayWave sound = new AePlayWave("single.wav");
                                    sound.start();
                                    }catch(Exception e){Toolkit.getDefaultToolkit().beep();}
                                    break;
                            }
                        }
                    }
                    else
                    {
                        // Another player's turn: all three play buttons are switched off.
                        goButton.setEnabled(false);
                        revealTrumpButton.setEnabled(false);
                        takeCardsButton.setEnabled(false);
                    }
                }
                else if(((String)arg).startsWith("REVEAL"))
                {
                    // Paints the named player's panel in the revealed-trumps row.
                    revealTrump((String)arg);
                }
                else if(((String)arg).startsWith("VICTORY"))
                {
                    // Runs in its own thread, which goButton and the CURRENTP handler join. The
                    // place is the number of players already out: the starting count minus the
                    // players still listed. Example with four players and one already out: 4 − 3 =
                    // 1, so the winner goes on the 2ND label.
                    klientVictoryThread = new Thread()
                    {
                        PepanDurak frame;
                        String arg;
                        Thread setFrameAndString(PepanDurak frame, String arg)
                        {
                            this.frame = frame;
                            this.arg = arg;
                            return this;
                        }
                        @Override
                        public void run()
                        {
                            // Reads the player list before the winner is removed below, so the
                            // first winner in a game of four gets 4 − 4 = 0, the 1ST label.
                            if(povodnyPocetHracov - klient.getPlayersInGame().size() == 0)
                            {
                                iSTLabel.setText(iSTLabel.getText()+" P"+Integer.parseInt(arg.split(" ")[1]));
                            }
                            else if(povodnyPocetHracov - klient.getPlayersInGame().size() == 1)
                            {
                                iiNDLabel.setText(iiNDLabel.getText()+" P"+Integer.parseInt(arg.split(" ")[1]));
                            }
                            else if(povodnyPocetHracov - klient.getPlayersInGame().size() == 2)
                            {
                                iiiRDLabel.setText(iiiRDLabel.getText()+" P"+Integer.parseInt(arg.split(" ")[1]));
                            }
                            // Cast to Integer so that remove(Object) removes that player number,
                            // not the element at that index.
                            if(klient.getPlayersInGame().contains(Integer.parseInt(arg.split(" ")[1])))
                            {
                                klient.getPlayersInGame().remove((Integer)Integer.parseInt(arg.split(" ")[1]));
                            }
                            // With one player left, that player is added to the last place label
                            // for the game size: 2ND for two players, 3RD for three, 4TH for four.
                            if(klient.getPlayersInGame().size()==1)
                            {
                                if(povodnyPocetHracov==2)
                                    iiNDLabel.setText(iiNDLabel.getText()+" P"+klient.getPlayersInGame().get(0));
                                else if(povodnyPocetHracov==3)
                                    iiiRDLabel.setText(iiiRDLabel.getText()+" P"+klient.getPlayersInGame().get(0));
                                else if(povodnyPocetHracov==4)
                                    ivTHLabel.setText(ivTHLabel.getText()+" P"+klient.getPlayersInGame().get(0));
                            }
                        }
                    }.setFrameAndString(this, (String)arg);
                    klientVictoryThread.start();
                }
            }
            else if(arg instanceof ArrayList)
            {
                // Hand list changed: redraw, and on the first hand also learn the trump and the
                // player count.
                if(klient.getMyCards()==arg)
                {
                    // The last card of the dealt hand is the player's trump.
                    // It is set before arranging because sortCards orders cards by the trump's suit.
                    if(beforeFirstMyCardsRepaint)
                        klient.setTrump(Integer.parseInt(klient.getMyCards().get(klient.getMyCards().size()-1)));
                    // Either path redraws with previousCount 0, so the drawing thread only waits
                    // while the hand is empty.
                    if(arrangeCheckBox.isSelected())
                        arrangeCards();
                    else
                        prekresliKarty(this, klient.getMyCards(), klient.isTrumpRevealed(), 0);
                    if(beforeFirstMyCardsRepaint)
                    {
                        // The dealt hand size tells a client how many play: 16 cards mean two, 8
                        // mean four, any other size three. Numbers from 2 upward are added in
                        // ascending order, which the next-player wrap relies on.
                        if(klient.getMyCards().size()==16)
                        {
                            klient.playersInGame.add(2);
                            // Sets the combo so setupTrumps and the index checks below see the
                            // real player count.
                            playersComboBox.setSelectedItem("2");
                        }
                        else if(klient.getMyCards().size()==8)
                        {
                            klient.playersInGame.add(2);
                            klient.playersInGame.add(3);
                            klient.playersInGame.add(4);
                            playersComboBox.setSelectedItem("4");
                        }
                        else
                        {
                            klient.playersInGame.add(2);
                            klient.playersInGame.add(3);
                            playersComboBox.setSelectedItem("3");
                        }
                        // Same label rule as the deal: 2ND always, 3RD from three players, 4TH
                        // only for four.
                        iSTLabel.setEnabled(true);
                        if(playersComboBox.getSelectedIndex()>=0)
                            iiNDLabel.setEnabled(true);
                        if(playersComboBox.getSelectedIndex()>=1)
                            iiiRDLabel.setEnabled(true);
                        if(playersComboBox.getSelectedIndex()==2)
                            ivTHLabel.setEnabled(true);

                        // Records the starting player count that the VICTORY threads need to pick
                        // place labels.
                        if(playersComboBox.getSelectedIndex()==0)
                            povodnyPocetHracov = 2;
                        else if(playersComboBox.getSelectedIndex()==1)
                            povodnyPocetHracov = 3;
                        else if(playersComboBox.getSelectedIndex()==2)
                            povodnyPocetHracov = 4;
                        // Run again now that the combo holds the real count, so every player's
                        // revealed-trump panel shows a back.
                        setupTrumps();
                        beforeFirstMyCardsRepaint = false;
                    }
                }
                else if(klient.getDeskCards()==arg)
                {
                    // Pile entries are strings of four numbers: card, x shift, y shift and
                    // rotation, passed in that order to vykresliKartuVKope.
                    int deskCardsSize = klient.getDeskCards().size();
                    // One new card: inserted at index 32 minus the new pile size, for example the
                    // third card at 29.
                    if(deskCardsSize-predoslyPocetKariet==1)
                    {
                        vrchnaKartaPoloha = 32 - deskCardsSize;
                        vykresliKartuVKope(Integer.parseInt(klient.getDeskCards().get(deskCardsSize-1).split(" ")[0]),
                                           Integer.parseInt(klient.getDeskCards().get(deskCardsSize-1).split(" ")[1]),
                                           Integer.parseInt(klient.getDeskCards().get(deskCardsSize-1).split(" ")[2]),
                                           Integer.parseInt(klient.getDeskCards().get(deskCardsSize-1).split(" ")[3]),0);
                    }
                    else if(deskCardsSize-predoslyPocetKariet==2)
                    {
                        // Two new cards: the earlier one at 32 minus the new size, the later one a
                        // step lower and 1500 ms later, so it lies above. Example: growing from 2
                        // to 4 cards puts them at 28 and 27.
                        vrchnaKartaPoloha = 32 - deskCardsSize;
                        vykresliKartuVKope(Integer.parseInt(klient.getDeskCards().get(deskCardsSize-2).split(" ")[0]),
                                           Integer.parseInt(klient.getDeskCards().get(deskCardsSize-2).split(" ")[1]),
                                           Integer.parseInt(klient.getDeskCards().get(deskCardsSize-2).split(" ")[2]),
                                           Integer.parseInt(klient.getDeskCards().get(deskCardsSize-2).split(" ")[3]),0);
                        vrchnaKartaPoloha = 32 - deskCardsSize - 1;
                        vykresliKartuVKope(Integer.parseInt(klient.getDeskCards().get(deskCardsSize-1).split(" ")[0]),
                                           Integer.parseInt(klient.getDeskCards().get(deskCardsSize-1).split(" ")[1]),
                                           Integer.parseInt(klient.getDeskCards().get(deskCardsSize-1).split(" ")[2]),
                                           Integer.parseInt(klient.getDeskCards().get(deskCardsSize-1).split(" ")[3]),1500);
                    }
                    else if(deskCardsSize<predoslyPocetKariet)
                    {
                        // A smaller pile means cards were taken, so the shown cards above the new
                        // size are removed.
                        zmazOdobraneKartyVKope();
                    }
                    // karty v ruke sa po pribudnuti kariet na kope prekreslia len ak je lokalny hrac na tahu
                    if(deskCardsSize>predoslyPocetKariet&&klient.getPlayerNo()==klient.getCurrentlyPlayingPlayer())
                        prekresliKarty(this, klient.getMyCards(), klient.isTrumpRevealed(), klient.getMyCards().size()+deskCardsSize-predoslyPocetKariet);
                    // The redraw above, run only for the player on turn, passes hand size plus new
                    // pile cards as previousCount, so its thread waits while the hand still has
                    // its size from before the play; for example a hand now at 10 after two cards
                    // gives 12. This loop then waits until every new card is in deskCards.
                    while(deskCards.size()!=deskCardsSize)
                    {
                        try
                        {
                            Thread.sleep(50);
                        }catch(InterruptedException ex){}
                    }
                    // Then until the last draw or removal has finished; only after both is the new
                    // size recorded.
                    while(repaintCheck==false)
                    {
                        try
                        {
                            Thread.sleep(50);
                        }catch(InterruptedException ex){}
                    }

                    // Records the pile size that the next pile notification is compared with.
                    predoslyPocetKariet = klient.getDeskCards().size();
                }
            }
        }
        else if(o instanceof DurakServer)
        {
            // Host chat, formatted the same way as in the client branch.
            if(server.getChatText()==arg)
            {
                chatTextArea.append("\r\n----------------------------------------\r\nP"+((String)arg).split(" ")[1]+":  "+((String)arg).substring(((String)arg).indexOf(" ", 5)+1));
                chatTextArea.setCaretPosition(chatTextArea.getText().length()-1);
            }
            else if(arg instanceof String)
            {
                // READY FOR DEAL enables Deal and trims the first-player combo to the players
                // present.
                if(arg.equals("READY FOR DEAL"))
                {
                    dealButton.setEnabled(true);

                    // Index 4 is removed before index 3 so both removals hit the intended entries.
                    // With two players, # 1 2 3 4 loses 4 and then 3, leaving # 1 2.
                    if(server.getPlayersInGame().size()<4)
                        ((DefaultComboBoxModel)firstPlayerComboBox.getModel()).removeElementAt(4);
                    if(server.getPlayersInGame().size()<3)
                        ((DefaultComboBoxModel)firstPlayerComboBox.getModel()).removeElementAt(3);
                }
                else if(((String)arg).startsWith("CURRENTP"))
                {
                    // Same placeholder switch as for a client, from the server's pile.
                    try
                    {
                        if(server.getDeskCards().isEmpty())
                            bufferedImage2 = ImageIO.read(new File("placeholder-x.png"));
                        else
                            bufferedImage2 = ImageIO.read(new File("placeholder.png"));
                        image2 = new ImageIcon(bufferedImage2).getImage();
                        tempImage2 = image2.getScaledInstance(71, 96, Image.SCALE_FAST);
                        placeholderJXImagePanel2.setSize(71, 96);
                        placeholderJXImagePanel2.setImage(tempImage2);
                        placeholderJXImagePanel2.repaint();
                    }catch(IOException ex){}
                    currentPlayerLabel.setText("Current player: "+((String)arg).split(" ")[1]);
                    // Same order rule as for a client: the count goes on the label of the player
                    // current before this message.
                    switch(server.getCurrentlyPlayingPlayer())
                    {
                        case 1:
                            p1CardCountsLabel.setText(((String)arg).split(" ")[2]);
                            break;
                        case 2:
                            p2CardCountsLabel.setText(((String)arg).split(" ")[2]);
                            break;
                        case 3:
                            p3CardCountsLabel.setText(((String)arg).split(" ")[2]);
                            break;
                        case 4:
                            p4CardCountsLabel.setText(((String)arg).split(" ")[2]);
                            break;
                    }
                    // From here on the server names the player whose turn starts.
                    server.setCurrentlyPlayingPlayer(Integer.parseInt(((String)arg).split(" ")[1]));
                    switch(soundSettings)
                    {
                        case 3:
                            try
                            {
                            AePlayWave sound = new AePlayWave("single.wav");
                            sound.start();
                            }catch(Exception e){Toolkit.getDefaultToolkit().beep();}
                            break;
                        case 4:
                            try
                            {
                            AePlayWave sound = new AePlayWave("double.wav");
                            sound.start();
                            }catch(Exception e){Toolkit.getDefaultToolkit().beep();
                            try{Thread.sleep(500);}catch(InterruptedException ex){}
                            Toolkit.getDefaultToolkit().beep();}
                            break;
                        case 5:
                            try
                            {
                            AePlayWave sound = new AePlayWave("single.wav");
                            sound.start();
                            }catch(Exception e){Toolkit.getDefaultToolkit().beep();}
                            break;
                    }
                    // The host is always player 1.
                    if(((String)arg).split(" ")[1].equals("1"))
                    {
                        // Waits for a VICTORY handler started just before, so the one-player check
                        // below sees the updated list.
                        if(serverVictoryThread!=null)
                            try{serverVictoryThread.join();}catch(InterruptedException ex){}
                        // Only the host left in the game means the host is the last one holding
                        // cards.
                        if(server.getPlayersInGame().size()==1)
                        {
                            JOptionPane.showMessageDialog(null, "You became Durak - the last player in the game. You lose.", "Information", JOptionPane.INFORMATION_MESSAGE);
                        }
                        else
                        {
                            if(arrangeCheckBox.isSelected())
                                arrangeCards();
                            currentPlayerLabel.setText(currentPlayerLabel.getText()+" - YOUR TURN");
                            server.setChosenCard1(0);
                            server.setChosenCard2(0);
                            goButton.setEnabled(true);
                            if(!server.isTrumpRevealed())
                                revealTrumpButton.setEnabled(true);
                            if(!server.getDeskCards().isEmpty())
                                takeCardsButton.setEnabled(true);
                            // Own-turn sounds, as in the client branch.
                            switch(soundSettings)
                            {
                                case 1:
                                    try
                                    {
                                    AePlayWave sound = new AePlayWave("single.wav");
                                    sound.start();
                                    }catch(Exception e){Toolkit.getDefaultToolkit().beep();}
                                    break;
                                case 2:
                                    try
                                    {
                                    AePlayWave sound = new AePlayWave("double.wav");
                                    sound.start();
                                    }catch(Exception e){Toolkit.getDefaultToolkit().beep();
                                    try{Thread.sleep(500);}catch(InterruptedException ex){}
                                    Toolkit.getDefaultToolkit().beep();}
                                    break;
                                case 5:
                                    try{Thread.sleep(500);}catch(InterruptedException ex){}
                                    try
                                    {
                                    AePlayWave sound = new AePlayWave("single.wav");
                                    sound.start();
                                    }catch(Exception e){Toolkit.getDefaultToolkit().beep();}
                                    break;
                            }
                        }
                    }
                    else
                    {
                        goButton.setEnabled(false);
                        revealTrumpButton.setEnabled(false);
                        takeCardsButton.setEnabled(false);
                    }
                }
                else if(((String)arg).startsWith("REVEAL"))
                {
                    revealTrump((String)arg);
                }
                else if(((String)arg).startsWith("VICTORY"))
                {
                    // Host counterpart of the VICTORY thread, working on the server's player list
                    // with the same place rule.
                    serverVictoryThread = new Thread()
                    {
                        PepanDurak frame;
                        String arg;
                        Thread setFrameAndString(PepanDurak frame, String arg)
                        {
                            this.frame = frame;
                            this.arg = arg;
                            return this;
                        }
                        @Override
                        public void run()
                        {
                            // The list still holds the winner here, so the first winner in a game
                            // of three gets 3 − 3 = 0, the 1ST label.
                            if(povodnyPocetHracov - server.getPlayersInGame().size() == 0)
                            {
                                iSTLabel.setText(iSTLabel.getText()+" P"+Integer.parseInt(arg.split(" ")[1]));
                            }
                            else if(povodnyPocetHracov - server.getPlayersInGame().size() == 1)
                            {
                                iiNDLabel.setText(iiNDLabel.getText()+" P"+Integer.parseInt(arg.split(" ")[1]));
                            }
                            else if(povodnyPocetHracov - server.getPlayersInGame().size() == 2)
                            {
                                iiiRDLabel.setText(iiiRDLabel.getText()+" P"+Integer.parseInt(arg.split(" ")[1]));
                            }
                            // Same boxed removal of the winner's number.
                            if(server.getPlayersInGame().contains(Integer.parseInt(arg.split(" ")[1])))
                            {
                                server.getPlayersInGame().remove((Integer)Integer.parseInt(arg.split(" ")[1]));
                            }
                            if(server.getPlayersInGame().size()==1)
                            {
                                if(povodnyPocetHracov==2)
                                    iiNDLabel.setText(iiNDLabel.getText()+" P"+server.getPlayersInGame().get(0));
                                else if(povodnyPocetHracov==3)
                                    iiiRDLabel.setText(iiiRDLabel.getText()+" P"+server.getPlayersInGame().get(0));
                                else if(povodnyPocetHracov==4)
                                    ivTHLabel.setText(ivTHLabel.getText()+" P"+server.getPlayersInGame().get(0));
                            }
                        }
                    }.setFrameAndString(this, (String)arg);
                    serverVictoryThread.start();
                }
            }
            else if(arg instanceof ArrayList)
            {
                // Host hand changed. Unlike the client, the host already knows the player count
                // from its own combo, so only the trump is learned from the first hand.
                if(server.getMyCards()==arg)
                {
                    prekresliKarty(this, server.getMyCards(), server.isTrumpRevealed(), 0);
                    // Runs only for the dealt hand: the trump is taken from its last card, then
                    // auto-arrange sorts by that trump.
                    if(beforeFirstMyCardsRepaint)
                    {
                        // The trump is set before arrangeCards because the sort keys depend on the
                        // trump's suit.
                        server.setTrump(Integer.parseInt(server.getMyCards().get(server.getMyCards().size()-1)));
                        if(arrangeCheckBox.isSelected())
                            arrangeCards();
                        beforeFirstMyCardsRepaint = false;
                    }
                }
                else if(server.getDeskCards()==arg)
                {
                    // Same pile handling as for a client, using the server's pile list.
                    int deskCardsSize = server.getDeskCards().size();
                    // An empty pile switches the second chosen slot to placeholder-x.png.
                    if(deskCardsSize==0)
                    try
                    {
                        BufferedImage bufferedImage = ImageIO.read(new File("placeholder-x.png"));
                        Image image = new ImageIcon(bufferedImage).getImage();
                        Image tempImage = image.getScaledInstance(71, 96, Image.SCALE_FAST);
                        placeholderJXImagePanel2.setSize(71, 96);
                        placeholderJXImagePanel2.setImage(tempImage);
                        placeholderJXImagePanel2.repaint();
                    }catch(IOException ex){}
                    // One new card, placed as in the client branch.
                    if(deskCardsSize-predoslyPocetKariet==1)
                    {
                        vrchnaKartaPoloha = 32 - deskCardsSize;
                        vykresliKartuVKope(Integer.parseInt(server.getDeskCards().get(deskCardsSize-1).split(" ")[0]),
                                           Integer.parseInt(server.getDeskCards().get(deskCardsSize-1).split(" ")[1]),
                                           Integer.parseInt(server.getDeskCards().get(deskCardsSize-1).split(" ")[2]),
                                           Integer.parseInt(server.getDeskCards().get(deskCardsSize-1).split(" ")[3]),0);
                    }
                    else if(deskCardsSize-predoslyPocetKariet==2)
                    {
                         // Two new cards, the second drawn 1500 ms later one index lower so it
                         // lies above the first.
                         vrchnaKartaPoloha = 32 - deskCardsSize;
                        vykresliKartuVKope(Integer.parseInt(server.getDeskCards().get(deskCardsSize-2).split(" ")[0]),
                                           Integer.parseInt(server.getDeskCards().get(deskCardsSize-2).split(" ")[1]),
                                           Integer.parseInt(server.getDeskCards().get(deskCardsSize-2).split(" ")[2]),
                                           Integer.parseInt(server.getDeskCards().get(deskCardsSize-2).split(" ")[3]),0);
                        vrchnaKartaPoloha = 32 - deskCardsSize - 1;
                        vykresliKartuVKope(Integer.parseInt(server.getDeskCards().get(deskCardsSize-1).split(" ")[0]),
                                           Integer.parseInt(server.getDeskCards().get(deskCardsSize-1).split(" ")[1]),
                                           Integer.parseInt(server.getDeskCards().get(deskCardsSize-1).split(" ")[2]),
                                           Integer.parseInt(server.getDeskCards().get(deskCardsSize-1).split(" ")[3]),1500);
                    }
                    else if(deskCardsSize<predoslyPocetKariet)
                    {
                        // Pile shrank: the cards above the new size are taken off the screen.
                        zmazOdobraneKartyVKope();
                    }
                    // karty v ruke sa po pribudnuti kariet na kope prekreslia len ak je lokalny hrac na tahu
                    if(deskCardsSize>predoslyPocetKariet&&1==server.getCurrentlyPlayingPlayer())
                        prekresliKarty(this, server.getMyCards(), server.isTrumpRevealed(), server.getMyCards().size()+deskCardsSize-predoslyPocetKariet);
                    // The redraw above, only when the host is on turn, uses the same previousCount
                    // rule; this loop waits until every new card is shown.
                    while(deskCards.size()!=deskCardsSize)
                    {
                        try
                        {
                            Thread.sleep(50);
                        }catch(InterruptedException ex){}
                    }
                    // Then waits for the last draw or removal to finish.
                    while(repaintCheck==false)
                    {
                        try
                        {
                            Thread.sleep(50);
                        }catch(InterruptedException ex){}
                    }

                    // Records the pile size for the next comparison.
                    predoslyPocetKariet = server.getDeskCards().size();
                }
            }
        }
    }
    /**
     * Paints the card back on revealed-trump panels 1 to the combo's player count, looking each
     * panel up by the name revealedTrumpP{i}JXImagePanel. It is synchronized so overlapping calls
     * do not interleave their use of the shared trump image fields.
     */
    private synchronized void setupTrumps()
    {
        try
        {
            // The card back is loaded once and reused for every panel in the loop.
            trumpBufferedImage = ImageIO.read(rubFile);
            trumpImage = new ImageIcon(trumpBufferedImage).getImage();
            trumpTempImage = trumpImage.getScaledInstance(71, 96, Image.SCALE_FAST);
                // The count comes from the combo text, so on a client this first covers the
                // default of two until the dealt hand sets the real count.
                for(int i=1;i<=Integer.parseInt((String)playersComboBox.getSelectedItem());i++)
                {
                    try
                    {
                        ((JXImagePanel)this.getClass().getDeclaredField("revealedTrumpP"+i+"JXImagePanel").get(this)).setSize(71, 96);
                        ((JXImagePanel)this.getClass().getDeclaredField("revealedTrumpP"+i+"JXImagePanel").get(this)).setImage(trumpTempImage);
                        ((JXImagePanel)this.getClass().getDeclaredField("revealedTrumpP"+i+"JXImagePanel").get(this)).repaint();
                    }catch(IllegalArgumentException ex){}
                    catch(IllegalAccessException ex){}
                    catch(NoSuchFieldException ex){}
                    catch(SecurityException ex){}
                }
        }catch(IOException ex){}
    }
    /**
     * Draws one pile card: loads its image into a new RotateImage with the given shift and
     * rotation, waits delay milliseconds if asked, then adds a clone to deskCards and to the
     * content pane at index vrchnaKartaPoloha, which the caller sets first.
     */
    private void vykresliKartuVKope(int index, int tx, int ty, int r, int delay)
    {
        // Cleared first, so pollers in update do not take this card as finished while it is being
        // added.
        repaintCheck = false;
        rotateImage = new RotateImage();
        // The card image file is named by CardsPack.returnCardString plus .png, like every card
        // face in this class.
        rotateImage.loadImage(CardsPack.returnCardString(index)+".png");
        rotateImage.setShiftAndRotation(tx,ty,r);
        // The delay separates the two cards of a two-card play; it sleeps the calling thread.
        if(delay>0)
            try{Thread.sleep(delay);} catch(InterruptedException ex){}
        // The clone, not rotateImage itself, is stored and shown; rotateImage is replaced on the
        // next call.
        deskCards.add(rotateImage.clone());
        // vrchnaKartaPoloha urcuje poradie komponentu, aby nova karta lezala nad predoslymi
        getContentPane().add(deskCards.get(deskCards.size()-1), new AbsoluteConstraints(300, 0, 280, 180), vrchnaKartaPoloha);
        deskCards.get(deskCards.size()-1).repaint();
        // Resizing to 1000 by 1000 and back forces the frame to lay out and repaint with the new
        // card.
        tempDimension = getSize();
	  setSize(1000, 1000);
	  setSize(tempDimension);
        // Set last, so pollers see the card already in deskCards and on the pane.
        repaintCheck = true;
    }
    /**
     * Removes pile cards the model no longer holds, from the last shown card down to the model's
     * new size. Example: five shown and the model holds two, so indexes 4, 3 and 2 go. The new
     * size is also stored in predoslyPocetKariet.
     */
    private void zmazOdobraneKartyVKope()
    {
        // Shown count, taken before any removal so the loop bounds stay fixed.
        int povodnyPocet = deskCards.size();
        repaintCheck = false;
        int novyPocet;
        try
        {
            // Reads the client's pile, or the host's when klient is null.
            novyPocet = klient.getDeskCards().size();
        }catch(NullPointerException ne)
        {
            novyPocet = server.getDeskCards().size();
        }
        predoslyPocetKariet = novyPocet;
        // Runs from the end so each removal leaves the lower indexes unchanged.
        for(int i=povodnyPocet-1;i>=novyPocet;i--)
        {
            getContentPane().remove(deskCards.get(i));
            deskCards.remove(deskCards.get(i));
        }
        // Same resize as in vykresliKartuVKope, to lay the frame out again without the removed
        // cards.
        tempDimension = getSize();
	  setSize(1000, 1000);
	  setSize(tempDimension);
        // On the event thread (Take cards) the resize does not repaint, and the removed cards
        // would stay on screen.
        repaint();
        repaintCheck = true;
    }
    /**
     * Redraws the hand from a new thread, since the thread may have to wait for the hand list to
     * change. Parameters are handed in through setParameters because the anonymous thread keeps
     * its own copies.
     */
    private void prekresliKarty(JFrame frame, ArrayList<String> myCards, boolean trumpRevealed, int previousCount)
    {
        // The new thread gets its own frame, hand list, trump flag and previous count, then starts
        // at once.
        new Thread()
        {
            JFrame frame;
            ArrayList<String> myCards;
            boolean trumpRevealed;
            int previousCount;
            public Thread setParameters(JFrame frame, ArrayList<String> myCards, boolean trumpRevealed,
                                        int previousCount)
            {
                this.frame = frame;
                this.myCards = myCards;
                this.trumpRevealed = trumpRevealed;
                this.previousCount = previousCount;
                return this;
            }
            @Override
            public void run()
            {
                // Waits for the hand to change size from previousCount; with 0 this only waits for
                // a non-empty hand.
                while(myCards.size()==previousCount)
                {
                    try
                    {
                        Thread.sleep(50);
                    }catch(InterruptedException ex){}
                }
                // Card i goes into slot i, except the last card while the trump is hidden, which
                // goes into the trump slot.
                for(int i=0;i<myCards.size();i++)
                {
                    try
                    {
                             BufferedImage bufferedImage = ImageIO.read(new File(CardsPack.returnCardString(Integer.valueOf(myCards.get(i)))+".png"));
                             Image image = new ImageIcon(bufferedImage).getImage();
                             Image tempImage = image.getScaledInstance(71, 96, Image.SCALE_FAST);
                             // The last card while the trump is hidden is drawn in the trump slot;
                             // the back loop below then repaints slot i.
                             if(i<myCards.size()-1||trumpRevealed)
                             {
                                 cards.get(i).setImage(tempImage);
                             }
                             else
                             {
                                 // posledna karta je neodhaleny trumf
                                 trumfJXImagePanel.setImage(tempImage);
                             }
                             // Slot i is repainted even when its image did not change; for the
                             // hidden trump the back loop below covers it.
                             cards.get(i).repaint();
                        }catch(IOException ex){}
                     }
                     try
                    {
                         // Loads the back into the frame's shared image fields, which the loops
                         // below then use.
                         bufferedImage = ImageIO.read(rubFile);
                         image = new ImageIcon(bufferedImage).getImage();
                         tempImage = image.getScaledInstance(71, 96, Image.SCALE_FAST);
                    }catch(IOException ex){}
                     // zvysne miesta v ruke dostanu rub karty
                     if(trumpRevealed)
                     {
                         // With the trump revealed the backs start right after the last card; with
                         // it hidden they start one slot earlier, at the trump's position.
                         // Example: ten cards with a hidden trump give backs on slots 9 to 31.
                         for(int i=myCards.size();i<cards.size();i++)
                         {
                             cards.get(i).setImage(tempImage);
                             cards.get(i).repaint();
                         }
                     }
                     else
                     {
                         // Hidden trump: backs start at the slot of the last card, since that card
                         // is shown in the trump slot.
                         for(int i=myCards.size()-1;i<cards.size();i++)
                         {
                             cards.get(i).setImage(tempImage);
                             cards.get(i).repaint();
                         }
                     }
                     // Resize trick so the frame lays out and repaints with the new images.
                     tempDimension = frame.getSize();
                     frame.setSize(1000, 1000);
                     frame.setSize(tempDimension);
            }
        }.setParameters(frame, myCards, trumpRevealed, previousCount).start();
    }
    /**
     * Sorts the hand and redraws it, using the client's hand when klient is set and the host's
     * otherwise.
     */
    private void arrangeCards()
    {
        try
        {
            // The sorted copy replaces the hand through setMyCards; the redraw then reads the list
            // the model holds.
            klient.setMyCards((ArrayList)sortCards(klient.getMyCards()));
            prekresliKarty(this, klient.getMyCards(), klient.isTrumpRevealed(), 0);
        }catch(NullPointerException e)
        {
            server.setMyCards((ArrayList)sortCards(server.getMyCards()));
            prekresliKarty(this, server.getMyCards(), server.isTrumpRevealed(), 0);
        }
    }
    /**
     * Returns a new sorted list and leaves the given collection unchanged. The comparator treats
     * each element as a card number in a String and orders by keys that depend on the trump.
     */
    private <T extends Comparable<? super T>> List<T> sortCards(Collection<T> c)
    {
        // Copies the hand so the sort works on a new list.
        List<T> list = new ArrayList<>(c);
        Collections.sort(list, new Comparator()
        {
            @Override
            public int compare(Object obj1, Object obj2)
            {
                String card1 = (String)obj1;
                String card2 = (String)obj2;
                try
                {
                    // Cards not of the trump's suit get 32 added. With card numbers up to 32 the
                    // keys stay apart: the trump's suit keeps 1 to 32 and the rest become 33 to
                    // 64, so the trump's suit comes first and each group keeps number order.
                    if(klient.vratFarbu(klient.getTrump())!=klient.vratFarbu(Integer.parseInt(card1)))
                        card1 = String.valueOf(Integer.parseInt(card1)+32); // karty inej farby ako trumf idu za trumfovu farbu
                    if(klient.vratFarbu(klient.getTrump())!=klient.vratFarbu(Integer.parseInt(card2)))
                        card2 = String.valueOf(Integer.parseInt(card2)+32);
                    // A hidden trump gets key 65, above every other key, so it ends up last, where
                    // prekresliKarty and the click handler expect the hidden trump.
                    if(!klient.isTrumpRevealed())
                    {
                        if(Integer.parseInt(card1)==klient.getTrump())
                            card1 = String.valueOf(65); // neodhaleny trumf ide na koniec
                        if(Integer.parseInt(card2)==klient.getTrump())
                            card2 = String.valueOf(65);
                    }
                }catch(NullPointerException e)
                {
                    // Same keys for the host when klient is null.
                    if(server.vratFarbu(server.getTrump())!=server.vratFarbu(Integer.parseInt(card1)))
                        card1 = String.valueOf(Integer.parseInt(card1)+32); // karty inej farby ako trumf idu za trumfovu farbu
                    if(server.vratFarbu(server.getTrump())!=server.vratFarbu(Integer.parseInt(card2)))
                        card2 = String.valueOf(Integer.parseInt(card2)+32);
                    if(!server.isTrumpRevealed())
                    {
                        if(Integer.parseInt(card1)==server.getTrump())
                            card1 = String.valueOf(65); // neodhaleny trumf ide na koniec
                        if(Integer.parseInt(card2)==server.getTrump())
                            card2 = String.valueOf(65);
                    }
                }
                // Example: if card 12 shares the trump's suit, card 3 does not and card 10 is the
                // hidden trump, the keys are 12, 35 and 65, giving the order 12, 3, 10.
                return Integer.valueOf(Integer.parseInt(card1)).compareTo(
                       Integer.valueOf(Integer.parseInt(card2)));
            }
        });
        // The caller replaces the hand with this new list.
        return list;
    }
    /**
     * Shows the trump named in a REVEAL message on that player's panel. Example: REVEAL 3 12 loads
     * the image of card 12 into revealedTrumpP3JXImagePanel. A player field outside 1 to 4 names
     * no field and is ignored by the catch.
     */
    private void revealTrump(String arg)
    {
        try
        {
            // The third field is the card number and the second picks the panel.
            trumpBufferedImage = ImageIO.read(new File(CardsPack.returnCardString(Integer.valueOf(arg.split(" ")[2]))+".png"));
            trumpImage = new ImageIcon(trumpBufferedImage).getImage();
            trumpTempImage = trumpImage.getScaledInstance(71, 96, Image.SCALE_FAST);
            ((JXImagePanel)this.getClass().getDeclaredField("revealedTrumpP"+arg.split(" ")[1]+"JXImagePanel").get(this)).setImage(trumpTempImage);
            ((JXImagePanel)this.getClass().getDeclaredField("revealedTrumpP"+arg.split(" ")[1]+"JXImagePanel").get(this)).repaint();
        }catch(IOException ex){}
        catch(IllegalArgumentException ex){}
        catch(IllegalAccessException ex){}
        catch(NoSuchFieldException ex){}
        catch(SecurityException ex){}
    }
    // Variables declaration - do not modify
    private JFrame aboutFrame;
    /**
     * Component fields created by initComponents and used throughout the class.
     */
    private JLabel aboutLabel1;
    private JLabel aboutLabel2;
    private JLabel aboutLabel3;
    private JLabel aboutLabel4;
    private JLabel aboutLabel5;
    private JLabel aboutLabel6;
    private JPanel aboutPanel;
    private JTabbedPane aboutTabbedPane;
    private JLabel addressLabel;
    private JTextField addressTextField;
    private JButton arrangeButton;
    private JCheckBox arrangeCheckBox;
    private JLabel chatLabel;
    private JScrollPane chatScrollPane;
    private JTextArea chatTextArea;
    private JTextField chatTextField;
    private JPanel clientPanel;
    private JButton connectToServerButton;
    private JLabel currentPlayerLabel;
    private JButton dealButton;
    /**
     * Raw JComboBox types; the casts to String and to DefaultComboBoxModel elsewhere depend on the
     * models set in initComponents.
     */
    private JComboBox firstPlayerComboBox;
    private JButton goButton;
    private JLabel iSTLabel;
    private JLabel iiNDLabel;
    private JLabel iiiRDLabel;
    private JLabel ivTHLabel;
    private JButton aboutButton;
    private JLabel rulesLabel;
    /**
     * Hand slot fields are found by name through reflection in the constructor, so their names
     * must stay jXImagePanel1 to jXImagePanel32.
     */
    private JXImagePanel jXImagePanel1;
    private JXImagePanel jXImagePanel10;
    private JXImagePanel jXImagePanel11;
    private JXImagePanel jXImagePanel12;
    private JXImagePanel jXImagePanel13;
    private JXImagePanel jXImagePanel14;
    private JXImagePanel jXImagePanel15;
    private JXImagePanel jXImagePanel16;
    private JXImagePanel jXImagePanel17;
    private JXImagePanel jXImagePanel18;
    private JXImagePanel jXImagePanel19;
    private JXImagePanel jXImagePanel2;
    private JXImagePanel jXImagePanel20;
    private JXImagePanel jXImagePanel21;
    private JXImagePanel jXImagePanel22;
    private JXImagePanel jXImagePanel23;
    private JXImagePanel jXImagePanel24;
    private JXImagePanel jXImagePanel25;
    private JXImagePanel jXImagePanel26;
    private JXImagePanel jXImagePanel27;
    private JXImagePanel jXImagePanel28;
    private JXImagePanel jXImagePanel29;
    private JXImagePanel jXImagePanel3;
    private JXImagePanel jXImagePanel30;
    private JXImagePanel jXImagePanel31;
    private JXImagePanel jXImagePanel32;
    private JXImagePanel jXImagePanel4;
    private JXImagePanel jXImagePanel5;
    private JXImagePanel jXImagePanel6;
    private JXImagePanel jXImagePanel7;
    private JXImagePanel jXImagePanel8;
    private JXImagePanel jXImagePanel9;
    private JXImagePanel logo1ImagePanel;
    private JXImagePanel logo2ImagePanel;
    private JLabel p1CardCountsLabel;
    private JLabel p1TrumpLabel;
    private JLabel p2CardCountsLabel;
    private JLabel p2TrumpLabel;
    private JLabel p3CardCountsLabel;
    private JLabel p3TrumpLabel;
    private JLabel p4CardCountsLabel;
    private JLabel p4TrumpLabel;
    private JXImagePanel placeholderJXImagePanel1;
    private JXImagePanel placeholderJXImagePanel2;
    private JLabel playerNumberLabel;
    private JComboBox playersComboBox;
    private JLabel playersLabel;
    private JLabel portLabel;
    private JTextField portTextField;
    private JButton revealTrumpButton;
    private JLabel revealTrumpLabel;
    /**
     * Found by name through reflection in setupTrumps and revealTrump, so the pattern
     * revealedTrumpP{n}JXImagePanel must be kept.
     */
    private JXImagePanel revealedTrumpP1JXImagePanel;
    private JXImagePanel revealedTrumpP2JXImagePanel;
    private JXImagePanel revealedTrumpP3JXImagePanel;
    private JXImagePanel revealedTrumpP4JXImagePanel;
    private JPanel revealedTrumpsPanel;
    private JLabel revealedTrumpsLabel;
    /**
     * Replaced by each vykresliKartuVKope call; only its clones stay on screen.
     */
    private RotateImage rotateImage;
    private JPanel rulesPanel;
    private JButton sendChatButton;
    private JPanel serverPanel;
    private JLabel serverPortLabel;
    private JTextField serverPortTextField;
    private JPanel settingsPanel;
    private JButton soundButton;
    private JComboBox soundComboBox;
    private JLabel soundHeadingLabel;
    private JLabel soundLabel1;
    private JLabel soundLabel2;
    private JLabel soundLabel3;
    private JButton startServerButton;
    private JButton swapButton;
    private JButton takeCardsButton;
    /**
     * Holds the hidden trump drawn by prekresliKarty and reacts to clicks once the trump is
     * revealed.
     */
    private JXImagePanel trumfJXImagePanel;
    // End of variables declaration
}
