package app.platform.core.network.download;

import android.os.Handler;
import android.os.Looper;

import com.quavatro.ingkee.network.download.DownloadDBManager;
import com.quavatro.ingkee.network.download.param.ReqDonwloadParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Downloads files into the folder and name that a ReqDonwloadParam gives, one background task per
 * file, and keeps each download's state in DownloadDBManager. The listener hears progress at most
 * every PROGRESS_INTERVAL_MS and the end on the main thread. Flags mark urls that callers track.
 */
public final class DownloadManager {

    static final long PROGRESS_INTERVAL_MS = 200;
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * A concurrent set, because downloads on IO threads add flags while callers change them.
     */
    private final Set<String> flags = ConcurrentHashMap.newKeySet();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Marks key, or unmarks it when remove is set. */
    public void putFlag(String key, boolean remove) {
        if (remove) {
            flags.remove(key);
        } else {
            flags.add(key);
        }
    }

    /** The last known state of the download of url, null when there was none. */
    public DownloadInfo getDownloadInfo(String url) {
        return DownloadDBManager.INSTANCE.get(url);
    }

    /**
     * Downloads param's url when subscribed; emits the finished download, or errors after telling
     * the listener.
     */
    public Observable<DownloadInfo> start(final ReqDonwloadParam param, final TaskListener listener) {
        // Nothing runs until subscribe, and each subscription downloads again, on the IO
        // scheduler.
        return Observable.fromCallable(() -> download(param, listener)).subscribeOn(Schedulers.io());
    }

    private DownloadInfo download(ReqDonwloadParam param, TaskListener listener) throws IOException {
        DownloadInfo info = new DownloadInfo(param.requestUrl);
        info.setTaskTag(param.taskTag);
        info.setFolder(param.folder);
        info.setFileName(param.fileName);
        File file = new File(param.folder, param.fileName);
        info.setFilePath(file.getAbsolutePath());
        info.setState(DownloadInfo.STATE_DOWNLOADING);
        // The download is stored as running before the request, so its state shows while no byte
        // has come yet.
        DownloadDBManager.INSTANCE.replace(info);
        putFlag(info.getUrl(), false);
        try {
            Request request = new Request.Builder().url(info.getUrl()).build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                // A non-2xx answer or a missing body takes the error path below.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength is -1 when unknown. report then leaves progress as it is until the
                // end sets 1.
                info.setTotalSize(body.contentLength());
                File parent = file.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("cannot make " + parent);
                }
                long start = System.currentTimeMillis();
                // Starts at 0, so the first chunk is always reported.
                long lastReport = 0;
                // FileOutputStream truncates an existing file, so every download starts from byte
                // 0.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        info.setDownloadedSize(info.getDownloadedSize() + n);
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                            lastReport = now;
                            report(info, now - start);
                            main.post(() -> listener.onProgress(info));
                        }
                    }
                }
                // A final report, because the last chunks may have come within one interval of the
                // previous report.
                report(info, System.currentTimeMillis() - start);
                // Set to 1 outright, since with an unknown total report never moved it.
                info.setProgress(1f);
                info.setState(DownloadInfo.STATE_FINISHED);
                DownloadDBManager.INSTANCE.replace(info);
                main.post(() -> listener.onFinish(info));
                return info;
            }
        } catch (IOException | RuntimeException e) {
            info.setState(DownloadInfo.STATE_ERROR);
            DownloadDBManager.INSTANCE.replace(info);
            main.post(() -> listener.onError(info, e.getMessage(), e));
            throw e;
        }
    }

    private static void report(DownloadInfo info, long elapsedMs) {
        long total = info.getTotalSize();
        if (total > 0) {
            info.setProgress(Math.min(1f, info.getDownloadedSize() / (float) total));
        }
        // Multiplying before dividing keeps the precision. 3,000,000 bytes in 1,500 ms gives
        // 2,000,000 bytes per second.
        info.setNetworkSpeed(elapsedMs > 0 ? info.getDownloadedSize() * 1000 / elapsedMs : 0);
    }
}
