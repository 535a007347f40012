package com.quavatro.meelivevideo.device_adapt;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.quavatro.meelivevideo.ServerAdaptParams;

/**
 * The codec settings that the device adaptation decides, from the adaptation cached on the device. Hardware encoding and decoding follow
 * AdaptFeature (the server's adaptation for this device); the HEVC, profile, bitrate-mode and
 * timestamp-offset settings have no source here and keep their defaults (off, 0).
 */
public final class AdaptConfigMgr {

    private static final String PREFS = "sdk_device_adapt";
    private static final AdaptConfigMgr INSTANCE = new AdaptConfigMgr();

    private Context context;

    private AdaptConfigMgr() {
    }

    public static AdaptConfigMgr getInstance() {
        return INSTANCE;
    }

    public AdaptConfigMgr setContext(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    /**
     * Applies the adaptation that the server last sent for this device, kept under Keys.KEY_CACHE,
     * to AdaptFeature; the callback hears whether there was one.
     */
    public void initCache(AdaptReqCallback callback) {
        String cached = context == null ? null
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(Keys.KEY_CACHE, null);
        ServerAdaptParams params = null;
        if (cached != null) {
            try {
                params = new Gson().fromJson(cached, ServerAdaptParams.class);
            } catch (JsonParseException ignored) {
                // unreadable cache
            }
        }
        if (params == null) {
            if (callback != null) callback.onAdaptReqFailure(-1, "no cached adaptation");
            return;
        }
        AdaptFeature.getInstance().SetAdaptParams(params);
        if (callback != null) callback.onAdaptReqSuccess(params.getDm_error(), params.getError_msg());
    }

    public boolean SupportHardcode() {
        return AdaptFeature.getInstance().mHardware_encoder_enable;
    }

    /** 1 for hardware decoding. */
    public int getDecodeMode() {
        return AdaptFeature.getInstance().mHardware_decoder_enable ? 1 : 0;
    }

    /** 1 for hardware HEVC decoding. */
    public int getHevcDecodeMode() {
        return 0;
    }

    /** 1 for hardware HEVC encoding. */
    public int getHwHevcEnc() {
        return 0;
    }

    /** 1 for the encoder's high profile. */
    public int getProfileMode() {
        return 0;
    }

    public boolean isOmxBitrateModeEnable() {
        return false;
    }

    public int getOmxBitrateMode() {
        return 0;
    }

    public int getMixMtsOffset() {
        return 0;
    }

    public int getMtsOffsetOfiOS() {
        return 0;
    }

    public int getMtsOffsetOfAndroid() {
        return 0;
    }
}
