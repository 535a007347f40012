package com.quavatro.inke.effects;

import i.p.d.effects.FaceDetectListenerDefaults;

/**
 * Stand-in for the beauty/effects SDK's face detection listener (the SDK is native and not served).
 */
public interface IKCVFaceDetectListener {
    default void faceDetectResult(CheetahResult[] results) {
        FaceDetectListenerDefaults.$default$faceDetectResult(this, results);
    }
}
