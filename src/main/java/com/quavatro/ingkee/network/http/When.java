package com.quavatro.ingkee.network.http;

/**
 * When a parameter bound with {@code RequestConfig.BindField} must not be null: always, or only
 * while the parameters that it is bound to are set.
 */
public enum When {
    ALWAYS,
    /**
     * Checked only while the parameters it is bound to are set.
     */
    BIND
}
