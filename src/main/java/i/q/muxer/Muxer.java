package i.q.muxer;

import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Writes encoded audio and video samples into a container file. hasVideo and hasAudio say which
 * tracks are expected, so that writing starts only once all of them have been added.
 */
public abstract class Muxer {
    public boolean hasVideo;
    public boolean hasAudio;

    public abstract boolean open(String outfile);

    public abstract void addAudioTrack(MediaFormat format);

    public abstract void addVideoTrack(MediaFormat format, int rotation);

    public abstract void writeAudio(ByteBuffer data, int flags, long timestampUs);

    public abstract void writeVideo(ByteBuffer data, int flags, long timestampUs);

    /** Drops the samples still waiting for the muxer to start. */
    public abstract void clearPending();

    public abstract void close(long duration);
}
