/*
 * Writes encoded audio and video into an MP4 file through MediaMuxer. Calls go in the order open,
 * then addAudioTrack/addVideoTrack, then writeAudio/writeVideo, then close. The muxer starts only
 * once every expected track is added. Samples written before then are queued in pendingSamples,
 * and startMuxer writes them in arrival order. The inherited hasAudio/hasVideo flags decide
 * whether adding one track must wait for the other. Below API 18 the muxing methods return at
 * once.
 */
package i.q.muxer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class AndroidMuxer extends Muxer
{
    /**
     * Null before open and after close; every write checks it.
     */
    public MediaMuxer muxer = null;
    /**
     * Indexes returned by addTrack; -1 means not added, or reset after a failed start.
     */
    public int videoTrack = -1;
    public int audioTrack = -1;
    /**
     * True between a successful startMuxer and close; while false, writes are queued instead of
     * muxed.
     */
    public boolean started = false;
    /**
     * A single instance, created in open and reused for every write and flush.
     */
    public MediaCodec.BufferInfo bufferInfo = null;
    /**
     * Each queued sample keeps the caller's ByteBuffer reference, so that buffer must stay
     * unchanged until it is flushed.
     */
    public ArrayList<FrameFormatter> pendingSamples;

    public AndroidMuxer()
    {
        muxer = null;
        pendingSamples = new ArrayList<FrameFormatter>();
    }

    @Override
    public void clearPending()
    {
        // Drops queued samples without writing them.
        pendingSamples.clear();
    }

    // Open a file for muxing
    @Override
    public boolean open(String outfile)
    {
        // Disable media Muxer for android version < 4.3
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            return false;

        try {
            muxer = new MediaMuxer(outfile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // Both flags are reset on each open, so adding a track starts the muxer unless the other
        // stream has been declared.
        hasVideo = false;
        hasAudio = false;
        bufferInfo = new MediaCodec.BufferInfo();
        
        return true;
    }

    // Add a Audio/Video track
    @Override
    public void addAudioTrack(MediaFormat format)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            return;

        if (format == null)
            return;

        if (muxer == null)
            return;

        audioTrack = muxer.addTrack(format);

        // Example: hasVideo true and videoTrack -1 means wait; addVideoTrack will start the muxer
        // later.
        if (!hasVideo || videoTrack >= 0)
            startMuxer();

    }

    @Override
    public void addVideoTrack(MediaFormat format, int rotation)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            return;

        if (format == null)
            return;

        if (muxer == null) {
            return;
        }

        videoTrack = muxer.addTrack(format);

        // MediaMuxer takes the orientation hint only before start, which is why it is set right
        // after addTrack.
        if (rotation != 0)
            muxer.setOrientationHint(rotation);

        if (!hasAudio || audioTrack >= 0)
            startMuxer();
    }

    @Override
    public void finalize() throws Throwable {
        // Only clears the field; releasing the native muxer is left to close.
        muxer = null;
        super.finalize();
    }

    // Write a Audio sample
    @Override
    public void writeAudio(ByteBuffer data, int flags, long timestamp_in_us)
    {
        try {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
                return;

            if (muxer == null) {
                Log.e("AndroidMediaMuxer", "The Muxer is not valid!");
                return;
            }

            if (data == null)
                return;

            if (audioTrack < 0) {
                Log.e("AndroidMediaMuxer", "The Muxer has not valid audio track!");
                return;
            }

            // Codec config buffers are skipped because MediaMuxer takes that data from the track's
            // MediaFormat.
            if ((flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) > 0)
                return;

            // Queued audio gets streamIndex -1; startMuxer routes negative indexes to the audio
            // track.
            if (started == false)
            // Store the pending samples
            {
                FrameFormatter sample = new FrameFormatter();
                sample.data = data;
                sample.flags = flags;
                sample.timestamp = timestamp_in_us;
                sample.streamIndex = -1;
                pendingSamples.add(sample);
                return;
            }

            // Offset 0 and size data.limit() mean the buffer must hold one sample spanning index 0
            // to its limit.
            bufferInfo.set(0, data.limit(), timestamp_in_us, flags);
            muxer.writeSampleData(audioTrack, data, bufferInfo);
        } catch (Exception e) {
            ;
        }
    }

    // Write a Video sample
    @Override
    public void writeVideo(ByteBuffer data, int flags, long timestamp_in_us)
    {
        try {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
                return;

            if (videoTrack < 0) {
                Log.e("AndroidMediaMuxer", "The Muxer has not valid video track!");
                return;
            }

            if (muxer == null) {
                Log.e("AndroidMediaMuxer", "The Muxer is not valid!");
                return;
            }

            if (data == null)
                return;

            if ((flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) > 0)
                return;

            if (started == false)
            // Store the pending samples
            {
                FrameFormatter sample = new FrameFormatter();
                sample.data = data;
                sample.flags = flags;
                sample.timestamp = timestamp_in_us;
                // Video is queued with streamIndex 0; any non-negative index is treated as video.
                sample.streamIndex = 0;
                pendingSamples.add(sample);
                return;
            }

            bufferInfo.set(0, data.limit(), timestamp_in_us, flags);

            muxer.writeSampleData(videoTrack, data, bufferInfo);
        } catch (Exception e) {
            ;
        }
    }

    // Close this muxer
    @Override
    public void close(long duration)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            return;

        // MediaMuxer.stop is only valid after start, so an unstarted muxer is just released.
        if (!started) {
            if (muxer != null) {
                muxer.release();
                muxer = null;
            }
            return;
        }

        // If this muxer is not valid, exit!!
        if (muxer == null)
            return;

        // If this muxer has not any track, exit!!
        if (audioTrack < 0 && videoTrack < 0)
            return;

        // release runs in finally, so native resources are freed even when stop throws.
        try {
            muxer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            muxer.release();
            muxer = null;
        }

        started = false;
    }

    // Start muxer
    public void startMuxer()
    {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            return;


        // Returns at once when already started, not opened, or when no track has been added.
        if (started == true)
            return;

        // If this muxer is not valid, exit!!
        if (muxer == null)
            return;

        // If this muxer has not any track, exit!!
        if (audioTrack < 0 && videoTrack < 0)
            return;

        // Start the muxer
        try {
            // A failed start resets both tracks and discards the queue, so later writes are
            // rejected until tracks are added again.
            muxer.start();
        } catch (Exception e) {
            e.printStackTrace();
            videoTrack = -1;
            audioTrack = -1;
            pendingSamples.clear();
            return;
        }

        // Write the pending samples
        for (int i = 0; i < pendingSamples.size(); i++) {
            // Queued samples are written in arrival order, with audio and video interleaved as
            // they came.
            FrameFormatter sample = pendingSamples.get(i);

            bufferInfo.set(0, sample.data.limit(), sample.timestamp, sample.flags);

            if (sample.streamIndex < 0)
                muxer.writeSampleData(audioTrack, sample.data, bufferInfo);
            else
                muxer.writeSampleData(videoTrack, sample.data, bufferInfo);
        }
        // This is reached only if every write succeeded. An exception above propagates to the
        // add-track caller, leaving started false and the queue intact.
        pendingSamples.clear();

        started = true;
    }
}
