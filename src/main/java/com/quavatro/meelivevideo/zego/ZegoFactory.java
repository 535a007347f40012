/*
 * Hands out one lazily created live instance for each of AUDIO_LIVE and AV_LIVE and sets up the
 * Zego SDK context before each first construction. Creation uses double-checked locking on the
 * implementing class, so two threads asking at once still share a single instance; an unknown type
 * returns null. releaseInstance releases and clears both instances, so the next request builds a
 * fresh one and runs globalInit again.
 */
package com.quavatro.meelivevideo.zego;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.quavatro.meelivevideo.utilities.SDKToolkit;
import com.quavatro.meelivevideo.zego.interfaces.IZegoSaber;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.io.File;

/**
 * description: zego直播实例工厂；
 */
public class ZegoFactory {

    public static final int AUDIO_LIVE = -100;
    public static final int AV_LIVE = -200;

    private static AudioLiveImpl mAudioLiveInstance = null;
    private static AVLiveImpl mAVLiveInstance = null;

    /**
     * 获取zego主流程(视频或者音频)
     *
     * @param liveType AUDIO_LIVE 或 AV_LIVE
     * @return 对应的实例，类型未知时为null
     */
    public static IZegoSaber getZegoWrapper(int liveType) {
        IZegoSaber zegoSaber = null;
        switch (liveType) {
            case AUDIO_LIVE:
                if (mAudioLiveInstance == null) {
                    synchronized (AudioLiveImpl.class) {
                        if (mAudioLiveInstance == null) {
                            // globalInit runs once for each type created, so asking for both types
                            // sets the SDK context twice.
                            globalInit(SDKToolkit.getApplicationContext());
                            mAudioLiveInstance = new AudioLiveImpl();
                        }
                    }
                }
                zegoSaber = mAudioLiveInstance;
                break;
            case AV_LIVE:
                if (mAVLiveInstance == null) {
                    synchronized (AVLiveImpl.class) {
                        if (mAVLiveInstance == null) {
                            globalInit(SDKToolkit.getApplicationContext());
                            mAVLiveInstance = new AVLiveImpl();
                        }
                    }
                }
                zegoSaber = mAVLiveInstance;
                break;
            default:
                break;
        }

        return zegoSaber;
    }

    /**
     * 设置zego SDK的全局上下文及日志路径
     *
     * @param context
     */
    public static void globalInit(final Context context) {
        SDKToolkit.INKELOGE("ljc", "globalInit,context=" + context);
        // A result above zero is only logged; the caller is not told and creation continues.
        int rst = ZegoLiveRoom.setSDKContext(new ZegoLiveRoom.SDKContext() {
            @Override
            public String getSoFullPath() {
                return null;
            }

            @Override
            public String getLogPath() {
                if (context == null) {
                    SDKToolkit.INKELOGE("ljc", "getLogPath context is null!");
                    return null;
                }
                // Uses the app's external files directory when storage is mounted and that
                // directory exists, otherwise the internal files directory; either way the log
                // folder is inkesdk beneath it.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File dir = context.getExternalFilesDir(null);
                    if (dir != null) {
                        return  dir.getAbsolutePath() + File.separator + "inkesdk";
                    } else {
                        return context.getFilesDir().getAbsolutePath() + File.separator + "inkesdk";
                    }
                } else {
                    return context.getFilesDir().getAbsolutePath() + File.separator + "inkesdk";
                }
            }

            @Override
            public Application getAppContext() {
                // An Activity yields its Application; any other context is cast directly, so it
                // must already be the Application or the cast throws ClassCastException.
                if (context instanceof Activity) {
                    return ((Activity) context).getApplication();
                } else {
                    return (Application) context;
                }
            }
        });

        if (rst > 0) {
            SDKToolkit.INKELOGE("ljc", " ZegoLiveRoom.setSDKContext fail errorcode=" + rst);
        }
    }


    /**
     * 销毁zego实例
     */
    public static void releaseInstance() {
        if (mAudioLiveInstance != null) {
            mAudioLiveInstance.release();
            mAudioLiveInstance = null;
        }

        if (mAVLiveInstance != null) {
            mAVLiveInstance.release();
            mAVLiveInstance = null;
        }
    }
}
