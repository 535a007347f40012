package com.quavatro.ingkee.network.http;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The query parameters of one request; a name may carry several values.
 */
public class HttpParams implements Serializable {
    private static final long serialVersionUID = 7369819159227055048L;

    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        if (params != null && params.urlParamsMap != null) {
            // A name's whole value list is replaced, not merged, and the list objects are shared,
            // not copied.
            urlParamsMap.putAll(params.urlParamsMap);
        }
    }
}
