package com.quavatro.ingkee.log.upload.model;

import java.util.List;

/**
 * The files of one upload, for the user who sends them.
 */
public class ReqUploadUrlModel {
    public String uid;
    /**
     * Each entry keeps its own target and upload state.
     */
    public List<UploadFileModel> entityList;
}
