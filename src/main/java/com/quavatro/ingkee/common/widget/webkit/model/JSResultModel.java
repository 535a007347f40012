/*
 * Serializable result carrying an action name and a data part with an int code and a message.
 */
package com.quavatro.ingkee.common.widget.webkit.model;

import java.io.Serializable;

public class JSResultModel implements Serializable {
    public String action;

    public JSResultData data;

    public static class JSResultData implements Serializable {
        public int code;
        public String message;
    }
}
