package com.quavatro.meelivevideo.device_adapt;

/**
 * The end of a device adaptation request.
 */
public interface AdaptReqCallback {
    void onAdaptReqSuccess(int code, String msg);

    void onAdaptReqFailure(int code, String msg);
}
