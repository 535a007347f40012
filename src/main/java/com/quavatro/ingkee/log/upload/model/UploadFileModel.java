package com.quavatro.ingkee.log.upload.model;

/**
 * A file on its way up, with what is known of it and where it goes.
 */
public class UploadFileModel {
    public String filePath;
    public String type;
    public long length;
    public String task;
    public String realMd5;
    public String base64;
    /**
     * Comes from the token server's answer, whose targets follow request order.
     */
    public UploadUrlEntity uploadUrlEntity;
    public int uploadState;
}
