package com.quavatro.ingkee.network.http.param;

/**
 * Request descriptions that come without a parameter class.
 */
public class ParamEntityInternal {

    /**
     * A request given by its url alone.
     */
    public static class UrlInfo {
        /**
         * May be a url key; the builder's interceptor resolves it as for an annotation url.
         */
        public String url;
    }
}
