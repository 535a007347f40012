package app.network.base;

import com.google.gson.annotations.SerializedName;

/**
 * The API's common answer: dm_error (0 on success), error_msg and the data. The code and message
 * are read under both their names.
 */
public class ApiResponse<T> {

    /**
     * Filled by Gson through reflection. A missing key leaves 0 or null in its field.
     */
    @SerializedName("dm_error")
    private int errorCode;

    @SerializedName("error_msg")
    private String errorMsg;

    @SerializedName("data")
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * getCode and getMessage return the same fields as getErrorCode and getErrorMsg.
     */
    public int getCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getMessage() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ApiResponse{dm_error=" + errorCode + ", error_msg=" + errorMsg + ", data=" + data + "}";
    }
}
