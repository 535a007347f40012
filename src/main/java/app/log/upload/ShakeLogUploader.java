/*
 * Holds the process-wide upload config and path set, and either waits for a shake before uploading
 * or uploads at once. upload starts an IKShakeShake detector on the config's context; on a shake
 * it stops the detector, runs a LogZipUploader over the stored paths, and restarts the detector
 * after success or failure before forwarding to the caller's callback. stop shuts the detector
 * down, while uploadPaths skips it entirely.
 */
package app.log.upload;

import android.os.Handler;
import android.os.Looper;

import com.quavatro.ingkee.log.upload.shake.IKShakeShake;

import java.util.concurrent.CopyOnWriteArraySet;

public class ShakeLogUploader {
    /**
     * Grows across addPath calls and is not cleared in this class, so each shake upload includes
     * every path added so far.
     */
    public CopyOnWriteArraySet<String> paths = new CopyOnWriteArraySet<>();
    public LogUploadConfig config;
    public static final ShakeLogUploader instance = new ShakeLogUploader();
    public IKShakeShake shakeShake;
    public Handler handler = new Handler(Looper.getMainLooper());

    public static ShakeLogUploader getInstance() {
        return instance;
    }

    public void addPath(String path) {
        paths.add(path);
    }

    public void setConfig(LogUploadConfig config) {
        if (config == null) {
            throw new RuntimeException("LogUploadConfig is NULL!!!");
        }
        this.config = config;
    }

    public void upload(final UploadCallback callback) {
        // setConfig must be called before upload.
        if (config == null || config.getContext() == null)
            throw new RuntimeException("You should init loguploader First!!!");

        // 没有路径配置就不开启
        if (paths.size() <= 0)
            return;

        // The detector holds the config's context until stop is called.
        shakeShake = new IKShakeShake(config.getContext());
        // 重要提醒：当启动摇摇功能的时候在onDestroy中一定要stop摇摇，防止摇摇对象hold住了context
        shakeShake.start();
        shakeShake.setOnShakeListener(new IKShakeShake.ShakeListener() {

            @Override
            public void onShake() {
                // Stopped during the upload so further shakes do not start a second one.
                if (shakeShake != null)
                    shakeShake.stop();

                new LogZipUploader(config, paths, new UploadCallback() {

                    @Override
                    public void onStart() {
                        if (callback != null)
                            callback.onStart();
                    }

                    @Override
                    public void onProgress(long total, long current) {
                        if (callback != null)
                            callback.onProgress(total, current);
                    }

                    @Override
                    public void onSuccess(String url) {
                        // Restarted only if stop has not cleared the field in the meantime.
                        if (shakeShake != null)
                            shakeShake.start();

                        if (callback != null)
                            callback.onSuccess(url);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (shakeShake != null)
                            shakeShake.start();

                        if (callback != null)
                            callback.onFailure(code, message);
                    }
                }).start();
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (shakeShake != null) {
            shakeShake.stop();
            shakeShake = null;
        }
    }

    /**
     * Uploads right away with the given paths, using the config last stored by setConfig.
     */
    public void uploadPaths(CopyOnWriteArraySet<String> paths, UploadCallback callback) {
        new LogZipUploader(config, paths, callback)
                .start();
    }
}
