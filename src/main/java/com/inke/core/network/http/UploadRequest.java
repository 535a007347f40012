package com.inke.core.network.http;

import com.inke.core.network.IKNetworkManager;

/**
 * A file to send: where it lies, where it goes, how, and as what content type.
 */
public class UploadRequest {
    public String filePath;
    public String reqUrl;
    /**
     * putAsyncHttp always PUTs, whatever this holds.
     */
    public IKNetworkManager.REQ_TYPE reqType = IKNetworkManager.REQ_TYPE.PUT;
    public String contentType;
}
