package com.quavatro.ingkee.log.upload.model;

import com.quavatro.ingkee.base.utils.ProguardKeep;

/**
 * The tracking record of an uploaded log archive.
 */
public class TrackLogResult implements ProguardKeep {
    /**
     * The archive's address as the server returns it.
     */
    public String url;
}
