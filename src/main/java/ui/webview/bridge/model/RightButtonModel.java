package ui.webview.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.common.plugin.model.BaseModel;

/**
 * A page's request for the title bar's right button: type 1 an icon, type 0 the given text.
 */
public class RightButtonModel extends BaseModel {
    /**
     * Left null when the page sends no "data".
     */
    @SerializedName(value = "data")
    public ButtonData data;

    public static class ButtonData implements ProguardKeep {
        @SerializedName(value = "type")
        public int type;

        @SerializedName(value = "text")
        public String text;
    }
}
