/*
 * Bridge model whose data part holds two flags, show and darkStatus, each bound by Gson to the
 * JSON key of the same name; a missing key leaves the flag false.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.common.plugin.model.BaseModel;

public class InkeJavaScriptActionBarModel extends BaseModel {
    @SerializedName(value = "data")
    public ActionBarData data;

    public static class ActionBarData implements ProguardKeep {
        @SerializedName(value = "show")
        public boolean show;

        @SerializedName(value = "darkStatus")
        public boolean darkStatus;
    }
}
