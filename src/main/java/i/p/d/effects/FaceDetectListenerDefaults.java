/*
 * No-op fallback for faceDetectResult, so results are dropped unless a listener overrides it.
 */
package i.p.d.effects;

import com.quavatro.inke.effects.CheetahResult;
import com.quavatro.inke.effects.IKCVFaceDetectListener;

public final class FaceDetectListenerDefaults {
    public static void $default$faceDetectResult(IKCVFaceDetectListener iKCVFaceDetectListener, CheetahResult[] results) {
    }
}
