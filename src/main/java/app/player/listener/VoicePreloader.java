/*
 * Checks for and downloads cached copies of voice URLs at the path StorageUtils derives from each
 * URL. preload skips empty URLs, URLs already cached, and calls made while the app is in the
 * background. Otherwise it downloads into the voice cache directory and renames the result to the
 * hashed path on an IO thread.
 */
package app.player.listener;

import android.text.TextUtils;

import com.galleza.moca.base.AppStateComponent;
import com.quavatro.ingkee.network.download.NetworkService;
import com.quavatro.ingkee.network.http.DefaultSubscriber;

import app.date.DownloadNetUtil;
import app.date.FileCacheUtil;
import app.autotrack.log.Logger;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 音频预加载
 */

public class VoicePreloader {

    public static String getCachePath(String url) {
        return StorageUtils.getVoiceCachePath(url);
    }

    public static boolean isCached(String url) {
        File file = new File(StorageUtils.getVoiceCachePath(url));
        // An empty file counts as not cached, so preload downloads it again.
        return file.exists() && file.isFile() && file.length() > 0;
    }

    public static void preload(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.d("VoicePreloadUtils:url为空，不缓存");
            return;
        }
        if (!isCached(url)) {
            Logger.d("VoicePreloadUtils:开始缓存="+url);
            if(AppStateComponent.isBackground()){
                Logger.d("VoicePreloadUtils:当前app处于后台状态，不进行缓存防止报错");
                return;
            }
            // Runs later on the main thread and checks the background state again; the download
            // below starts without waiting for it.
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                if(!AppStateComponent.isBackground()){
                    NetworkService.getRequestManager();
                }
            });
            DownloadNetUtil.INSTANCE.download(StorageUtils.getVoiceCacheDir(), false, url)
                    .observeOn(Schedulers.io())
                    .doOnNext(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            String realPath = StorageUtils.getVoiceCachePath(url);
                            // The rename result is only logged. If the rename fails, the file
                            // keeps its downloaded name, isCached stays false, and the next
                            // preload downloads it again.
                            boolean suc = FileCacheUtil.INSTANCE.renameFile(s,realPath);
                            Logger.d("VoicePreloadUtils:缓存完成,重命名是否成功="+suc+"，path="+realPath);
                        }
                    })
                    .subscribe(new DefaultSubscriber<>("VoicePreload error"));
        }else{
            Logger.d("VoicePreloadUtils:已经存在缓存，不下载。path="+getCachePath(url));
        }
    }

}
