/*
 * Share model extending BaseShareModel that adds a nested ShareUrl type, whose referrerUid Gson
 * reads from and writes to the JSON key referrer_uid.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;

import ui.webview.bridge.model.BaseShareModel;

public class InkeJSShareModel extends BaseShareModel {

    public static class ShareUrl implements ProguardKeep {
        @SerializedName(value = "referrer_uid")
        public String referrerUid;
    }
}
