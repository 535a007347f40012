/*
 * Plays one audio URL at a time over a VideoPlayer, tracking the states IDLE, START and PAUSE.
 * startPlayback creates a player from IDLE or resumes one from PAUSE, pause keeps the player, and
 * stop releases it and clears the URL. Playback prefers the file VoicePreloader stored once
 * CacheManager is ready, and an event 16 during streaming switches to that file when it appears.
 * Player events pass through onPlayerEvent to the event listener, which also gets code 18 whenever
 * playback stops or the listener is replaced.
 */
package app.player.listener;

import com.galleza.moca.player.AsyncVideoPlayer;
import com.galleza.moca.util.KotlinExtendKt;
import com.quavatro.meelivevideo.VideoEvent;
import com.quavatro.meelivevideo.VideoPlayer;

import app.autotrack.context.GlobalContext;
import app.autotrack.log.Logger;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 音频播放
 * 单工状态机模式，只能处理一个音频播放
 *
 */

public class VoicePlayerManager {

    private String url;

    private VideoPlayer player;


    private int state = VoicePlayerState.IDLE;


    /**
     * True when the player was given the cached file path; a resume compares against that path
     * instead of the raw URL.
     */
    private boolean usingCache = false;

    private final boolean async;

    public VoicePlayerManager() {
        this(false);
    }

    public VoicePlayerManager(boolean async) {
        this.async = async;
    }

    /**
     * 设置音频url，同时停止当前播放
     */
    public void setUrl(String url) {
        // stop clears url, so it must run before the assignment.
        stop();
        this.url = url;
    }


    public String getUrl() {
        return url;
    }

    /**
     * 是否播放中
     */
    public boolean isPlaying() {
        return player != null && VoicePlayerState.START == state;
    }

    public void play() {
        startPlayback(true);
    }

    /**
     * 开始播放音频
     */
    public void startPlayback(boolean repeat) {
        // Already playing returns at once, without applying a different repeat flag.
        if (VoicePlayerState.START == state) {
            Logger.d("VoicePlayerUtils:播放器已经在播放，return");
            return;
        }
        Logger.d("VoicePlayerUtils:当前设置的url=" + url);
        // Resuming needs a paused player; the URL it should hold is the cached path when playback
        // began from the cache.
        if (state == VoicePlayerState.PAUSE && player != null) {
            String url = this.url;
            if (this.usingCache) {
                url = StorageUtils.getVoiceCachePath(url);
            }

            // A mismatch stops the player and starts a new one for the current url.
            if (this.url != null && url.equals(player.getStreamURL())) {
                Logger.d("VoicePlayerUtils:播放器已设置，继续播放");
                player.setLoopPlay(repeat);

                if (player instanceof AsyncVideoPlayer) {
                    ((AsyncVideoPlayer) player).postIjkStart();
                } else if (player.ijkMediaPlayer != null) {
                    player.ijkMediaPlayer.start();
                }

            } else {
                Logger.d("VoicePlayerUtils:播放器设置的url与当前设置的url不符，停止播放，释放播放器");
                // setUrl stops and resets the state to IDLE while keeping the URL, so the
                // recursive call takes the create branch and the recursion ends there.
                setUrl(this.url);
                startPlayback(repeat);
                return;
            }

        } else {
            Logger.d("VoicePlayerUtils:创建播放器播放");
            createPlayer();
            player.setLoopPlay(repeat);
            player.setStreamType(VideoPlayer.PlayerStreamType.PLAYER_STREAM_TYPE_VOD);
            // 优先使用缓存
            usingCache = isCacheAvailable();
            Logger.d("VoicePlayerUtils:是否使用缓存？" + usingCache);
            // getCachePath yields the same path as StorageUtils.getVoiceCachePath, which the
            // resume check compares against.
            String url = this.usingCache ? VoicePreloader.getCachePath(this.url) : this.url;
            player.setStreamUrl(url, false);
            player.start();
        }

        state = VoicePlayerState.START;
    }

    /**
     * 监听重复播放，只重复一次
     */
    private boolean repeatPending = true;

    private RepeatListener repeatListener;

    private VideoEvent.EventListener eventListener;

    /**
     * 缓存是否可用
     *
     * @return 缓存是否可用
     */
    private boolean isCacheAvailable() {
        // False while a cache clean is running, since isReady is reset then.
        return CacheManager.getInstance().isReady() && VoicePreloader.isCached(this.url);
    }

    /**
     * 创建播放器
     */
    private void createPlayer() {
        Logger.d("VoicePlayerUtils:创建音频播放器, status = " + state + ", player = " + this.player);
        this.player = KotlinExtendKt.createVideoPlayer(GlobalContext.getAppContext(), this.async);
        this.player.ijkMediaPlayer.setOnErrorListener((mp, what, extra) -> onPlayerError(mp, what, extra));
        this.player.setEventListener(this::onPlayerEvent);
    }

    private boolean onPlayerError(IMediaPlayer mp, int what, int extra) {
        Logger.d("VoicePlayerUtils:播放遇到问题，停止播放：" + what);
        // Stops first, so the error listener sees the manager IDLE with its URL cleared.
        stop();
        if (errorListener != null) {
            errorListener.onError();
        }
        return true;
    }

    /**
     * 播放器状态变化
     */
    private void onPlayerEvent(int what) {
        Logger.d("VoicePlayerUtils:播放状态：" + what);
        // 正在暂停过程中，我就调用一次pause
        if (this.state == VoicePlayerState.PAUSE) {
            Logger.d("VoicePlayerUtils:状态已经为pause，确保能够暂停，再调一次");
            pause();
            return;
        }
        // 避免播放器不循环
        if (repeatListener != null && repeatPending && what == 16) {
            // Fires at most once until stop resets repeatPending.
            repeatPending = false;
            repeatListener.onRepeat();
        }

        if (state == VoicePlayerState.START && what == 16) {
            // 缓存完毕，自动切换到缓存上
            if (isCacheAvailable() && !usingCache) {
                Logger.d("VoicePlayerUtils:正在在线播放状态下检测到当前有可使用缓存，重新初始化");
                // Restarting through setUrl and play keeps the URL but always loops, whatever
                // repeat flag the first start used.
                setUrl(url);
                play();
            }
        }

        if (state == VoicePlayerState.START && what == 19) {
            // Stopping here makes the event listener get 18 from stop, then the 19 forwarded
            // below.
            stop();
        }

        if (eventListener != null) {
            eventListener.onVideoEvent(what);
        }

    }

    /**
     * 暂停
     */
    public void pause() {
        Logger.d("VoicePlayerUtils:暂停被调用");
        if (player != null) {
            Logger.d("VoicePlayerUtils:mVoicePlayer.pause();+" + url);
            player.pause();
            state = VoicePlayerState.PAUSE;
        }
    }

    /**
     * 停止
     */
    public synchronized void stop() {
        Logger.d("VoicePlayerUtils:停止被调用");
        if (player == null)
            return;
        Logger.d("VoicePlayerUtils:mVoicePlayer.stop();+" + url);
        player.stop();
        // Sends 18 to the event listener before detaching it, then resets every playback field.
        // The URL becomes empty, so call setUrl before playing again.
        if (eventListener != null) {
            eventListener.onVideoEvent(18);
        }
        player.setEventListener(null);
        player.release();
        player = null;
        state = VoicePlayerState.IDLE;
        url = "";
        usingCache = false;
        repeatPending = true;
    }


    /**
     * 设置循环录播事件
     */
    public void setRepeatListener(RepeatListener repeatListener) {
        this.repeatListener = repeatListener;
    }


    /**
     * 释放资源
     */
    public void release() {
        // Stopping before clearing the listeners lets the event listener receive its final 18.
        stop();
        this.eventListener = null;
        this.errorListener = null;
        this.repeatListener = null;
    }

    /**
     * 处理提示音播放错误的情况
     */
    private ErrorListener errorListener;

    public void setOnErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }


    public void setEventListener(VideoEvent.EventListener eventListener) {
        // The outgoing listener receives 18 even when nothing is playing.
        if (this.eventListener != null) {
            this.eventListener.onVideoEvent(18);
        }
        this.eventListener = eventListener;
    }

    public interface ErrorListener {
        void onError();
    }

    public interface RepeatListener {
        void onRepeat();
    }

    public @interface VoicePlayerState {
        int IDLE = 1001;
        int START = 2001;
        int PAUSE = 3001;
    }
}
