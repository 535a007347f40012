/*
 * Holds the uid for upload query parameters; getParams builds a new map holding only uid on each
 * call, and zipAndUpload sets uid before the upload URL is requested.
 */
package app.log.upload;

import java.util.HashMap;

public class UploadParams {
    public String uid;
    public HashMap<String, String> params;
    public static final UploadParams instance = new UploadParams();

    public static UploadParams getInstance() {
        return instance;
    }

    public HashMap<String, String> getParams() {
        params = new HashMap<>();

        params.put("uid", uid);
        return params;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
