/*
 * Base class for Gson-mapped responses: isSuccess is true only when dm_error is 0, and two
 * constants give client-side codes for a thrown error and a null response entity.
 */
package com.galleza.common.googlepay.data;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;

public class BaseModel implements ProguardKeep {
    @SerializedName("dm_error")
    public int dm_error;
    @SerializedName("error_msg")
    public String error_msg;

    public static final int CLIENT_THROWABLE_ERR_CODE = 10001;
    public static final int RSP_ENTITY_NULL_ERR_CODE = 10002;

    public boolean isSuccess() {
        return dm_error == 0;
    }
}
