package app.platform.core.network.download;

/**
 * Hears a download: its progress as it goes, then its end or its error. Calls come on the main
 * thread.
 */
public abstract class TaskListener {

    /**
     * Empty defaults, so a listener overrides only the calls it needs.
     */
    public void onProgress(DateFormatHelper info) {
    }

    public void onFinish(DateFormatHelper info) {
    }

    public void onError(DateFormatHelper info, String des, Exception error) {
    }
}
