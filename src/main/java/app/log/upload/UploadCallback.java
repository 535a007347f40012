package app.log.upload;

/**
 * Upload lifecycle events; LogZipUploader delivers them on the main thread.
 */
public interface UploadCallback {
    void onStart();

    void onProgress(long total, long current);

    void onSuccess(String url);

    void onFailure(int code, String message);
}
