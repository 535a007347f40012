package com.quavatro.meelivevideo.device_adapt;

/**
 * The answer of an IHttpHelper request: the body on success, or a code and message.
 */
public interface IHttpEventCallback {
    void onSuccess(String result);

    void onFailed(int code, String msg);
}
