/*
 * Callback pair for the outcome of one request: onError with a numeric code and message, or
 * onSuccess with the parsed response.
 */
package app.network.http;

import app.network.response.BaseResponse2;
@Deprecated
public interface RequestListener<T extends BaseResponse2> {
    void onError(int errorCode, String errorMessage);
    void onSuccess(T response);
}
