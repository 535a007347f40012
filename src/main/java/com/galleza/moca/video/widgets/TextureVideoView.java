package com.galleza.moca.video.widgets;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Plays one video file on a TextureView with the platform MediaPlayer. start() before the surface
 * or the player is ready is remembered and carried out once both are; while playing, the playback
 * listener hears the position every 100 ms.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    /** Playback progress, in milliseconds. */
    public interface OnPlaybackListener {
        void onProgress(int current, int total);
    }

    private static final long PROGRESS_INTERVAL = 100L;

    private MediaPlayer player;
    private Surface surface;
    private String path;
    private boolean prepared;
    private boolean startWhenPrepared;
    private MediaPlayer.OnPreparedListener preparedListener;
    private OnPlaybackListener playbackListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The task stops rescheduling itself once playback pauses, ends or the player is gone.
            // start() posts it again.
            if (player != null && prepared && player.isPlaying()) {
                if (playbackListener != null) {
                    playbackListener.onProgress(player.getCurrentPosition(), player.getDuration());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setOnPreparedListener(@Nullable MediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnPlaybackListener(@Nullable OnPlaybackListener listener) {
        this.playbackListener = listener;
    }

    /** Replaces the video; the new one plays on the next start(). */
    public void setVideoPath(String path) {
        // reset() clears path, so the new path must be assigned after it.
        reset();
        this.path = path;
        // Does nothing until a surface exists; onSurfaceTextureAvailable opens the video then.
        openVideo();
    }

    /** The same as {@link #setVideoPath} for a uri, as the profile pages hand it. */
    public void setVideoURI(android.net.Uri uri) {
        // setDataSource takes this string as either a file path or a URL.
        setVideoPath(uri.toString());
    }

    public void start() {
        if (player != null && prepared) {
            player.start();
            // Removed before posting, so calling start() twice does not run two progress loops.
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        } else {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        // Clearing the pending start lets a pause before preparation cancel a start asked for
        // earlier.
        startWhenPrepared = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /** Stops and releases the player; the view shows nothing until a new path is set. */
    public void reset() {
        handler.removeCallbacks(progressTask);
        startWhenPrepared = false;
        // The player is released below without stopping first. prepared is cleared so start() and
        // isPlaying() stop using it.
        prepared = false;
        path = null;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void openVideo() {
        if (path == null || surface == null) {
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setSurface(surface);
            mp.setDataSource(path);
            mp.setOnPreparedListener(p -> {
                // Ignores a prepare from a player that reset or setVideoPath has already replaced.
                if (player != p) return;
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(p);
                }
                if (startWhenPrepared) {
                    // Cleared before start(), so the pending request is used only once.
                    startWhenPrepared = false;
                    start();
                }
            });
            mp.setOnCompletionListener(p -> handler.removeCallbacks(progressTask));
            mp.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            // The player is dropped but path is kept, so the next available surface tries to open
            // it again.
            mp.release();
            player = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        // A player that is already present keeps its state and is given the new surface. This
        // happens when the texture is recreated.
        if (player == null) {
            openVideo();
        } else {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            // The player is detached before the surface is released, so it never draws into a
            // released surface.
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(progressTask);
        // path and startWhenPrepared are kept, so a later surface reopens the same video and
        // honours a pending start.
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
        super.onDetachedFromWindow();
    }
}
