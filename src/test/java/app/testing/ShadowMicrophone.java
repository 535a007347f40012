package app.testing;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's microphone for android.media.MediaRecorder: Robolectric's recorder keeps its state
 * but writes no file, so a recording of the chat's hold-to-talk button (VoiceRecorder) came out
 * missing. This stand-in records silence: at stop it writes the output file with the bytes that
 * the set bit rate gives for the time recorded. Named in runner/robolectric.properties (shadows).
 */
@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {
    private long startedAt;

    @Override
    @Implementation
    protected void start() {
        super.start();
        // Set after super.start(), so a start that throws leaves the time unchanged.
        startedAt = System.currentTimeMillis();
    }

    @Override
    @Implementation
    protected void stop() {
        // super.stop() first, so a stop in the wrong state throws before any file is written.
        super.stop();
        // The bit rate is in bits per second: 2000 ms at 16000 bit/s gives 2000 × 16000 / 8000 =
        // 4000 bytes. At least one byte, so the file is never empty, even at a bit rate of 0.
        long bytes = Math.max(1, (System.currentTimeMillis() - startedAt) * getAudioEncodingBitRate() / 8000);
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write(new byte[(int) bytes]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
