/*
 * All counting happens on the main thread. Start and stop post their work to a main-looper
 * Handler, and a Choreographer callback re-posts itself to count each frame. A separate runnable
 * turns the count into frames per second every period, resets it and reschedules itself. Clearing
 * running stops both loops.
 */
package com.quavatro.meelivevideo.quality.tools.fpsmonitor;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

/**
 * Counts the frames that the main thread draws and reports frames per second every period.
 */
public class FpsMonitorImpl {

    public interface FpsMonitorListener {
        void onResult(int fps);
    }

    /** delay before the first count and the length of each count, in ms. */
    public static class FpsConfig {
        public long delay;
        public long period = 1000;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FpsMonitorListener listener;
    private long periodMs;
    private int frames;
    private boolean running;

    private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (!running) return;
            frames++;
            // Re-posting keeps one count per drawn frame until running is cleared.
            Choreographer.getInstance().postFrameCallback(this);
        }
    };

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            // The count is scaled to one second, so 118 frames in a 2000 ms period give 59; the
            // max guards against a zero period.
            int fps = (int) (frames * 1000L / Math.max(1, periodMs));
            frames = 0;
            if (listener != null) listener.onResult(fps);
            handler.postDelayed(this, periodMs);
        }
    };

    public void startMonitor(final FpsConfig config, FpsMonitorListener listener) {
        // Listener and period are set on the caller's thread at once, even when a monitor is
        // already running and the posted start then does nothing.
        this.listener = listener;
        this.periodMs = config.period;
        handler.post(() -> {
            if (running) return;
            running = true;
            frames = 0;
            handler.postDelayed(() -> {
                Choreographer.getInstance().postFrameCallback(frameCallback);
                handler.postDelayed(report, periodMs);
            }, config.delay);
        });
    }

    public void stopMonitor() {
        handler.post(() -> {
            running = false;
            // This also drops the pending report and any start still waiting out its delay.
            handler.removeCallbacksAndMessages(null);
            Choreographer.getInstance().removeFrameCallback(frameCallback);
        });
    }
}
