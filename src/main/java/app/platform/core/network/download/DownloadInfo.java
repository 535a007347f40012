package app.platform.core.network.download;

import java.io.Serializable;

/**
 * One download: where from, where to, and how far it got. progress runs from 0 to 1.
 */
public class DownloadInfo implements Serializable {

    /**
     * Serialized copies stay readable only while this value is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * States are stored as numbers in the download JSON of DownloadInfoDao. Renumbering them
     * misreads rows already stored.
     */
    public static final int STATE_WAITING = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_ERROR = 3;

    /**
     * Field names are the JSON keys that Gson writes, so renaming a field loses its stored value.
     */
    private String url;
    private String taskTag;
    private String fileName;
    private String folder;
    private String filePath;
    private long totalSize;
    private long downloadedSize;
    private float progress;
    private long networkSpeed;
    private int state = STATE_WAITING;

    /**
     * Gson builds instances through this constructor when it exists, so field defaults such as
     * state apply to JSON that lacks them.
     */
    public DownloadInfo() {
    }

    public DownloadInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTaskTag() {
        return taskTag;
    }

    public void setTaskTag(String taskTag) {
        this.taskTag = taskTag;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /** Bytes per second of the last stretch. */
    public long getNetworkSpeed() {
        return networkSpeed;
    }

    public void setNetworkSpeed(long networkSpeed) {
        this.networkSpeed = networkSpeed;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * An errored download is not finished; only STATE_FINISHED counts.
     */
    public boolean isFinished() {
        return state == STATE_FINISHED;
    }
}
