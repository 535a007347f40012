/*
 * Forwards each TaskListener callback (error, progress, finish) to every non-null listener in
 * array order, and does nothing when the array itself is null.
 */
package i.p.c.n.e.composite;

import app.platform.core.network.download.DownloadInfo;
import app.platform.core.network.download.TaskListener;

/**
 * 组合多个监听器
 */

public class CompositeListener extends TaskListener {

    /**
     * The varargs array is kept as passed, so when a caller passes an array, its later changes are
     * seen here.
     */
    public TaskListener[] listeners;

    public CompositeListener(TaskListener... listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onError(DownloadInfo info, String des, Exception error) {
        if (listeners != null) {
            // An exception from one listener stops delivery to the listeners after it.
            for (TaskListener listener : listeners) {
                if (listener != null) {
                    listener.onError(info, des, error);
                }
            }
        }
    }

    @Override
    public void onProgress(DownloadInfo info) {
        if (listeners != null) {
            for (TaskListener listener : listeners) {
                if (listener != null) {
                    listener.onProgress(info);
                }
            }
        }
    }

    @Override
    public void onFinish(DownloadInfo info) {
        if (listeners != null) {
            for (TaskListener listener : listeners) {
                if (listener != null) {
                    listener.onFinish(info);
                }
            }
        }
    }

}
