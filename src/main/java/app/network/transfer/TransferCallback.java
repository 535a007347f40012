package app.network.transfer;

/**
 * Told how far an upload or download has come: bytes done, bytes in all, their fraction, and
 * bytes a second.
 */
public interface TransferCallback {
    /**
     * For example, 512 of 2048 bytes gives a fraction of 0.25.
     */
    void onProgress(long written, long total, float fraction, long speed);
}
