package com.quavatro.meelivevideo;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;

import com.quavatro.meelivevideo.device_adapt.AdaptConfigMgr;
import com.quavatro.meelivevideo.device_adapt.AdaptFeature;
import com.quavatro.meelivevideo.device_adapt.AdaptReqCallback;
import com.quavatro.meelivevideo.utilities.SDKToolkit;
import com.quavatro.meelivevideo.zego.ZegoFactory;
import com.quavatro.meelivevideo.zego.interfaces.IZegoSaber;

import java.io.File;

/**
 * The camera side of a call: preview, beauty and publishing of the local stream, all carried out
 * by the video SDK's AV wrapper (ZegoFactory.AV_LIVE). One instance per screen that shows the
 * camera; release ends it.
 */
public class VideoManager {

    private static final String TAG = "VideoManager";

    /** Where the SDK writes its log; players read it when they start. */
    public static String mLogPath = "";
    /** Whether releasing a player also leaves the SDK's room. */
    public static boolean autoLogoutZego = true;

    private static final SDKToolkit.LogListener SDK_LOG = s -> Log.i("InkeSDK", String.valueOf(s));

    private final Context context;
    private final IZegoSaber saber;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int beautyMode;
    private boolean sending;
    private int audioRecordSid;
    private int displaySlot;
    /** Where the video filter's face detector reports (one camera screen at a time). */
    public static VideoEvent.FaceDetectEventListener faceDetectListener;
    /** The surface that the preview is drawn on. */
    public Surface mGLSurface;

    public VideoManager(Context context) {
        this.context = context.getApplicationContext();
        SDKToolkit.setApplicationContext(this.context);
        this.saber = ZegoFactory.getZegoWrapper(ZegoFactory.AV_LIVE);
    }

    /** The SDK's log goes to the platform log from now on. */
    public static void startSDKLog() {
        SDKToolkit.setLogListener(SDK_LOG);
    }

    public static void stopSDKLog() {
        SDKToolkit.setLogListener(null);
    }

    /**
     * Checks the beauty effects licence for key. The effects engine that holds the licences is not
     * part of this build, so no key passes.
     */
    public static boolean ikcveffectsCheckLicense(String key) {
        Log.w(TAG, "effects licence not verified: no effects engine");
        return false;
    }

    public void initAdapt(AdaptReqCallback callback) {
        AdaptConfigMgr.getInstance().setContext(context).initCache(callback);
    }

    public void setZegoCommunicationMode(int mode) {
        saber.setCommunicationMode(mode);
    }

    /** 1 uses the second-generation beauty. */
    public void setBeautyMode(int mode) {
        beautyMode = mode;
        saber.setIsUseNeBeauty20(mode == 1);
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    public void setCameraFacing(int facing) {
        cameraFacing = facing;
        saber.setCameraIsFront(facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public void switchCameraFacing() {
        setCameraFacing(cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);
        saber.switchCamera();
    }

    public void setFrontMirror(boolean mirror) {
        saber.setCameraIsMirror(mirror);
    }

    public void enableBeauty(boolean enable) {
        saber.enableBeauty(enable);
    }

    public void setEventListener(VideoEvent.EventListener listener) {
        saber.setVideoEventListener(listener);
    }

    public void setFaceDetectListener(VideoEvent.FaceDetectEventListener listener) {
        faceDetectListener = listener;
    }

    /** The preview's width and height for the camera facing; the device adaptation decides it. */
    public int[] getPreviewWH(int facing) {
        return AdaptFeature.getInstance().GetPreviewWH();
    }

    public void initView(Surface surface, int width, int height) {
        mGLSurface = surface;
        saber.setPreviewView(surface);
        saber.resizePubView(width, height);
    }

    public void startPreview(Object unused) {
        saber.startPreview();
    }

    public void setNewSurface(Surface surface) {
        mGLSurface = surface;
        saber.setNewSurface(surface);
    }

    public void setNewScWH(int width, int height) {
        saber.resizePubView(width, height);
    }

    public void stopPreview() {
        saber.setPreviewView(null);
    }

    public void destroySurfaceView() {
        mGLSurface = null;
    }

    /** Sending since startSend (the AV wrapper keeps no publishing state of its own). */
    public boolean isSending() {
        return sending;
    }

    /** Publishes the local stream under the given stream id; audioOnly publishes it without the camera. */
    public void startSend(String stream, boolean audioOnly) {
        if (audioOnly) {
            // Without a preview view the saber turns the camera off and publishes the audio alone.
            saber.setPreviewView(null);
        }
        saber.startPublish(stream);
        sending = true;
    }

    public void stopSend() {
        saber.stopPublish();
        sending = false;
    }

    public void setAudioMute(boolean mute) {
        saber.setPublishMute(mute);
    }

    public void setUseSpeaker(boolean useSpeaker, boolean force) {
        saber.setUseSpeaker(useSpeaker);
    }

    /** The sending side's current sound level, as the saber measures the capture. */
    public int getVoicePower() {
        return saber.getCaptureSoundLevel();
    }

    /** Stops the background music mixed into the sent stream. */
    public void stopMusic() {
        saber.stopPlayBgMusic();
    }

    /** Sends the picture at path instead of the camera while send is set. */
    public void setSendPicture(boolean send, String path, Object unused) {
        saber.setSendPicture(send, SDKToolkit.getUID(), path);
    }

    public void setParamBeauty(int key, float value) {
        saber.setParamBeauty(key, value);
    }

    public void setParamFaceReshape(int key, float value) {
        saber.setNeParamFaceReshape(key, value);
    }

    /** Feature 2 is filters, 4 face reshaping: both need the device's beauty support. */
    public boolean isSupport(int feature) {
        return AdaptFeature.getInstance().mBeauty_enable;
    }

    /** Type 3 loads a filter from path; false when there is no such file. */
    public boolean loadResourcePath(int type, String path) {
        if (path == null || path.isEmpty() || !new File(path).exists()) {
            return false;
        }
        if (type == 3) {
            saber.loadFilter(path);
        }
        return true;
    }

    public int getAudioRecordSid() {
        return audioRecordSid;
    }

    public void setAudioEncodeType(int type) {
        saber.setAACType(type);
    }

    public void setVoiceGain(int gain) {
        saber.setVoiceGain(gain);
    }

    public void KronosSetDisPlaySlot(int slot) {
        displaySlot = slot;
    }

    /** Records the microphone to path while the preview runs. */
    public void startRecord(String path, String extra) {
        saber.startRecordAudio(path, 0, false);
    }

    public void stopRecord() {
        saber.stopRecordAudio();
    }

    /** Leaves the SDK's room. */
    public void finalRelease() {
        if (sending) {
            stopSend();
        }
        saber.logoutRoom();
    }

    /**
     * An audit notice for the local stream (the SDK hands it on with the player's): a known action
     * (0 continue, 1 forbid video, 2 forbid audio) is acknowledged to the audit server.
     */
    public void outerNotifyCallback(String liveID, String appName, String uid, int sdkOptType, String toastMsg, String reqID) {
        Log.i(TAG, "audit notice " + sdkOptType + " for " + liveID + ": " + toastMsg);
        if (sdkOptType >= 0 && sdkOptType <= 2) {
            AuditUtils.getInstance().outerNotifyRequest(liveID, appName, uid, sdkOptType, reqID);
        }
    }

    public void release() {
        faceDetectListener = null;
        saber.setVideoEventListener(null);
    }
}
