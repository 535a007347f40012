/*
 * Model extending BaseModel whose data field wraps a single url string in a ProguardKeep inner
 * class.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.common.plugin.model.BaseModel;

public class InkeJsLoginModel extends BaseModel {

    public UrlModel data;

    public class UrlModel implements ProguardKeep {
        public String url;
    }
}
