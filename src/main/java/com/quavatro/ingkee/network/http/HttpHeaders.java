package com.quavatro.ingkee.network.http;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * The headers of one request, in the order they were put; a later put of a name replaces it.
 */
public class HttpHeaders implements Serializable {
    private static final long serialVersionUID = 8458647755751403873L;

    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        // A null name or value is skipped rather than stored.
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null && headers.headersMap != null) {
            // Same-named headers are replaced, but a replaced name keeps its first position in the
            // order.
            headersMap.putAll(headers.headersMap);
        }
    }

    /**
     * The default locale as a language tag, for example "en-US".
     */
    public static String getAcceptLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    public static String getUserAgent() {
        // Null when the http.agent property is not set.
        return System.getProperty("http.agent");
    }
}
