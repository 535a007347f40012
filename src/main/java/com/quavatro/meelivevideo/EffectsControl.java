package com.quavatro.meelivevideo;

import com.quavatro.inke.effects.EffectsNative;
import com.quavatro.meelivevideo.utilities.SDKToolkit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Switches the effects engine between the first beauty (effect 4003: smooth, white and the ten
 * reshape values in one call) and the second one (4006 white, 4005 smooth, 4010 reshape).
 */
public class EffectsControl {

    private static final int EFFECT_BEAUTY = 4003;
    private static final int EFFECT_SMOOTH20 = 4005;
    private static final int EFFECT_WHITE20 = 4006;
    private static final int EFFECT_RESHAPE20 = 4010;

    /** Reshape keys of the first beauty, by the index of setFaceParam. */
    public static final String[] ikcv_reshape_keys = {
            "reshape_0", "reshape_1", "reshape_2", "reshape_3", "reshape_4",
            "reshape_5", "reshape_6", "reshape_7", "reshape_8", "reshape_9"
    };

    /** Reshape keys of the second beauty, by the filter's slots of paramBeautyReshape20. */
    public static final String[] ikcv_beauty_keys20 = {
            "face_thin", "mouth", "forehead", "face_little", "eye_enlarge", "nose_thin", "chin", "face_narrow"
    };

    /** Whether the first beauty sends white and smooth through the second one's effects. */
    public static volatile boolean whiteSmooth20 = false;

    /**
     * The flag is volatile, so a change made on any thread is seen here without locking.
     */
    public static boolean forceWhiteSmooth20() {
        return whiteSmooth20;
    }

    /** The second beauty takes over: the first one's effect is switched off. */
    public static void enableBeauty20(String resourceRoot, String whitePath, int handle,
                                      String whitePath20, String smoothPath20, String reshapePath20) {
        // Enabled false with an empty parameter turns effect 4003 off on this handle.
        EffectsNative.applyEffectParam(handle, EFFECT_BEAUTY, false, "", 0);
    }

    /** The first beauty takes over: the second one's effects are switched off. */
    public static void enableBeauty10(String reshapePath20, int handle, String whitePath20, String smoothPath20,
                                      String resourceRoot, boolean reset, String whitePath) {
        // All three second-beauty effects are turned off, so none of them stays on alongside the
        // first beauty.
        EffectsNative.applyEffectParam(handle, EFFECT_WHITE20, false, "", 0);
        EffectsNative.applyEffectParam(handle, EFFECT_SMOOTH20, false, "", 0);
        EffectsNative.applyEffectParam(handle, EFFECT_RESHAPE20, false, "", 0);
    }

    public static void post20WhiteValueToCV(int handle, float value, String resourcePath) {
        post(handle, EFFECT_WHITE20, resourcePath, "beauty_white", value);
    }

    public static void post20SmoothValueToCV(int handle, float value, String resourcePath) {
        post(handle, EFFECT_SMOOTH20, resourcePath, "beauty_smooth", value);
    }

    /**
     * Sends {"resource_path": resourcePath, key: value}, for example
     * {"resource_path":"/x","beauty_white":0.5}.
     */
    private static void post(int handle, int effect, String resourcePath, String key, float value) {
        try {
            JSONObject param = new JSONObject();
            param.put("resource_path", resourcePath);
            param.put(key, value);
            // true enables the effect with these parameters. The last argument is always 0 here.
            EffectsNative.applyEffectParam(handle, effect, true, param.toString(), 0);
        } catch (JSONException e) {
            // JSON cannot hold a NaN or infinite value, so such a value ends up here and nothing
            // is sent to the engine.
            SDKToolkit.INKELOGE("EffectsControl", "effect " + effect + ": " + e);
        }
    }
}
