/*
 * Wraps one platform MediaPlayer: its callbacks set the prepared flag and become messages posted
 * to the main looper, and most controls and getters do nothing or answer zero until that flag is
 * set.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the (modified) ijkplayer native player, which is not served. Playback goes through
 * the platform MediaPlayer: data source, prepare, start, pause, seek, stop, loop, volume, mute and
 * the surface. Its events reach the listeners as the native player reports them (see
 * IMediaPlayer.OnInkeMessageListener); playCache plays the cached file as a data source. The
 * live-stream, background-cache, filter, dump and chase features of the native player have nothing
 * behind them here: their setters are kept and their getters
 * answer zero or empty.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int IJK_LOG_ERROR = 6;

    public static final int SDL_FCC_RV32 = 0x32335652;

    public static final int FFP_PROPV_DECODER_UNKNOWN = 0;
    public static final int FFP_PROPV_DECODER_AVCODEC = 1;
    public static final int FFP_PROPV_DECODER_MEDIACODEC = 2;

    static final int MSG_PREPARED = 1;
    static final int MSG_COMPLETED = 2;
    static final int MSG_VIDEO_SIZE = 5;
    static final int MSG_ERROR = 100;
    static final int MSG_INFO = 200;
    static final int INFO_RENDERING_START = 3;

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    public interface OnMediaCodecSelectListener {
        String onMediaCodecSelect(IMediaPlayer mp, String mimeType, int profile, int level);
    }

    /** Receives decoded frames where the native player hands them out; never called here. */
    public interface DisplayVideoDataListener {
    }

    private static int logLevel = IJK_LOG_ERROR;

    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    private OnInfo2Listener info2Listener;
    private OnInkeMessageListener messageListener;
    private OnNativeInvokeListener nativeInvokeListener;
    private OnMediaCodecSelectListener codecSelectListener;
    private String dataSource;
    private boolean prepared;
    private boolean released;
    private float volume = 1f;
    private boolean muted;

    public IjkMediaPlayer() {
        this(null);
    }

    /**
     * The loader is ignored here, whereas ijkplayer's constructor loads its native libraries
     * through it.
     */
    public IjkMediaPlayer(IjkLibLoader loader) {
        player.setOnPreparedListener(mp -> {
            prepared = true;
            post(MSG_PREPARED, 0, 0);
            if (Long.valueOf(1).equals(options.get("start-on-prepared"))) {
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            post(MSG_COMPLETED, 0, 0);
            if (completionListener != null) completionListener.onCompletion(this);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            post(MSG_ERROR, what, extra);
            return errorListener != null && errorListener.onError(this, what, extra);
        });
        player.setOnVideoSizeChangedListener((mp, w, h) -> post(MSG_VIDEO_SIZE, w, h));
        player.setOnInfoListener((mp, what, extra) -> {
            post(MSG_INFO, what, extra);
            return false;
        });
    }

    private void post(int what, int arg1, int arg2) {
        final OnInkeMessageListener listener = messageListener;
        if (listener == null) return;
        final Message msg = Message.obtain(null, what, arg1, arg2);
        handler.post(() -> listener.onMessage(msg, handler));
    }

    /**
     * Only stores the level, which nothing reads; ijkplayer hands it to its native log.
     */
    public static void native_setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * The category is ignored and options are kept by name alone, so one name set under two
     * categories keeps only the last value; ijkplayer sets each option within its category.
     */
    public void setOption(int category, String name, long value) {
        options.put(name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(name, value);
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnInfo2Listener(OnInfo2Listener listener) {
        info2Listener = listener;
    }

    public void setOnInkeMessageListener(OnInkeMessageListener listener) {
        messageListener = listener;
    }

    /**
     * This listener and the codec-select one below are stored but never called here; ijkplayer
     * invokes both from its native code.
     */
    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        nativeInvokeListener = listener;
    }

    public void setOnMediaCodecSelectListener(OnMediaCodecSelectListener listener) {
        codecSelectListener = listener;
    }

    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        dataSource = path;
        player.setDataSource(path);
    }

    public void prepareAsync() throws IllegalStateException {
        prepared = false;
        player.prepareAsync();
    }

    public void start() throws IllegalStateException {
        if (!prepared) return;
        player.start();
        post(MSG_INFO, INFO_RENDERING_START, 0);
    }

    public void pause() throws IllegalStateException {
        if (prepared && player.isPlaying()) player.pause();
    }

    public void stop() throws IllegalStateException {
        if (prepared) player.stop();
        prepared = false;
    }

    public void reset() {
        prepared = false;
        player.reset();
    }

    public void release() {
        if (released) return;
        released = true;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
        player.release();
    }

    public void seekTo(long msec) throws IllegalStateException {
        if (prepared) player.seekTo((int) msec);
    }

    public boolean isPlaying() {
        return prepared && !released && player.isPlaying();
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public int getVideoWidth() {
        return prepared ? player.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return prepared ? player.getVideoHeight() : 0;
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    public void setDisplay(Surface surface) {
        player.setSurface(surface);
    }

    public void setDisplayInterface(DisplayVideoDataListener listener, boolean rgba) {
    }

    public void setVolume_(float value) {
        volume = value;
        applyVolume();
    }

    public void setAllVolume_(float value) {
        setVolume_(value);
    }

    public void setAudioMute(boolean mute) {
        muted = mute;
        applyVolume();
    }

    private void applyVolume() {
        float v = muted ? 0f : volume;
        player.setVolume(v, v);
    }

    public void setAudioSpeed(float speed) {
        if (prepared) {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        }
    }

    /**
     * A fixed answer here; ijkplayer reports the decoder actually in use, which may be its avcodec
     * software decoder.
     */
    public int getVideoDecoder() {
        return FFP_PROPV_DECODER_MEDIACODEC;
    }

    /** The stream server's address; none is known here. */
    public String getNodeIp() {
        return "";
    }

    public long getDebugInfoLong(int key) {
        return 0L;
    }

    public String getDebugMetaData() {
        return "source:" + dataSource + "\n";
    }

    public String getDebugCacheInfo() {
        return "";
    }

    public long getAudioCachedDuration() {
        return 0L;
    }

    public int getVoicePower() {
        return 0;
    }

    public long getExtraTS() {
        return -1L;
    }

    public void setAudioSID(int sid) {
    }

    public void transform(String url) {
    }

    public void startPlayTime(long startTime) {
        seekTo(startTime);
    }

    public int setAudioDumpPath(String path) {
        return -1;
    }

    public int setAudioDumpStart() {
        return -1;
    }

    public int setAudioDumpStop() {
        return -1;
    }

    public void setFilterType(String path, int filterIndex) {
    }

    public void enableFilter(boolean enable) {
    }

    public void setAudioFade(int fadeType) {
    }

    public void setAudioGain(int gain) {
    }

    public void setPlayerCachePreload(String path, long bufferDuration) {
    }

    public void stopPlayerCachePreload() {
    }

    public void enableVideoFadeOut(boolean enable) {
    }

    public boolean checkPreDownloadedFile(String path) {
        return false;
    }

    public void playCacheBackground(String vid, String path) {
    }

    /** Plays the cached file of the stream vid: the file at path, as a data source. */
    public void playCache(String vid, String path) throws IOException {
        player.reset();
        setDataSource(path);
        prepareAsync();
    }

    public void setPlaybackChaseRate(boolean enable, float slowRate, float fastRate, int minDelay, int maxDelay) {
    }
}
