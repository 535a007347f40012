package ui.webview.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.common.plugin.model.BaseModel;

/**
 * A page's request to set the title bar text: {"action":..., "data":{"title":...}}.
 */
public class TopTitleModel extends BaseModel {
    /**
     * Left null when the page sends no "data". title is likewise null when it is absent.
     */
    @SerializedName(value = "data")
    public TitleData data;

    public static class TitleData implements ProguardKeep {
        @SerializedName(value = "title")
        public String title;
    }
}
