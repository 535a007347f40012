package com.inke.core.network.model;

import com.inke.core.network.IKNetworkManager;

/**
 * A request for IKNetworkManager: its full URL and method.
 */
public class BaseRequest {
    /**
     * getAsyncHttp also accepts a url that starts with a host key.
     */
    public String reqUrl;
    public IKNetworkManager.REQ_TYPE reqType = IKNetworkManager.REQ_TYPE.GET;
    public IKNetworkManager.BUILD_TYPE buildType = IKNetworkManager.BUILD_TYPE.TEXT;
    /** What postAsyncHttp sends, as JSON. */
    public Object reqBody;
}
