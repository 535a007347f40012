package app.platform.core.network.download;

/**
 * Hears a download: its progress as it goes, then its end or its error. Calls come on the main
 * thread.
 */
public abstract class TaskListener {

    /**
     * All calls have empty defaults, so a listener overrides only what it needs.
     */
    public void onProgress(DownloadInfo info) {
    }

    public void onFinish(DownloadInfo info) {
    }

    public void onError(DownloadInfo info, String des, Exception error) {
    }
}
