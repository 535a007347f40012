/*
 * Wraps android.media.AudioTrack and diverts 48000 Hz stereo 16-bit PCM tracks into a Pipe from a
 * static MultiAudioTracksManager. For piped tracks, write goes to the pipe; play, pause, stop,
 * flush and the rate and volume setters are skipped, and the getters return fixed values. Every
 * other format passes straight through to the platform track. A platform track is created in every
 * case and freed in release, which also returns any pipe to the manager.
 */
package com.quavatro.meelivevideo;

import android.media.AudioFormat;
import android.media.PlaybackParams;

import java.nio.ByteBuffer;

public class AudioTrack {
    /**
     * Static, so the pipes of all instances are registered with one manager.
     */
    private static MultiAudioTracksManager mMultiAudioTracksManager = new MultiAudioTracksManager();
    /**
     * Incremented when a track gets a pipe and decremented when release returns it.
     */
    private static int StreamNum = 0;
    private Pipe pipe = null;
    private android.media.AudioTrack local = null;

    public AudioTrack(int streamType, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes, int mode) throws IllegalArgumentException {
        local = new android.media.AudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode);
        // Only this exact format is piped; a 44100 Hz stereo or a 48000 Hz mono track stays on the
        // platform track.
        if (48000 == sampleRateInHz && channelConfig == AudioFormat.CHANNEL_OUT_STEREO && AudioFormat.ENCODING_PCM_16BIT == audioFormat) {
            // The format values are read back from the platform track, not taken from the
            // arguments.
            pipe = mMultiAudioTracksManager.addOneTrack(local.getStreamType(), local.getSampleRate(), local.getChannelConfiguration(), local.getAudioFormat(), bufferSizeInBytes, mode);
            System.out.println("ldq:==================AudioTrack start=====1");
            StreamNum++;
        }
    }

    public AudioTrack(int streamType, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes, int mode, int sessionId) throws IllegalArgumentException {
        local = new android.media.AudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode, sessionId);
        if (48000 == sampleRateInHz && channelConfig == AudioFormat.CHANNEL_OUT_STEREO && AudioFormat.ENCODING_PCM_16BIT == audioFormat) {
            pipe = mMultiAudioTracksManager.addOneTrack(local.getStreamType(), local.getSampleRate(), local.getChannelConfiguration(), local.getAudioFormat(), bufferSizeInBytes, mode);
            System.out.println("ldq:==================AudioTrack start=====2");
            StreamNum++;
        }
    }

    public static float getMaxVolume() {
        return android.media.AudioTrack.getMaxVolume();
    }

    public void flush() {
        // Piped tracks ignore flush; their platform track is never played, so there is nothing to
        // discard.
        if (pipe != null) {
            return;
        }
        local.flush();
    }

    public static int getMinBufferSize(int sampleRateInHz, int channelConfig, int audioFormat) {
        return android.media.AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
    }

    public static int getNativeOutputSampleRate(int streamType) {
        return android.media.AudioTrack.getNativeOutputSampleRate(streamType);
    }

    public void pause() throws IllegalStateException {
        if (pipe != null) {
            return;
        }
        local.pause();
    }

    public void play() throws IllegalStateException {
        if (pipe != null) {
            return;
        }
        local.play();
    }

    public void release() {
        // The pipe is removed from the manager before it is released, then nulled, so a second
        // release skips this block; the platform track is released either way.
        if (pipe != null) {
            mMultiAudioTracksManager.removeTrack(pipe);
            --StreamNum;
            pipe.release();
            pipe = null;
        }

        local.release();
    }

    public void setPlaybackParams(PlaybackParams params) {
        if (pipe != null) {
            return;
        }
        local.setPlaybackParams(params);

    }

    /**
     * Returns 0 without changing anything for piped tracks.
     */
    public int setPlaybackRate(int sampleRateInHz) {
        if (pipe != null) {
            return 0;
        }
        return local.setPlaybackRate(sampleRateInHz);
    }

    @Deprecated
    public int setStereoVolume(float leftGain, float rightGain) {
        if (pipe != null) {
            return 0;
        }
        return local.setStereoVolume(leftGain, rightGain);
    }

    public void stop() throws IllegalStateException {
        if (pipe != null) {
            return;
        }
        local.stop();
    }

    /**
     * The return value comes from whichever sink receives the bytes.
     */
    public int write(byte[] audioData, int offsetInBytes, int sizeInBytes) {
        if (pipe == null) {
            return local.write(audioData, offsetInBytes, sizeInBytes);
        } else {
            return pipe.write(audioData, offsetInBytes, sizeInBytes);
        }
    }

    public static native void AudioPlayDataCallback(ByteBuffer playbuffer, int BufferSize, int audioType);

    public PlaybackParams getPlaybackParams() {
        // Always read from the platform track, even for piped tracks.
        return local.getPlaybackParams();
    }

    public int getSampleRate() {
        if (pipe != null) {
            // Fixed, because only 48000 Hz tracks are ever piped.
            return 48000;
        }
        return local.getSampleRate();
    }

    public int getPlaybackRate() {
        if (pipe != null) {
            return 48000;
        }
        return local.getPlaybackRate();
    }

    public int getStreamType() {
        if (pipe != null) {
            return 0;
        }
        return local.getStreamType();
    }

    public int getAudioSessionId() {
        if (pipe != null) {
            return 0;
        }
        return local.getAudioSessionId();
    }


    public static float getMinVolume() {
        return android.media.AudioTrack.getMinVolume();
    }

    @Override
    public void finalize() {
    }

}
