package com.quavatro.ingkee.log.upload.model;

import com.quavatro.ingkee.base.utils.ProguardKeep;

import java.util.List;

/**
 * The token server's answer: one upload target per file asked for, in order.
 */
public class UploadUrlResultEntity implements ProguardKeep {
    /**
     * Matched to the requested files by position, so order matters.
     */
    public List<UploadUrlEntity> response;
}
