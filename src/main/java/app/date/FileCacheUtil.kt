/*
 * File and directory helpers for the app's cache and files storage. The directory getters prefer
 * external app storage when it is mounted, fall back to internal storage, and create the directory
 * before returning its path. getCacheFile and getFilesFile build on those getters, and the
 * download code uses getFilesFile for its per-user folder.
 */
package app.date

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import app.autotrack.log.Logger
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileCacheUtil {
    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream) {
        input.copyTo(output)
    }

    /**
     * Every closeable is attempted even if an earlier one fails; only IOException is logged and
     * swallowed, so other exceptions stop the loop and propagate.
     */
    fun closeQuietly(vararg closeables: Closeable) {
        if (closeables.isNullOrEmpty()) return
        closeables.forEach {
            try {
                it.close()
            } catch (e: IOException) {
                Logger.debug(e.message)
            }
        }
    }
    /**
     * Null or empty paths are ignored, and the result of delete is discarded.
     */
    fun deleteFile(path: String?) {
        if (TextUtils.isEmpty(path)) return
        File(path).delete()
    }
    fun isFileNonEmpty(path: String): Boolean {
        if (TextUtils.isEmpty(path)) return false
        File(path).run {
            return exists() && length() > 0
        }
    }


    /**
     * An empty name returns the cache directory itself; with overwrite true an existing file is
     * deleted, so the caller gets a path that no longer exists.
     */
    fun getCacheFile(context: Context, name: String, overwrite: Boolean = true): File {
        if (TextUtils.isEmpty(name)) return File(getCacheDirPath(context))
        return File(getCacheDirPath(context), name).apply {
            if (overwrite && exists()) delete()
        }
    }
    fun getCacheDirPath(context: Context): String {
        // External storage is used only when its state is MEDIA_MOUNTED; a null externalCacheDir
        // also falls back to the internal cacheDir.
        var cacheDir: File? = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() ) {
            context.externalCacheDir
        } else null
        if (cacheDir == null) {
            cacheDir = context.cacheDir
        }
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir!!.absolutePath
    }
    fun getFilesDirPath(context: Context): String {
        var cacheDir: File? = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() ) {
            context.getExternalFilesDir(null)
        } else null
        if (cacheDir == null) {
            cacheDir = context.filesDir
        }
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir!!.absolutePath
    }
    /**
     * An empty name yields the files directory itself; unlike getCacheFile, an existing file is
     * never deleted.
     */
    fun getFilesFile(context: Context, name: String): File {
        if (TextUtils.isEmpty(name)) return File(getFilesDirPath(context))
        return File(getFilesDirPath(context), name).apply {
            exists()
        }
    }
    /**
     * Identical source and destination paths give false without touching the disk.
     */
    fun renameFile(sourceFile: String, destFile: String): Boolean {
        if (sourceFile != destFile) { // 如果路径不同才进行处理
            val source = File(sourceFile)
            val dest = File(destFile)
            // 如果源文件不存在，直接返回 false
            if (!source.exists()) {
                return false
            }
            // 如果目标文件已经存在，先删除它
            if (dest.exists()) {
                dest.delete()
            }
            // 使用 renameTo 方法重命名文件
            return source.renameTo(dest)
        }
        return false
    }
}
