/*
 * Downloads a URL into a per-user or caller-given folder and reports to the caller through an
 * RxJava Observable that emits the local file path. Progress, completion and failure for every
 * non-internal download are also posted, keyed by URL, to the shared resultLiveData. A file
 * already on disk with non-zero length is returned at once without a network request. Otherwise
 * the request is handed on the main thread to DownloadFactory. That step starts the transfer
 * through the platform DownloadManager and turns any error or unfinished state into an empty
 * string. The internal flag only silences the LiveData posts; logging and the returned Observable
 * are the same either way.
 */
package app.date

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.platform.core.network.download.DownloadInfo
import app.platform.core.network.download.DownloadManager
import app.platform.core.network.download.DownloadManager as DownloadScheduler
import app.platform.core.network.download.TaskListener as DownloadListener
import app.platform.common.login.user.UserManager
import com.galleza.moca.base.AppStateComponent
import com.quavatro.ingkee.network.download.NetworkService
import com.quavatro.ingkee.network.download.param.ReqDonwloadParam
import rx.android.schedulers.AndroidSchedulers
import rx.Observable
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1
import java.io.File

object DownloadNetUtil {
    /**
     * Shared by all concurrent downloads, so observers must filter on Result.url; postValue allows
     * updates from any thread, and quick successive posts may collapse into the latest.
     */
    val resultLiveData = MutableLiveData<Result>()

    /**
     * A progress event carries 0 to 100 and an empty error; a failure carries a non-empty error
     * and progress 0.
     */
    data class Result(val url: String = "", val progress: Int = 0, val error: String = "") {
        companion object ResultFactory {
            fun failure(url: String, error: String): Result {
                return Result(url, error = error)
            }
            fun progress(url: String, value: Int): Result {
                return Result(url, progress = value)
            }
        }
    }
    /**
     * Passes the key and flag straight to the platform DownloadManager; download() calls it with
     * the URL and true when the download stream errors.
     */
    fun putFlag(key: String, remove: Boolean = true) {
        DownloadManager.getInstance().putFlag(key, remove)
    }
    /**
     * The folder is a subdirectory named after the current user's uid inside the app files
     * directory, created when missing, so each account gets its own downloads.
     */
    fun getDownloadDir(): String {
        return FileCacheUtil.getFilesFile(GlobalContext.getAppContext(), UserManager.ins().uid.toString()).run {
            if (!exists()) {
                mkdirs()
            }
            absolutePath
        }
    }

    fun download(downPath: String, internal: Boolean, url: String): Observable<String> {
        if (url.isBlank()) {
            return Observable.empty()
        }

        // A blank downPath selects the per-user folder; a path that is not an existing non-empty
        // file has its directories created first.
        val folder: String = if (downPath.isBlank()) {
            getDownloadDir()
        } else if (!FileCacheUtil.isFileNonEmpty(downPath)) {
            File(downPath).mkdirs()
            downPath
        } else downPath
        val param: ReqDonwloadParam = ReqDonwloadParam(url)
        param.fileName = parseFileName(url)
        param.folder = folder

        val downloadFile = File(param.folder, param.fileName)
        // Cached hit: the path is emitted directly, and the callbacks still post 0 on subscribe
        // and 100 on completion so observers see the same sequence as a real download.
        if (downloadFile.exists() && downloadFile.length() > 0) {
            return Observable.just(downloadFile.absolutePath)
                .doOnSubscribe(StartCallback(url, internal))
                .doOnCompleted(FinishCallback(url, internal))
        }
                // Reached only when the file is absent or zero-length; a leftover empty file is
                // removed so it cannot later pass the cache check above.
                downloadFile.delete()

        // observeOn moves the concatMap, and with it the download start, onto the main thread.
        return Observable.just(param)
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(DownloadFactory(internal, url, downloadFile))
    }

    /**
     * Builds the inner Observable for one request; it emits the finished file's path or an empty
     * string and never ends in an error.
     */
    private class DownloadFactory(val internal: Boolean, val url: String, val downloadFile: File): Func1<ReqDonwloadParam, Observable<out String>> {
        override
        fun call(param: ReqDonwloadParam): Observable<out String> {
            // When the app is in the background and the network service is not running, nothing is
            // started and an empty string is emitted.
            return if (AppStateComponent.isBackground()
                    && !NetworkService.isServiceRunning(GlobalContext.getAppContext())) {
                Observable.just("")
            } else DownloadScheduler.getInstance().start(param, object : DownloadListener() {
                override
                fun onError(info: DownloadInfo?, err: String?, e: Exception?) {
                    Logger.debug("DownloadNetUtil.onError():${info?.url}, $err, $e")
                    info ?: return
                    if (internal) return

                    resultLiveData.postValue(Result.failure(info.url, err ?: e?.message ?: "未知错误"))
                }
                override
                fun onFinish(info: DownloadInfo?) {
                    Logger.debug("DownloadNetUtil.onFinish():${info?.url}")
                    info ?: return
                    if (internal) return

                    resultLiveData.postValue(Result.progress(info.url, 100))
                }
                override
                fun onProgress(info: DownloadInfo?) {
                    Logger.debug("DownloadNetUtil.onProgress():${info?.url}, ${info?.progress}")
                    info ?: return
                    if (internal) return

                    // info.progress is a fraction; 0.42 becomes 42, and toInt truncates, so 0.999
                    // gives 99.
                    resultLiveData.postValue(Result.progress(info.url, (100 * info.progress).toInt()))
                }
            }).doOnSubscribe(object : Action0 {
                override
                fun call() {
                    Logger.debug("DownloadNetUtil.onStart():$url, 0.0f")
                    if (internal) return

                    resultLiveData.postValue(Result.progress(url, (100 * 0.0f).toInt()))
                }
            }).doOnCompleted(object : Action0 {
                override
                fun call() {
                    Logger.debug("DownloadNetUtil.onFinish(local):$url, 1.0f")
                    if (internal) return

                    resultLiveData.postValue(Result.progress(url, (100 * 1.0f).toInt()))
                }
            }).doOnError(object : Action1<Throwable?> {
                override
                fun call(t: Throwable?) {
                    Logger.debug("DownloadNetUtil.onError():${t?.message}")
                    putFlag(url, true)
                }
            }).onErrorReturn(object : Func1<Throwable?, DownloadInfo?> {
                override
                fun call(e: Throwable?): DownloadInfo? {
                    return DownloadManager.getInstance().getDownloadInfo(url)
                }
            }).map(object : Func1<DownloadInfo?, String> {
                override
                fun call(info: DownloadInfo?): String {
                    // A finished download yields the target file's absolute path; a missing or
                    // unfinished one yields "", which is what callers receive after a failure.
                    return if (info?.isFinished == true) {
                        downloadFile.absolutePath
                    } else ""
                }
            })
        }
    }

    /**
     * Used only for the cached-file path; it posts the same 0 progress that the network path posts
     * on subscribe.
     */
    private class StartCallback(private val url: String, private val internal: Boolean): Action0 {
        override fun call() {
            Logger.debug("DownloadNetUtil.onStart(local):${url}, 0.0f")
            if (internal) return

            resultLiveData.postValue(Result.progress(url, (100 * 0.0f).toInt()))
        }
    }

    private class FinishCallback(private val url: String, private val internal: Boolean): Action0 {
        override fun call() {
            Logger.debug("DownloadNetUtil.onFinish(local):${url}, 1.0f")
            if (internal) return

            resultLiveData.postValue(Result.progress(url, (100 * 1.0f).toInt()))
        }
    }
    /**
     * Name without extension: for "http" urls, the last path segment up to its last dot;
     * otherwise from the start to the first dot. "a.mp4" gives "a"; no dot keeps the rest of the
     * string.
     */
    fun parseFileName(url: String?): String {
        // Null and empty input both give "".
        return if (TextUtils.isEmpty(url)) {
            ""
        } else url?.run {
            (if (startsWith("http")) {
                // The last slash and the last dot after it, so a dot in the host is not taken.
                substring(lastIndexOf("/") + 1, lastIndexOf(".").let{ if(it <= lastIndexOf("/")) length else it })
            } else {
                // The first dot is searched over the whole string, so "dir/a.b.mp4" gives "dir/a"
                // and keeps the directory part.
                substring(0, indexOf(".").let{ if(it == -1) length else it })
            })
        } ?: ""
    }
}
