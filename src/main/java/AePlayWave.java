import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Plays one wave file on its own thread. The constructor opens the file and an audio line for its
 * format and throws when either cannot be had, so the caller can beep instead.
 */
public class AePlayWave extends Thread {
    private AudioInputStream audioInputStream;
    private SourceDataLine line;

    public AePlayWave(String fileName) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
        audioInputStream = AudioSystem.getAudioInputStream(new File(fileName));
        line = AudioSystem.getSourceDataLine(audioInputStream.getFormat());
        line.open(audioInputStream.getFormat());
    }

    @Override
    public void run() {
        byte[] buffer = new byte[4096];
        int count;
        line.start();
        try (AudioInputStream in = audioInputStream) {
            while ((count = in.read(buffer, 0, buffer.length)) != -1)
                line.write(buffer, 0, count);
            line.drain();
        } catch (IOException e) {
            // a read error ends the sound early
        } finally {
            line.close();
        }
    }
}
