/*
 * Plays one audio URL at a time, preferring a preloaded cached copy, and tracks its state in
 * status: 1001 when idle, 2001 after starting, 3001 after pausing. startPlayback either resumes
 * the paused player or builds a new one, and the player's error and event callbacks feed back into
 * that state. stop is the single teardown path: it releases the player and resets url, cache use
 * and the once-per-play repeat flag.
 */
package app.voice2;

import com.galleza.moca.player.AsyncVideoPlayer;
import com.quavatro.meelivevideo.VideoEvent;
import com.quavatro.meelivevideo.VideoPlayer;

import app.autotrack.context.GlobalContext;
import app.autotrack.log.Logger;
import app.player.listener.CacheManager;
import app.player.listener.StorageUtils;
import app.player.listener.VoicePreloader;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VoicePlayer {
    public VideoPlayer player;
    public String url;
    public int status;
    public final boolean async;
    public VideoEvent.EventListener eventListener;

    public ErrorListener errorListener;

    public RepeatListener repeatListener;
    //repeat回调每次播放只触发一次，stop时重置
    public boolean repeatEnabled = true;

    //是否使用缓存
    public boolean usingCache = false;

    public VoicePlayer() {
        this(true);
    }

    /**
     * With async true the player comes from AsyncVideoPlayer.newInstance, otherwise it is a plain
     * VideoPlayer built on the calling thread.
     */
    public VoicePlayer(boolean async) {
        this.status = 1001;
        this.async = async;
    }

    /**
     * Stops first, which releases the player and resets state, and only then notifies
     * errorListener. It returns true for every error.
     */
    private boolean onPlayerError(IMediaPlayer mp, int what, int extra) {
        Logger.d("VoiceRecorderPlayerUtils:播放遇到问题，停止播放：" + what);
        stop();
        if (errorListener != null) {
            errorListener.onError();
        }
        return true;
    }

    /**
     * While paused, pause is reapplied and the event is not forwarded. On event 16, if playback is
     * online but a cached copy has appeared, it restarts from the cache. setUrl receives url
     * before its stop clears the field, so the same URL is kept.
     */
    private void onPlayerEvent(int event) {
        Logger.d("VoiceRecorderPlayerUtils:播放状态：" + event);
        if (status == 3001) {
            Logger.d("VoiceRecorderPlayerUtils:状态已经为pause，确保能够暂停，再调一次");
            pause();
            return;
        }
        if (repeatListener != null && repeatEnabled && event == 16) {
            repeatEnabled = false;
            repeatListener.onRepeat();
        }
        if (status == 2001 && event == 16 && canUseCache() && !usingCache) {
            Logger.d("VoiceRecorderPlayerUtils:正在在线播放状态下检测到当前有可使用缓存，重新初始化");
            setUrl(url);
            play();
        }
        if (status == 2001 && event == 19) {
            stop();
        }
        if (eventListener != null) {
            eventListener.onVideoEvent(event);
        }
    }


    /**
     * Needs both conditions: the cache manager must be ready, and this URL must have a preloaded
     * copy.
     */
    public final boolean canUseCache() {
        return CacheManager.getInstance().isReady() && VoicePreloader.isCached(url);
    }

    public final void createPlayer() {
        Logger.d("VoiceRecorderPlayerUtils:创建音频播放器, status = " + status + ", player = " + player);
        if (async) {
            player = AsyncVideoPlayer.newInstance(GlobalContext.getContext());
        } else {
            player = new VideoPlayer(GlobalContext.getContext());
        }
        player.ijkMediaPlayer.setOnErrorListener((mp, what, extra) -> onPlayerError(mp, what, extra));
        player.setEventListener((event) -> onPlayerEvent(event));
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return player != null && status == 2001;
    }

    public void pause() {
        Logger.d("VoiceRecorderPlayerUtils:暂停被调用");
        if (player != null) {
            Logger.d("VoiceRecorderPlayerUtils:mVoicePlayer.pause();+" + url);
            player.pause();
            status = 3001;
        }
    }

    public void play() {
        startPlayback(true);
    }

    /**
     * Resumes in place only when paused on the same stream. A paused player on a different path is
     * released and nothing new starts, and status stays at 1001.
     */
    public void startPlayback(boolean repeatEnable) {
        if (status == 2001) {
            Logger.d("VoiceRecorderPlayerUtils:播放器已经在播放，return");
            return;
        }
        Logger.d("VoiceRecorderPlayerUtils:当前设置的url=" + url);
        if (status == 3001 && player != null) {
            // Compares the stream the paused player holds with the path url maps to, which is the
            // cache path if that playback used the cache. The url null check comes first, so a
            // null url never reaches equals.
            String finalPath = usingCache ? StorageUtils.getVoiceCachePath(url) : url;
            if (url != null && finalPath.equals(player.getStreamURL())) {
                Logger.d("VoiceRecorderPlayerUtils:播放器已设置，继续播放");
                player.setLoopPlay(repeatEnable);
                // An AsyncVideoPlayer resumes through its posted start. A plain player resumes by
                // starting its ijk player directly, which is skipped when that player is null.
                if (player instanceof AsyncVideoPlayer) {
                    ((AsyncVideoPlayer) player).postIjkStart();
                } else {
                    IjkMediaPlayer ijk = player.ijkMediaPlayer;
                    if (ijk != null) {
                        ijk.start();
                    }
                }
            } else {
                Logger.d("VoiceRecorderPlayerUtils:播放器设置的url与当前设置的url不符，停止播放，释放播放器");
                stop();
                return;
            }
        } else {
            Logger.d("VoiceRecorderPlayerUtils:创建播放器播放");
            // Reached with status 1001, or with 3001 and no player. Cache use is fixed here when
            // the player is built.
            createPlayer();
            player.setLoopPlay(repeatEnable);
            player.setStreamType(VideoPlayer.PlayerStreamType.PLAYER_STREAM_TYPE_VOD);
            usingCache = canUseCache();
            Logger.d("VoiceRecorderPlayerUtils:是否使用缓存？" + usingCache);
            String finalPath = usingCache ? VoicePreloader.getCachePath(url) : url;
            player.setStreamUrl(finalPath, false);
            player.start();
        }
        // Reached on every path except the early returns, so the mismatch path where stop()
        // has just set status back to 1001 keeps that status.
        status = 2001;
    }

    /**
     * stop runs before the listeners are dropped, so eventListener still receives event 18 if a
     * player existed.
     */
    public void clear() {
        stop();
        eventListener = null;
        errorListener = null;
        repeatListener = null;
    }

    /**
     * The outgoing listener receives event 18, the same event stop sends, before it is replaced.
     */
    public void setEventListener(VideoEvent.EventListener eventListener) {
        if (this.eventListener != null) {
            this.eventListener.onVideoEvent(18);
        }
        this.eventListener = eventListener;
    }

    /**
     * stop must come first, because it clears url whenever a player exists and would otherwise
     * wipe the new value.
     */
    public void setUrl(String url) {
        stop();
        this.url = url;
    }

    /**
     * Does nothing, and leaves url unchanged, when there is no player. Otherwise the listener gets
     * event 18 before the player is detached and released.
     */
    public synchronized void stop() {
        Logger.d("VoiceRecorderPlayerUtils:停止被调用==" + player);
        if (player == null) {
            return;
        }
        Logger.d("VoiceRecorderPlayerUtils:mVoicePlayer.stop();+" + url);
        player.stop();
        if (eventListener != null) {
            eventListener.onVideoEvent(18);
        }
        player.setEventListener(null);
        player.release();
        player = null;
        status = 1001;
        this.url = "";
        this.usingCache = false;
        repeatEnabled = true;
    }


    public void setOnErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setRepeatListener(RepeatListener repeatListener) {
        this.repeatListener = repeatListener;
    }

    public interface RepeatListener {
        void onRepeat();
    }

    public interface ErrorListener {
        void onError();
    }
}
