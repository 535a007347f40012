package com.quavatro.ingkee.log.upload.model;

import com.quavatro.ingkee.base.utils.ProguardKeep;

/**
 * One file that an upload target is asked for: its kind, size, Base64 MD5 and task name.
 */
public class ReqUploadUrlParamEntity implements ProguardKeep {
    public String type;
    public long length;
    /**
     * Base64 of the file's MD5, not the hex string.
     */
    public String md5;
    public String task;
}
