/*
 * Keeps only the SDK context and the publisher and player callbacks, and reports init, login,
 * publish and play with code 0 inside the call itself, before it returns; the other setters,
 * toggles and requests do nothing.
 */
package com.zego.zegoliveroom;

/*
 * Stand-in for the zego video SDK (not served by any registry): only the members that
 * com.quavatro.meelivevideo.zego calls. No audio or video flows; callbacks report success so that
 * a call's signalling, state changes and timers run.
 */

import android.app.Application;
import android.view.Surface;

import com.zego.zegoliveroom.callback.IZegoAudioPrepCallback2;
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;
import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoResponseCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;
import com.zego.zegoliveroom.entity.ZegoExtPrepSet;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashMap;

public class ZegoLiveRoom {

    public interface SDKContext {
        String getSoFullPath();

        String getLogPath();

        Application getAppContext();
    }

    private static SDKContext sdkContext;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;

    public static int setSDKContext(SDKContext context) {
        sdkContext = context;
        return 0;
    }

    public static void setTestEnv(boolean testEnv) {
    }

    public static void setBusinessType(int type) {
    }

    public static void setUser(String userId, String userName) {
    }

    public static void setConfig(String config) {
    }

    public static void setAudioDeviceMode(int mode) {
    }

    public static void requireHardwareEncoder(boolean required) {
    }

    public static void requireHardwareDecoder(boolean required) {
    }

    public static String version() {
        return "stand-in";
    }

    public static String version2() {
        return "stand-in";
    }

    public boolean initSDK(long appId, byte[] signKey, IZegoInitSDKCompletionCallback callback) {
        if (callback != null) callback.onInitSDK(0);
        return true;
    }

    public boolean unInitSDK() {
        return true;
    }

    public boolean loginRoom(String roomId, String roomName, int role, IZegoLoginCompletionCallback callback) {
        // Login here always succeeds with an empty stream list, so no stream already in the room
        // is reported.
        if (callback != null) callback.onLoginCompletion(0, new ZegoStreamInfo[0]);
        return true;
    }

    public boolean logoutRoom() {
        return true;
    }

    public boolean startPublishing(String streamId, String title, int flag) {
        // Only a publisher callback set before this call hears of the stream; one set later never
        // does.
        if (publisherCallback != null) publisherCallback.onPublishStateUpdate(0, streamId, new HashMap<String, Object>());
        return true;
    }

    public boolean stopPublishing() {
        return true;
    }

    public boolean startPlayingStream(String streamId, Surface view) {
        if (playerCallback != null) playerCallback.onPlayStateUpdate(0, streamId);
        return true;
    }

    public boolean stopPlayingStream(String streamId) {
        return true;
    }

    public boolean updatePlayView(String streamId, Object view) {
        return true;
    }

    public boolean startPreview() {
        return true;
    }

    public boolean stopPreview() {
        return true;
    }

    public boolean setPreviewView(Surface view) {
        return true;
    }

    public boolean requestJoinLive(IZegoResponseCallback callback) {
        return true;
    }

    public boolean respondJoinLiveReq(int seq, int result) {
        return true;
    }

    public void setAVConfig(ZegoAvConfig config) {
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
    }

    public void setZegoLiveEventCallback(IZegoLiveEventCallback callback) {
    }

    public void setZegoDeviceEventCallback(IZegoDeviceEventCallback callback) {
    }

    public void setZegoAudioRecordCallback(IZegoAudioRecordCallback2 callback) {
    }

    public void setAudioPrepCallback(IZegoAudioPrepCallback2 callback, ZegoExtPrepSet set) {
    }

    public void enableSelectedAudioRecord(ZegoAudioRecordConfig config) {
    }

    /**
     * A fixed 0 in this stub, whatever the stream carries.
     */
    public float getSoundLevelOfStream(String streamId) {
        return 0f;
    }

    public float getCaptureSoundLevel() {
        return 0f;
    }

    public void enableAEC(boolean enable) {
    }

    public void enableAECWhenHeadsetDetected(boolean enable) {
    }

    public void enableBeautifying(int feature) {
    }

    public void enableCamera(boolean enable) {
    }

    public void enableCaptureMirror(boolean enable) {
    }

    public void enableMic(boolean enable) {
    }

    public void enablePreviewMirror(boolean enable) {
    }

    public void enableRateControl(boolean enable) {
    }

    public void enableTorch(boolean enable) {
    }

    public void enableTrafficControl(int properties, boolean enable) {
    }

    public void setAudioBitrate(int bitrate) {
    }

    public void setAudioChannelCount(int count) {
    }

    public void setBuiltInSpeakerOn(boolean on) {
    }

    public void setFrontCam(boolean front) {
    }

    public void setLatencyMode(int mode) {
    }

    public void setPlayVolume(int volume) {
    }

    public void setPlayVolume(int volume, String streamId) {
    }

    public void setViewMode(int mode, String streamId) {
    }
}
