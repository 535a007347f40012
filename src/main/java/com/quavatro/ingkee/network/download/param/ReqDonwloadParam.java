/*
 * Download request parameters: the URL is normalized into requestUrl, with an optional file name,
 * a folder that defaults to an empty string, and a task tag.
 */
package com.quavatro.ingkee.network.download.param;

import com.quavatro.ingkee.network.http.param.ParamEntity;

import i.p.c.l.atom.UrlUtils;

public class ReqDonwloadParam extends ParamEntity {
    public String fileName;
    public String folder = "";
    public String taskTag;

    public ReqDonwloadParam(String url, String taskTag) {
        this.requestUrl = UrlUtils.normalize(url);
        this.taskTag = taskTag;
    }

    /**
     * Uses the normalized URL as the tag, so two downloads of the same normalized URL get the same
     * tag.
     */
    public ReqDonwloadParam(String url) {
        this.requestUrl = UrlUtils.normalize(url);
        this.taskTag = this.requestUrl;
    }
}
