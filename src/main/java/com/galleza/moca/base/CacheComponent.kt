/*
 * Provides an app module that owns a per-user image cache and cleans crop output at app creation.
 * On creation, an Rx chain takes the crop directory and deletes its top-level PNG files on the io
 * scheduler. It then removes MediaStore image rows whose path starts with each deleted file's
 * path. At startup, it queries all videos on the IO dispatcher and only logs the count. The cache
 * manager acts only for a logged-in user and keys entries by that user's uid.
 */
package com.galleza.moca.base

import android.content.Context
import android.provider.MediaStore
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.media.CropPaths
import app.sdk.core.component.AppModule
import app.platform.common.login.user.UserManager
import com.galleza.moca.formatLog
import com.galleza.moca.repository.entity.UserImageCacheEntity
import com.galleza.moca.repository.user.UserImageCacheRepository
import com.galleza.moca.repository.user.UserModelRepository
import com.galleza.moca.util.queryAllVideos
import com.quavatro.ingkee.network.http.DefaultSubscriber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers
import java.io.File
import java.io.FileFilter

object CacheComponent : AppModule() {
    /**
     * Created on first access, so the repository is fetched only when the cache is first used.
     */
    val imageCache : UserImageCacheManager by lazy {
        UserImageCacheManager(UserModelRepository.get().imageCacheRepository)
    }

    class UserImageCacheManager(val repository: UserImageCacheRepository) {
        fun saveImageCache(path: String, width: Int, height: Int, url: String) {
            // Every manager method returns early when no user is logged in: saves are skipped and
            // lookups return null.
            if (!UserManager.ins().isLoggedIn) {
                return
            }
            repository.saveImageCache(UserImageCacheEntity().apply {
                uid = UserManager.ins().uid
                this.path = path
                this.width = width
                this.height = height
                this.url = url
            })
        }

        fun clearAll() {
            if (!UserManager.ins().isLoggedIn) {
                return
            }
            repository.removeEntity(UserManager.ins().uid, "")
        }

        fun findImageCache(path: String): UserImageCacheEntity? {
            if (!UserManager.ins().isLoggedIn) {
                return null
            }
            return repository.getEntity(UserManager.ins().uid, path)
        }
    }
    fun clearUserImageCache() = imageCache.clearAll()

    override fun onAppStartUp() {
        super.onAppStartUp()
        // Launched in GlobalScope, so the query is not tied to any lifecycle; its result is only
        // logged.
        GlobalScope.launch(Dispatchers.IO) {
            val videos = GlobalContext.getAppContext().queryAllVideos()
            Logger.d(formatLog("cursoring video size ${videos.size}"))
        }
    }

    object PathToFileMapper : Func1<String, File> {
        override fun call(t: String): File = File(t)
    }

    object DirectoryCheck : Func1<File, Boolean> {
        override fun call(t: File): Boolean = t.exists() && t.isDirectory
    }

    object PngFileFilter : FileFilter {
        override fun accept(pathname: File): Boolean {
            return pathname.name.endsWith(".png")
        }
    }

    object ChildPngFilesMapper : Func1<File, Observable<out File>> {
        override fun call(t: File): Observable<out File> {
            // A null listing (not a directory or a read error) or an empty one gives an empty
            // stream. Otherwise only direct children ending in ".png" are emitted, with no
            // recursion.
            return if (t.listFiles().isNullOrEmpty()) {
                Observable.empty()
            } else {
                Observable.from(t.listFiles(PngFileFilter))
            }
        }
    }

    object FileDeleter : Func1<File, Boolean> {
        override fun call(t: File): Boolean {
            // Used as a filter, so only files that existed and were actually deleted continue to
            // MediaCacheClearer.
            return t.exists() && t.delete()
        }
    }

    class MediaCacheClearer(private val context: Context): Action1<File> {
        override fun call(t: File) {
            deleteMediaCache(context, t.absolutePath)
        }
    }

    override fun onAppCreate(context: Context) {
        super.onAppCreate(context)
        // The path is computed on the calling thread. observeOn moves mapping, listing and
        // deleting to the io scheduler. Example: a crop directory holding a.png and b.jpg deletes
        // only a.png, then clears its MediaStore rows.
        Observable.just(CropPaths.getCropPath(context))
            .observeOn(Schedulers.io())
            .map(PathToFileMapper)
            .filter(DirectoryCheck)
            .concatMap(ChildPngFilesMapper)
            .filter(FileDeleter)
            .doOnNext(MediaCacheClearer(context))
            .subscribe(DefaultSubscriber<File>("clear crop catch error."))
    }

    private fun deleteMediaCache(context: Context, path: String) {
        // The LIKE pattern is the path plus a trailing %, so it matches any DATA value starting
        // with that path. For example, /c/a.png also matches /c/a.png.tmp. Resolver errors are
        // logged, not thrown.
        val where = "${MediaStore.Images.Media.DATA} like ?"
        try {
            context.contentResolver.delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                where, arrayOf("$path%")
            )
        } catch (e: Exception) {
            Logger.d("clear crop cache error." + e.message)
        }
    }
}
