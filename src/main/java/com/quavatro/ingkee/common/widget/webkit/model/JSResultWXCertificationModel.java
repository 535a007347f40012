/*
 * Serializable result shaped like JSResultModel, except that its data code is a String rather than
 * an int, so non-numeric codes fit.
 */
package com.quavatro.ingkee.common.widget.webkit.model;

import java.io.Serializable;

public class JSResultWXCertificationModel implements Serializable {
    public String action;

    public JSResultWXCertificationModel.JSResultData data;

    public static class JSResultData implements Serializable {
        public String code;
        public String message;
    }
}
