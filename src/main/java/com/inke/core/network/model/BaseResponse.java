package com.inke.core.network.model;

/**
 * The type that IKNetworkManager parses an answer's JSON into.
 */
public class BaseResponse<T> {
    /**
     * Gson parses the answer into exactly this class.
     */
    public final Class<T> type;

    public BaseResponse(Class<T> type) {
        this.type = type;
    }
}
