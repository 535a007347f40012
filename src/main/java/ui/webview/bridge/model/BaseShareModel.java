package ui.webview.bridge.model;

import com.quavatro.ingkee.common.plugin.model.BaseModel;

/**
 * Base of the share requests that pages send through the bridge.
 */
public class BaseShareModel extends BaseModel {
}
