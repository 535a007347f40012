/*
 * Holds the settings for one live streaming session as private fields behind plain getters and
 * setters: encoder size, bitrate and frame rate, push host, domain and URLs, playback chase rates
 * and delays, audio encoding options, codec and face-effect switches, and network-adaptation
 * values. No method reads another field or checks its argument, so any value set is returned
 * unchanged, and related pairs such as the min and max chase delays are not kept consistent here.
 * Most fields start at Java defaults (0, false, null); fps, disableFaceSei and enableClsSecondOpen
 * start at 15, 1 and true. Being Serializable, an instance can be passed whole between components.
 */
package com.quavatro.meelivevideo;

import java.io.Serializable;

public class StreamParser implements Serializable {

    /**
     * The fixed UID lets serialized forms stay readable across builds of this class while field
     * changes remain compatible; changing it makes earlier serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -1l;

    private int bitrate;
    private int width;
    private int height;
    /**
     * Frame rate stays 15 unless setFps is called, and setFps stores any int, including 0 or a
     * negative value.
     */
    private int fps = 15;
    private String domain;
    private String pushHost;
    private String backUrl;
    private String forwardUrl;
    private int slot;
    private String mixBackgroundImgId;
    private int debug;

    /**
     * The chase rates are unbounded floats, and the class never compares the slow rate with the
     * fast one.
     */
    private float slowChaseRate;   //慢速追播率
    private float fastChaseRate;   //快速追播率
    private float alScale;
    private boolean fastPull;
    private boolean optimize;
    private boolean enableDRC;
    private int aacBitrate;
    private int softAACLev;
    private int profile;
    /**
     * minDelayForChase and maxDelayForChase are set separately, so nothing keeps min at or below
     * max.
     */
    private int minDelayForChase;
    private int maxDelayForChase;
    /**
     * Several switches here and below (enableBFrame, enableHardWareDecoder, ikVAD, useOpus, the
     * krns values) are ints rather than booleans, so callers pass numbers and any int is stored.
     */
    private int enableBFrame;
    private int enableHardWareDecoder;
    private boolean enableSpeechEngine;

    private int linkPath;

    private int enableCaptuneFaceSelf;

    private boolean enableSelfSticker;

    private int enableFullSelfBeauty;
    private int ikVAD;
    private int useOpus;
    private int ikNewProcess;

    // quic
    private int  krnsFecLevel;   //fec等级
    private int  krnsChorus;     //合唱
    private int  krnsDebug;      //debug

   // hevc
   private boolean useH265;      //是否使用上传hevc
   private boolean useIQA;       //是否使用发送IQA分析
   private int     pullHevc;     //拉流 hevc

   //face
   private int disableFaceSei = 1;

    /**
     * Starts true, unlike the other boolean flags, which start false.
     */
    private boolean enableClsSecondOpen = true;

    //播放器参数
    private boolean ikFour = false;
    /**
     * These player and upload values start at 0 explicitly, the same as the int default.
     */
    private int ikPlayerAOut =0;
    private int ikOldBWE = 0;
    private int ikUploadImgDetect = 0;

    //网络自适应
    private int nqMin = 0;
    private int nqFre = 0;
    private int nqTime = 0;
    private int nqSpe = 0;

    /**
     * Returns the bitrate exactly as given to setBitrate; no unit conversion happens in this
     * class.
     */
    public int getBitrate() {
        return bitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public String getDomain() {
        return domain;
    }

    public String getPushHost() {
        return pushHost;
    }

    public float getSlowChaseRate() {
        return slowChaseRate;
    }

    public float getFastChaseRate() {
        return fastChaseRate;
    }

    public float getAlScale() {
        return alScale;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public int getEnableCaptuneFaceSelf() {
        return enableCaptuneFaceSelf;
    }

    public boolean getEnableSelfSticker() {
        return enableSelfSticker;
    }

    public int getEnableFullSelfBeauty() {
        return enableFullSelfBeauty;
    }

    public int getIkVAD() { return ikVAD;}

    public int getUseOpus() { return useOpus;}

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setPushHost(String pushHost) {
        this.pushHost = pushHost;
    }

    public void setFastPull(boolean fastPull) {
        this.fastPull = fastPull;
    }

    public void setSlowChaseRate(float slowChaseRate) {
        this.slowChaseRate = slowChaseRate;
    }

    public void setFastChaseRate(float fastChaseRate) {
        this.fastChaseRate = fastChaseRate;
    }

    public void setAlScale(float alScale) {
        this.alScale = alScale;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    /**
     * The parameter name differs from the field, but the value lands in enableCaptuneFaceSelf and
     * is read back by getEnableCaptuneFaceSelf.
     */
    public void setEnableCaptuneFaceSelf(int enableSetupapterVideo) {
        this.enableCaptuneFaceSelf = enableSetupapterVideo;
    }

    public void setEnableSelfSticker(boolean enableSelfSticker) {
        this.enableSelfSticker = enableSelfSticker;
    }

    public  void setEnableFullSelfBeauty(int enableFullSelfBeauty) {
        this.enableFullSelfBeauty = enableFullSelfBeauty;
    }

    public void setIkVAD(int ikVAD) {this.ikVAD = ikVAD;}

    public void setUseOpus(int useOpus) {this.useOpus = useOpus;}

    public void setKrnsFecLevel(int level) {this.krnsFecLevel = level;}

    public void setKrnsChorus(int on) {this.krnsChorus = on;}

    public void setKrnsDebug(int on) {this.krnsDebug = on;}

    /**
     * useH265 and useIQA are booleans while pullHevc is an int, so these setters take different
     * types.
     */
    public void setUseH265(boolean on) {this.useH265 = on;}

    public void setUseIQA(boolean on) {this.useIQA = on;}

    public void setPullHevc(int on) {this.pullHevc = on;}

    public int getKrnsFecLevel() {return krnsFecLevel;}

    public int getKrnsChorus() {return krnsChorus;}

    public int getKrnsDebug() {return krnsDebug;}

    public boolean getUseH265() {return useH265;}

    /**
     * Boolean getters mix prefixes: getUseH265, getFastPull and getOptimize use get, while
     * isUseIQA, isEnableDRC and isEnableSpeechEngine use is.
     */
    public boolean isUseIQA() {return useIQA;}

    public int getPullHevc() {return pullHevc;}

    /**
     * disableFaceSei reads 1 until this setter stores another value.
     */
    public void setDisableFaceSei(int disableFaceSei) {this.disableFaceSei = disableFaceSei;}

    public int getDisableFaceSei() {return this.disableFaceSei;}

    public int getDebug() {
        return debug;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    public void setMixBackgroundImgId(String mixBackgroundImgId) {
        this.mixBackgroundImgId = mixBackgroundImgId;
    }

    public String getMixBackgroundImgId() {
        return mixBackgroundImgId;
    }

    /**
     * fastPull is touched only by setFastPull and this getter.
     */
    public boolean getFastPull() {
        return fastPull;
    }

    public int getIkNewProcess() {
        return ikNewProcess;
    }

    public int getIkOldBWE() { return ikOldBWE;}

    public void setIkNewProcess(int ikNewProcess) {
        this.ikNewProcess = ikNewProcess;
    }

    public void setIkOldBWE(int ikOldBWE) {this.ikOldBWE = ikOldBWE;}

    public boolean getOptimize() {
        return optimize;
    }

    public void setOptimize(boolean optimize) {
        this.optimize = optimize;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public int getProfile() {
        return profile;
    }

    public void setMinDelayForChase(int minDelayForChase) {
        this.minDelayForChase = minDelayForChase;
    }

    public void setMaxDelayForChase(int maxDelayForChase) {
        this.maxDelayForChase = maxDelayForChase;
    }

    public int getMinDelayForChase() {
        return minDelayForChase;
    }

    public int getMaxDelayForChase() {
        return maxDelayForChase;
    }

    public void setEnableBFrame(int enableBFrame) {
        this.enableBFrame = enableBFrame;
    }

    public int getEnableBFrame() {
        return enableBFrame;
    }

    /**
     * softAACLev and aacBitrate are independent; neither setter adjusts the other.
     */
    public void setSoftAACLev(int softAACLev) {
        this.softAACLev = softAACLev;
    }

    public int getSoftAACLev() {
        return softAACLev;
    }

    public void setAacBitrate(int aacBitrate) {
        this.aacBitrate = aacBitrate;
    }

    public int getAacBitrate() {
        return aacBitrate;
    }

    public void setEnableDRC(boolean enableDRC) {
        this.enableDRC = enableDRC;
    }

    public boolean isEnableDRC() {
        return enableDRC;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setEnableHardWareDecoder(int enableHardWareDecoder) {
        this.enableHardWareDecoder = enableHardWareDecoder;
    }

    public int getEnableHardWareDecoder() {
        return enableHardWareDecoder;
    }

    public void setEnableSpeechEngine(boolean enableSpeechEngine) {
        this.enableSpeechEngine = enableSpeechEngine;
    }

    public boolean isEnableSpeechEngine() {
        return enableSpeechEngine;
    }

    public void setLinkPath(int linkPath) { this.linkPath = linkPath; }

    public int getLinkPath() { return linkPath; }

    public void setEnableClsSecondOpen(boolean enableClsSecondOpen) { this.enableClsSecondOpen = enableClsSecondOpen; }

    public boolean getEnableClsSecondOpen() { return this.enableClsSecondOpen; }

    public boolean getIkFour() { return ikFour;}

    public void setIkFour(boolean ikFour) {this.ikFour = ikFour;}

    public int getIkPlayerAOut() { return ikPlayerAOut;}

    public void setIkPlayerAOut(int ikPlayerAOut) {this.ikPlayerAOut = ikPlayerAOut;}

    /**
     * These accessors spell "ik" in lowercase after get or set, unlike getIkFour and
     * getIkPlayerAOut, so callers must use this exact spelling.
     */
    public int getikUploadImgDetect() { return ikUploadImgDetect;}

    public void setikUploadImgDetect(int ikUploadImgDetect) {this.ikUploadImgDetect = ikUploadImgDetect;}

    /**
     * The four network-adaptation values start at 0 and are stored and returned separately, with
     * no check between them.
     */
    public void setNqMin(int nqMin) {this.nqMin = nqMin;}

    public int getNqMin() {return nqMin;}

    public void setNqFre(int nqFre) { this.nqFre = nqFre;}

    public int getNqFre() {return nqFre;}

    public void setNqTime(int nqTime) { this.nqTime = nqTime;}

    public int getNqTime() {return nqTime;}

    public void setNqSpe(int nqSpe) { this.nqSpe = nqSpe;}

    public int getNqSpe() {return nqSpe;}

}
