package i.q.muxer;

import java.nio.ByteBuffer;

/**
 * One encoded sample held until the muxer starts: streamIndex below 0 for audio, 0 for video.
 */
public class FrameFormatter {
    public ByteBuffer data;
    public int flags;
    public long timestamp;
    public int streamIndex;
}
