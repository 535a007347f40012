package com.quavatro.meelivevideo;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;

/**
 * Records the microphone to an AAC file and reports its level while recording. open prepares,
 * start begins a file, stop ends it, close frees the recorder.
 */
public class RecordAudioManager {

    /** power: the loudest sample since the last report (0 to 32767); time: ms since start. */
    public interface SpectrumListenr {
        void AudioPower(int power, long time);
    }

    private SpectrumListenr listener;
    private MediaRecorder recorder;
    private HandlerThread levelThread;
    private Handler levelHandler;
    private long startTime;
    private boolean opened;

    public void setSpectrumLister(SpectrumListenr listener) {
        this.listener = listener;
    }

    public synchronized void openAudioRecorder() {
        opened = true;
    }

    /** Starts a new file at path, reporting the level every intervalMs (at least 10). */
    public synchronized void startAudioRecorder(String path, int intervalMs) {
        // Nothing is recorded until openAudioRecorder has been called.
        if (!opened) return;
        // Any running recording ends first, so there is at most one recorder and one level thread.
        stopAudioRecorder();
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(path);
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            return;
        }
        recorder = r;
        startTime = System.currentTimeMillis();
        levelThread = new HandlerThread("RecordAudioLevel");
        levelThread.start();
        final Handler handler = new Handler(levelThread.getLooper());
        levelHandler = handler;
        // The interval has a floor of 10 ms, so 0 or a negative value reports every 10 ms.
        final long period = Math.max(10, intervalMs);
        levelHandler.post(new Runnable() {
            @Override
            public void run() {
                MediaRecorder current = recorder;
                // A report left from an earlier recording ends once its recorder is stopped or
                // replaced.
                if (current == null || current != r) return;
                int power;
                try {
                    power = current.getMaxAmplitude();
                } catch (RuntimeException e) {
                    return;
                }
                SpectrumListenr l = listener;
                if (l != null) l.AudioPower(power, System.currentTimeMillis() - startTime);
                // The next report is posted only after this one, so reports never pile up.
                handler.postDelayed(this, period);
            }
        });
    }

    public synchronized void stopAudioRecorder() {
        if (levelThread != null) {
            // Quitting drops the pending level report along with the thread.
            levelThread.quit();
            levelThread = null;
            levelHandler = null;
        }
        MediaRecorder r = recorder;
        // The recorder is cleared before stopping, so a report running meanwhile sees null and
        // stops.
        recorder = null;
        if (r != null) {
            try {
                r.stop();
            } catch (RuntimeException ignored) {
                // stopped before any audio arrived: the file is empty
            }
            r.release();
        }
    }

    public synchronized void closeAudioRecorder() {
        stopAudioRecorder();
        // Later start calls are ignored until openAudioRecorder is called again.
        opened = false;
    }
}
