/*
 * Creates VideoFilterGlTexture2dDemo filters for the Zego SDK and keeps the camera, picture,
 * beauty, sticker and effect settings so that a new filter starts in the same state. Each setter
 * stores its value in a field and, if a filter currently exists, forwards it at once. create
 * builds a filter and replays the stored fields, while destroy only drops the reference, so later
 * setters just cache until the next create. The isUseNeBeauty20 flag decides at create which
 * beauty path is replayed, and mWhiten and mSmooth feed both paths.
 */
package com.quavatro.meelivevideo.zego;

import com.quavatro.meelivevideo.utilities.SDKToolkit;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilterFactory;
import com.zego.zegoliveroom.ZegoLiveRoom;

public class VideoFilterFactoryDemo extends ZegoVideoFilterFactory {

    private VideoFilterGlTexture2dDemo mFilter = null;
    private boolean isAudioMute = false;
    private boolean isSendPic = false;
    private String picPath = null;
    private String picPathHL = null;
    /**
     * Given to each new filter, and used by create to turn preview mirroring off when a picture is
     * being sent.
     */
    private ZegoLiveRoom stroreZegoRoom;

    private boolean mCameraIsFront = true; //前置摄像头

    private boolean mCameraisCapMirror = true;//摄像头画面是否镜像

    private boolean mEnBeauty = false;

    private boolean isFourVideo = false;

    //美颜参数
    private float mSkin = 0;
    private float mSmooth = 0;
    private float mWhiten = 0;
    private float mLargeEye = 0;
    private float mShrinkFace = 0;
    private float mShrinkJaw = 0;
    private float mThinNose = 0;
    private float mMouth = 0;
    private float mLittleFace = 0;
    private float mChin = 0;
    private float mNarrowFace = 0;
    private float mFilterValue = 0;

    private String mFilterPath = null;
    private String mStickerPath = null;
    private boolean mIsFaceSticker = true;

    private boolean mHasEffect = false;
    private int mEffectID = 0;
    private boolean mEffectEnable = false;
    private String mEffectPath = null;

    private boolean isUseNeBeauty20 = false;
    /**
     * Eight reshape values replayed on the 20 path; setBeautyReshape20 indexes must be 0 to 7.
     */
    private float[] beautyForZegoReshape20 = new float[8];
    private String beautyResPath = null;

    /**
     * Static, so the ten face values are shared by every factory instance and outlive each one;
     * setFaceParam takes indexes 0 to 9 only, and a larger one throws
     * ArrayIndexOutOfBoundsException.
     */
    public static float[] beautyForZegoReshape10 = new float[10];

    @Override
    public ZegoVideoFilter create() {
        mFilter = new VideoFilterGlTexture2dDemo();
        if(stroreZegoRoom != null) {
            mFilter.setZegoLiveRoom(stroreZegoRoom);
        }
        mFilter.setIsPublishAudioMute(isAudioMute);
        mFilter.setCameraIsFront(mCameraIsFront);
        mFilter.setCameraIsMirror(mCameraisCapMirror);

        // Preview mirroring is turned off only here at creation, so calling setSendPicture on an
        // existing filter leaves the room's mirroring as it is.
        if (isSendPic == true) {
            mFilter.setSendPic(isSendPic,picPath,picPathHL);
            if(stroreZegoRoom != null) {
                stroreZegoRoom.enablePreviewMirror(false);
            }
        }
        mFilter.loadBeautyResPath(beautyResPath);
        mFilter.enableBeauty(mEnBeauty);
        mFilter.setFourVideo(isFourVideo);
        mFilter.loadFilter(mFilterPath);
        // A null sticker path is never replayed, so passing null to setFaceSticker reaches only
        // the filter that exists at that moment.
        if (mStickerPath != null) {
            mFilter.setFaceSticker(mStickerPath, mIsFaceSticker);
        }
        // mHasEffect is never reset, so after the first setEffectsParams call every later create
        // replays the stored effect.
        if (mHasEffect) {
            mFilter.setEffectsParams(mEffectID, mEffectEnable, mEffectPath);
        }

        mFilter.setIsUseNeBeauty20(isUseNeBeauty20);
        // Example: setBeautyWhiteParams20(0.6) while the flag is false makes the next create call
        // setParamBeauty(2, 0.6), since both paths read mWhiten.
        if(isUseNeBeauty20) {
            mFilter.setBeautyWhiteParams20(mWhiten);
            mFilter.setBeautySmoothParams20(mSmooth);
            for(int i=0;i<beautyForZegoReshape20.length;i++){
                mFilter.setBeautyReshape20(i,beautyForZegoReshape20[i]);
            }
        }else{
            // Types 2, 1 and 0 match what setParamBeauty caches as whitening, smoothing and filter
            // value.
            mFilter.setParamBeauty(2, mWhiten);
            mFilter.setParamBeauty(1, mSmooth);
            mFilter.setParamBeauty(0, mFilterValue);
            for(int i=0;i<beautyForZegoReshape10.length;i++){
                mFilter.setFaceParam(i,beautyForZegoReshape10[i]);
            }
        }

        return mFilter;
    }

    @Override
    public void destroy(ZegoVideoFilter zegoVideoFilter) {
        // Only this factory's reference is dropped; the filter passed in is not touched here.
        mFilter = null;
    }

    public void loadFilter(String path) {
        mFilterPath = path;
        SDKToolkit.INKELOGE("ljc","do zego Demo loadFilter path:"+path+" mFilter:"+(mFilter!=null));
        if (mFilter != null) {
            mFilter.loadFilter(mFilterPath);
        }
    }

    public void loadBeautyResPath(String path) {
        if (mFilter != null) {
            mFilter.loadBeautyResPath(path);
        }
        beautyResPath = path;
    }
    /**
     * The flag is cached for the next create() and, while a filter exists, also forwarded.
     */
    public void setIsUseNeBeauty20(boolean flag) {
        isUseNeBeauty20 = flag;
        if (mFilter != null) {
            mFilter.setIsUseNeBeauty20(flag);
        }
    }

    public void enableBeauty(boolean flag) {
        mEnBeauty = flag;
        if (mFilter != null) {
            mFilter.enableBeauty(mEnBeauty);
        }
    }
    /**
     * Same pattern: the value is cached so that it is replayed when a new filter is created.
     */
    public void setBeautyWhiteParams20(float whitening) {
        mWhiten = whitening;
        if (mFilter != null) {
            mFilter.setBeautyWhiteParams20(whitening);
        }
    }
    public void setBeautySmoothParams20(float smoothing) {
        mSmooth = smoothing;
        if (mFilter != null) {
            mFilter.setBeautySmoothParams20(smoothing);
        }
    }
    public void setBeautyReshape20(int index, float value) {
        beautyForZegoReshape20[index] = value;
        if (mFilter != null) {
            mFilter.setBeautyReshape20(index,value);
        }
    }
    /**
     * Smoothing and whitening are cached and sent to the current filter as setParamBeauty types 1
     * and 2.
     */
    public void setBeautyParams(float skinval, float smoothing, float whitening) {
        mSkin = skinval;
        mSmooth = smoothing;
        mWhiten = whitening;

        if (mFilter != null) {
            mFilter.setParamBeauty(2, whitening);
            mFilter.setParamBeauty(1, smoothing);
        }
    }

    /**
     * Only types 2, 1 and 0 are cached; any other type reaches the current filter but is not
     * replayed when a new filter is created.
     */
    public void setParamBeauty(int type, float value) {
        if(type == 2){
            mWhiten = value;
        }else if(type == 1){
            mSmooth = value;
        }else if(type == 0){
            mFilterValue = value;
        }
        if (mFilter != null) {
            mFilter.setParamBeauty(type, value);
        }
    }

    public void setParamFaceReshape(int type, float value) {
        SDKToolkit.INKELOGE("ljc","do zego setParamFaceReshape mFilter= " + mFilter);
        if (mFilter != null) {
            SDKToolkit.INKELOGE("ljc","do zego set Param setParamFaceReshape");
        }
    }

    public void setFaceParam(int fullReshape, float value) {
        beautyForZegoReshape10[fullReshape] = value;
        if (mFilter != null) {
            mFilter.setFaceParam(fullReshape, value);
        }
    }


    /**
     * @param isMirror 摄像头画面是否镜像
     */
    public void setCameraIsMirror(boolean isMirror) {
        // The value is cached so that create() applies it to each new filter.
        mCameraisCapMirror = isMirror;
        if (mFilter != null) {
            mFilter.setCameraIsMirror(isMirror);
        }
    }

    /**
     * 摄像头前后置切换
     *
     * @param isFront true：前置摄像头，false：后置摄像头
     */
    public void setCameraIsFront(boolean isFront) {
        mCameraIsFront = isFront;
        if (mFilter != null) {
            mFilter.setCameraIsFront(isFront);
        }
    }

    /**
     * @param effectID        特效种类
     * @param isEnable        是否可用
     * @param resourcePath    资源路径
     */
    public void setEffectsParams(int effectID, boolean isEnable, String resourcePath) {
        // Only the latest effect is cached for the next create(), as the filter itself keeps only
        // the latest one.
        mHasEffect = true;
        mEffectID = effectID;
        mEffectEnable = isEnable;
        mEffectPath = resourcePath;
        if (mFilter != null) {
            mFilter.setEffectsParams(effectID, isEnable, resourcePath);
        }
    }

    public void setFourVideo(boolean isFourVideo) {
        this.isFourVideo = isFourVideo;
        if (mFilter != null) {
            mFilter.setFourVideo(isFourVideo);
        }
    }

    public void setAudioMute(boolean flag) {
        isAudioMute = flag;
        if (mFilter != null) {
            mFilter.setIsPublishAudioMute(isAudioMute);
        }
    }

    public void setSendPicture(boolean isSendPic, String picPathA, String picPathHL) {
        this.isSendPic = isSendPic;
        this.picPath = picPathA;
        this.picPathHL = picPathHL;
        if (mFilter != null) {
            mFilter.setSendPic(isSendPic,picPathA,picPathHL);
        }
    }

    public void setFaceSticker(String path, boolean isRepeat) {
        mStickerPath = path;
        mIsFaceSticker = isRepeat;
        if (mFilter != null) {
            mFilter.setFaceSticker(path, isRepeat);
        }
    }

    /**
     * Shares isUseNeBeauty20 with setIsUseNeBeauty20 but forwards through the filter's
     * setEnableBeauty20, whereas create replays the flag through setIsUseNeBeauty20.
     */
    public void setEnableBeauty20(boolean isEnable) {
        isUseNeBeauty20 = isEnable;
        if (mFilter != null) {
            mFilter.setEnableBeauty20(isEnable);
        }
    }

    public void setZegoLiveRoom (ZegoLiveRoom zegoRoom){
        stroreZegoRoom = zegoRoom;
        if(mFilter != null) {
            mFilter.setZegoLiveRoom(zegoRoom);
        }
    }
}
