/*
 * Checks that a new game window takes its start state from files in the working directory, with
 * sound.ini choosing the selected sound mode. Components are looked up by name through Gui, and
 * their state is read on the Swing event thread. sound.ini is removed after each test so one
 * test's stored mode cannot leak into the next window's start.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.jdesktop.swingx.JXImagePanel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The window starts from the files in its working directory. */
class StartTest {
    private static final Path SOUND_INI = Path.of("sound.ini");

    @AfterEach
    void removeSoundIni() throws Exception {
        // Uses deleteIfExists because some tests never write the file and the first test deletes
        // it itself, so a plain delete would throw.
        Files.deleteIfExists(SOUND_INI);
    }

    private static int soundMode(PepanDurak w) {
        return Gui.onEdt(() -> ((JComboBox<?>) Gui.get(w, "soundComboBox")).getSelectedIndex());
    }

    @Test
    void startShowsCardBacksTicksAutoArrangeAndSelectsTheStoredSoundMode() throws Exception {
        // The stored text "4" is expected to become combo box index 4.
        Files.writeString(SOUND_INI, "4");
        PepanDurak w = Gui.window();

        assertEquals(32, w.cards.size());
        for (JXImagePanel slot : w.cards)
            assertEquals(Gui.BACK, Gui.colour(slot.getImage()));
        assertTrue(Gui.onEdt(() -> ((JCheckBox) Gui.get(w, "arrangeCheckBox")).isSelected()));
        assertEquals(4, soundMode(w));

        Files.delete(SOUND_INI);
        // With no sound.ini left, a fresh window falls back to index 0.
        assertEquals(0, soundMode(Gui.window()));
    }

    @Test
    void questionMarkOpensRulesAndAboutWithBothLogos() {
        PepanDurak w = Gui.window();
        Gui.click(w, "aboutButton");

        assertTrue(Gui.onEdt(() -> ((JFrame) Gui.get(w, "aboutFrame")).isShowing()));
        assertEquals(330, w.logo1Image.getWidth());
        assertEquals(193, w.logo2Image.getHeight());
        assertSame(w.logo1Image, ((JXImagePanel) Gui.get(w, "logo1ImagePanel")).getImage());
        assertSame(w.logo2Image, ((JXImagePanel) Gui.get(w, "logo2ImagePanel")).getImage());
    }

    @Test
    void setWritesTheSoundModeThatTheNextStartSelects() throws Exception {
        PepanDurak w = Gui.window();
        Gui.onEdt(() -> ((JComboBox<?>) Gui.get(w, "soundComboBox")).setSelectedIndex(3));
        Gui.click(w, "soundButton");

        // The set button stores the index as bare text, here "3", which the next window reads back
        // as index 3.
        assertEquals("3", Files.readString(SOUND_INI));
        assertEquals(3, soundMode(Gui.window()));
    }

    @Test
    void aFileThatIsNoWaveIsRefusedSoTheCallerBeepsInstead() {
        // A PNG is not audio, so the constructor must throw rather than build a player.
        assertThrows(UnsupportedAudioFileException.class, () -> new AePlayWave("rub.png"));
    }
}
