/*
 * Reads the server's status from dm_error and error_msg, then, on success, lets subclasses parse
 * the payload.
 */
package app.network.response;

import android.text.TextUtils;
import android.util.Log;

import app.network.request.RequestConfig;

import org.json.JSONObject;

public abstract class JsonResponseBase extends BaseResponse2 {

    public abstract boolean parseData(String response, JSONObject json);

    @Override
    public boolean checkResult(JSONObject json) {
        if (json != null) {

            // A missing dm_error reads as 0, so a body without it counts as success.
            errorCode = json.optInt("dm_error", 0);
            errorMsg = json.optString("error_msg", "网络不稳定，请重试");
            return errorCode == 0;
        }
        return false;
    }

    @Override
    public void parse(String response) {

        try {
            JSONObject json = parseJson(response);
            boolean dataParsed = false;
            if (isSuccess() && !TextUtils.isEmpty(response)) {
                // 解析数据错误
                dataParsed = parseData(response, json);
            }

            // Also reached when the request failed, since dataParsed stays false; the log needs
            // paramEntity with a UrlConfig annotation, or the exception falls to the catch below.
            if (!dataParsed) {
                RequestConfig.UrlConfig annotation = this.paramEntity.getClass().getAnnotation(RequestConfig.UrlConfig.class);
                Log.e("IKNetwork", "Gson parse error url or urlKey:" + (annotation.url().isEmpty() ? annotation.urlKey() : annotation.url()) + "-- is request success?" + isSuccess());
            }

        } catch (Exception e) {
            Log.e("BaseInkeResponser", "parser:error: " + e.getMessage());
        }
    }
}
