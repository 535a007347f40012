package app.network.response;

import android.text.TextUtils;

import com.quavatro.ingkee.network.http.param.IParamEntity;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * The fields start as a failure with code -1 until parsing sets them.
 */
public abstract class BaseResponse2 implements Cloneable {

    public boolean cached = false;
    public boolean success = false;
    public int errorCode = -1;
    public String errorMsg;

    @Override
    public BaseResponse2 clone() throws CloneNotSupportedException {
        return ((BaseResponse2) super.clone());
    }

    public abstract void parse(String response);

    public void onHeaders(Headers headers) {}

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isSuccess() {
        return success;
    }

    // 判断是否有服务器错误
    public abstract boolean checkResult(JSONObject json);

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }


    public String errorDetail;
    public boolean valid = true;
    /** Set by a caller that dealt with this answer's error itself. */
    public boolean handled = false;

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Whether an answer was parsed: parsing one replaces the starting code -1.
     */
    public boolean hasResponse() {
        return errorCode != -1;
    }

    public IParamEntity paramEntity;
    public Object getParamEntity() {
        return paramEntity;
    }
    public void setParamEntity(IParamEntity entity) {
        paramEntity = entity;
    }

    /**
     * Null or empty text leaves success and errorCode untouched. Text that fails to parse, or a
     * checkResult that throws, sets failure with code -1. The result is never null.
     */
    public JSONObject parseJson(String response) {
        JSONObject json = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                json = new JSONObject(response);
                success = checkResult(json);
            } catch (Exception e) {
                errorCode = -1;
                success = false;
                e.printStackTrace();
            }
        }
        return (json != null) ? json : new JSONObject();
    }
}
