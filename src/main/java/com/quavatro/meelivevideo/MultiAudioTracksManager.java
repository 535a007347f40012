/*
 * Each addOneTrack returns a Pipe that the caller writes PCM into. One mixer thread starts with
 * the first pipe and is interrupted when the last pipe is removed. On each pass it pulls up to
 * 1920 bytes from every pipe and writes the clipped sum to a single stereo AudioTrack. A pipe
 * holding less than a frame adds nothing for the missing samples, so a starved track is heard as
 * silence.
 */
package com.quavatro.meelivevideo;

import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Mixes the 48 kHz stereo 16-bit tracks into one platform AudioTrack: every 10 ms frame of each
 * pipe is summed, sample by sample, clipped to 16 bits. The mixer runs while there is a pipe.
 */
public class MultiAudioTracksManager {

    private static final int SAMPLE_RATE = 48000;
    /**
     * 480 samples per channel per 10 ms, times 2 channels, times 2 bytes, gives 1920 bytes.
     */
    private static final int FRAME_BYTES = SAMPLE_RATE / 100 * 2 * 2;

    /**
     * Copy-on-write lets the mixer iterate while add and remove change the list from other
     * threads.
     */
    private final List<Pipe> pipes = new CopyOnWriteArrayList<>();
    private Thread mixer;
    private AudioTrack output;

    public synchronized Pipe addOneTrack(int streamType, int sampleRateInHz, int channelConfig, int audioFormat,
                                         int bufferSizeInBytes, int mode) {
        // Room for four times the larger of the caller's buffer and one frame: a 3840-byte buffer
        // gives 15360 bytes, which is 80 ms of audio.
        Pipe pipe = new Pipe(Math.max(bufferSizeInBytes, FRAME_BYTES) * 4);
        pipes.add(pipe);
        if (mixer == null) {
            int min = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
            output = new AudioTrack(streamType, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, FRAME_BYTES * 2), AudioTrack.MODE_STREAM);
            final AudioTrack track = output;
            mixer = new Thread(() -> mix(track), "MultiAudioTracksMixer");
            // The track is already playing before the mixer makes its first write.
            track.play();
            mixer.start();
        }
        return pipe;
    }

    public synchronized void removeTrack(Pipe pipe) {
        pipes.remove(pipe);
        if (pipes.isEmpty() && mixer != null) {
            // The mixer thread's finally block stops and releases the AudioTrack; this method does
            // not.
            mixer.interrupt();
            mixer = null;
            output = null;
        }
    }

    private void mix(AudioTrack track) {
        byte[] frame = new byte[FRAME_BYTES];
        int[] sum = new int[FRAME_BYTES / 2];
        try {
            while (!Thread.currentThread().isInterrupted()) {
                java.util.Arrays.fill(sum, 0);
                for (Pipe pipe : pipes) {
                    int n = pipe.read(frame, FRAME_BYTES);
                    for (int i = 0; i + 1 < n; i += 2) {
                        // Samples are little-endian, with an unsigned low byte and a signed high
                        // byte, so the bytes 0x00, 0x80 read as -32768.
                        sum[i / 2] += (short) ((frame[i] & 0xff) | (frame[i + 1] << 8));
                    }
                }
                for (int s = 0; s < sum.length; s++) {
                    // Clipping to 16 bits: 30000 plus 10000 becomes 32767.
                    int v = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum[s]));
                    frame[2 * s] = (byte) v;
                    frame[2 * s + 1] = (byte) (v >> 8);
                }
                // A negative write result, which is an AudioTrack error, ends the mixer.
                if (track.write(frame, 0, FRAME_BYTES) < 0) break;
            }
        } finally {
            track.stop();
            track.release();
        }
    }
}
