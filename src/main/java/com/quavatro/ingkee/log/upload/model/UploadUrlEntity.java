package com.quavatro.ingkee.log.upload.model;

import com.quavatro.ingkee.base.utils.ProguardKeep;

import java.util.List;
import java.util.Map;

/**
 * Where one file goes: the URL to PUT it to and the headers that the PUT must carry.
 */
public class UploadUrlEntity implements ProguardKeep {
    public String url;
    /**
     * A name may carry several values; each must go with the PUT.
     */
    public Map<String, List<String>> headers;
}
