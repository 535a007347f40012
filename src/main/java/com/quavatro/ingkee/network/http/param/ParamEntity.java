package com.quavatro.ingkee.network.http.param;

/**
 * Base of the request parameter classes; each of their fields is sent as one parameter.
 */
public class ParamEntity implements IParamEntity {
    /**
     * The URL of the request where a caller gives it itself (a download's file, a config URL).
     */
    public String requestUrl;
}
