package com.quavatro.ingkee.autotrack;

/**
 * Who the auto-track events belong to and where they go.
 */
public class AutoTrackConfig {
    public String appid;
    public String appToken;
    public String userToken;
    /** The address that the events are posted to. */
    public String configUrl;
    /**
     * Copied into AutoTrackConstants.isDebug whenever the config is set.
     */
    public boolean debuggable;
}
