package tv.danmaku.ijk.media.player;

import android.os.Message;

/**
 * Stand-in for the ijkplayer media player interface (the native player library is not served):
 * the callbacks that the app's players register.
 */
public interface IMediaPlayer {

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    /** Timestamped side information of the stream. */
    interface OnInfo2Listener {
        boolean onInfo(int what, int ts, int id, Object obj);
    }

    /**
     * Every player event as a message: what 1 prepared, 2 playback complete, 5 video size
     * (arg1 x arg2), 100 error, 200 info (arg1 3 rendering started).
     */
    interface OnInkeMessageListener {
        void onMessage(Message msg, Object handler);
    }
}
