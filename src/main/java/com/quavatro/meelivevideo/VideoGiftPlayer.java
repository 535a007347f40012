/*
 * Plays a video gift on a worker thread that starts a VideoGiftRender on the given surface and a
 * VideoGiftReader on the file, then renders one texture each time the reader signals a frame. The
 * reader's FrameListener and stopPlay both notify mFrameSyncObject to wake the worker; stopPlay or
 * reader event 1 sets mExit and ends the loop, after which reader and renderer are stopped.
 * Surface, size, path and listener are read when the thread runs, so they must be set before
 * startPlay. Results reach EventListener as codes 0 to 3, and playSuccess carries the reader's
 * duration.
 */
package com.quavatro.meelivevideo;

import android.content.Context;
import android.view.Surface;

import com.quavatro.meelivevideo.VideoGift.VideoGiftReader;
import com.quavatro.meelivevideo.VideoGift.VideoGiftRender;


public class VideoGiftPlayer {
    public interface EventListener {
        void onVideoEvent(int what, int arg);
    }
    
    public static final int GiftPlayerEventCode_playSuccess = 0;
    public static final int GiftPlayerEventCode_fileNotExist = 1;
    public static final int GiftPlayerEventCode_formatError = 2;
    public static final int GiftPlayerEventCode_playComplete = 3;
    /**
     * Bounds each frame wait: if the reader sends no notification for 10000 ms, the wait still
     * returns, and unless exit was requested the loop fetches and renders the next texture anyway.
     */
    public final int TIMEOUT_MS = 10000;
    private EventListener mListener = null;
    private Context mContext = null;
    private Surface mSurface = null;
    private int mRenderWidth = 0;
    private int mRenderHeight = 0;

    private String mVideoPath = null;

    private VideoGiftReader mReader = null;
    private VideoGiftRender mRender = null;
    private Thread mThread = null;
    /**
     * Starts true; startPlay clears it, and either stopPlay or reader event 1 sets it, which ends
     * the render loop.
     */
    private boolean mExit = true;
    private Object mFrameSyncObject = new Object();

    public VideoGiftPlayer(Context context) {
        mContext = context;
        mReader = new VideoGiftReader();
        mRender = new VideoGiftRender();

        mReader.setFrameListener(mFrameListener);
    }

    public void setDisplaySurface(Surface surface, int width, int height) {
        mSurface = surface;
        mRenderWidth = width;
        mRenderHeight = height;
    }

    public void setEventListener(EventListener listner) {
        mListener = listner;
    }

    public void setVideoPath(String path) {
        mVideoPath = path;
    }

    /**
     * Returns true in every case; while an earlier thread is still alive the call does nothing, so
     * a path or surface set since then is used only on a later start.
     */
    public boolean startPlay() {
        if (mThread != null) {
            if (mThread.isAlive()) {
                return true;
            }
        }

        mThread = new Thread(playThread);
        mThread.setName("VideoGiftThread");
        mExit = false;
        mThread.start();
        return true;
    }

    public void stopPlay() {
        mExit = true;

        Thread oldThread = mThread;
        synchronized (mFrameSyncObject) {
            try {
                mFrameSyncObject.notify();
                // Dropping the reference lets startPlay create a new thread; the old one is joined
                // below so it has finished cleanup first.
                mThread = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The worker itself may reach stopPlay, for instance from a listener callback; a thread
        // joining itself would never return, so the join is skipped there.
        if (oldThread != null && oldThread != Thread.currentThread()) {
            try {
                oldThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    private VideoGiftReader.FrameListener mFrameListener = new VideoGiftReader.FrameListener() {
        public void onFrameAvailable(int event) {
            synchronized (mFrameSyncObject) {
                // Event 1 ends playback as stopPlay does, while any other event only wakes the
                // worker to render one texture. The worker holds this lock except while it waits,
                // so the notify lands only when the worker is waiting or has not yet entered the
                // loop.
                if(event == 1) {
                    mExit = true;
                }
                mFrameSyncObject.notify();
            }
        }
    };

    public Runnable playThread = new Runnable() {

        @Override
        public void run() {
            android.util.Log.d("gaozj", "thread start!");
            mRender.start(mSurface, mRenderWidth, mRenderHeight);
            int result = mReader.start(mVideoPath);

            if (result != 0) {
                if (mListener != null) {
                    // A reader result of -1 reports fileNotExist, and any other non-zero result
                    // reports formatError (for example -3 gives code 2); on this path no
                    // playComplete follows.
                    int event = (result == -1) ? GiftPlayerEventCode_fileNotExist : GiftPlayerEventCode_formatError;
                    mListener.onVideoEvent(event, 0);
                }

                mReader.stop();
                mRender.stop();
            } else {
                if (mListener != null) {
                    mListener.onVideoEvent(GiftPlayerEventCode_playSuccess, mReader.getDuration());
                }

                // the lock is held while rendering so that frame notifications are not lost
                synchronized (mFrameSyncObject) {
                    while (true) {
                        try {
                            // The wait is skipped when exit is already set, so a stop whose notify
                            // came before this thread took the lock does not cost the full
                            // timeout.
                            if (!mExit) {
                                mFrameSyncObject.wait(TIMEOUT_MS);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (mExit) {
                            break;
                        }

                        int textureID = mReader.getNextTextureId();
                        mRender.renderTexture(textureID);
                    }
                }

                android.util.Log.d("gaozj", "thread end!");
                mRender.renderTexture(-1);

                mReader.stop();
                mRender.stop();
                
                if (mListener != null) {
                    mListener.onVideoEvent(GiftPlayerEventCode_playComplete, 0);
                }
            }
        }
    };
}
