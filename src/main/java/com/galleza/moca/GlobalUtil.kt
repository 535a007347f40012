/*
 * Helpers for clearing caches, sizing and formatting files, pulling a field out of JSON-like text,
 * finding this app's tasks and top activity, and one-shot LiveData observation. getTopActivity
 * suspends until the home activity reference is set, relying on observeUntil to remove its
 * observer after the first non-null value.
 */
package com.galleza.moca

import android.app.ActivityManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.storage.StoragePaths
import app.autotrack.context.GlobalContext
import app.home.Controllable
import app.player.listener.StorageUtils
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.base.CacheComponent
import com.galleza.moca.view.MessageChargeDialog
import i.p.c.n.e.task.BackgroundTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

inline fun showMessageChargeDialog(activity: FragmentActivity, from: String, tips: String = "") {
    MessageChargeDialog.show(activity, tips)
}

/**
 * Picks the largest unit the size strictly exceeds: 1572864 bytes is over 1048576, so the result
 * is "1.5M", while exactly 1048576 gives "1024.0K". The default locale may print a comma as the
 * decimal separator.
 */
fun formatFileSize(size: Long): String {
    val fileSize: Double = size.toDouble()
    return when {
        fileSize > 1073741824.0 -> java.lang.String.format(
            Locale.getDefault(), "%.1f", fileSize / 1073741824.0
        ) + "G"
        fileSize > 1048576.0 -> java.lang.String.format(
            Locale.getDefault(), "%.1f", fileSize / 1048576.0
        ) + "M"
        else -> java.lang.String.format(Locale.getDefault(), "%.1f", fileSize / 1024.0) + "K"
    }
}

/**
 * onPreExecute and onPostExecute wrap the work, so the listener sees stop only after every
 * deletion in doInBackground has returned.
 */
fun clearCache(cacheClearListener: Controllable) {
    object : BackgroundTask<Void, Any, Void?>() {
        override fun onPreExecute() {
            cacheClearListener.start()
        }

        override fun doInBackground(vararg voids: Void?): Void? {
            StoragePaths.deleteByPath(StorageUtils.getBgCacheDir())
            StoragePaths.deleteByPath(StorageUtils.getVoiceCacheDir())
            StoragePaths.deleteRecursively(GiftResourceManager.getGiftDir())
            StoragePaths.clearAll()
            CacheComponent.clearUserImageCache()
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            cacheClearListener.stop()
        }
    }.execute(BackgroundTask.executor)
}

/**
 * 获取指定文件夹内所有文件大小的和
 * @param file file
 * @return size
 */
fun getDirSize(file: File?): Long {
    // A directory's own length is counted, then each child is added recursively. Null input gives
    // 0, and a directory whose listing is null adds nothing for its children.
    var size: Long = file?.length() ?: 0
    if (file?.isDirectory == true) {
        file.listFiles()?.forEach {
            size += getDirSize(it)
        }
    }
    return size
}

fun getJsonValue(value: String?, property: String): String? {
    value?.let {
        // Non-greedy match up to the first comma after the key: for {"a":12,"b":3} and property a
        // the result is 12. String values keep their quotes, and a key with no comma after it
        // gives null.
        val pattern: Pattern = Pattern.compile("\"$property\":(.*?),", 0)
        val matcher = pattern.matcher(it)
        if (matcher.find()) {
            return matcher.group(1)
        }
    }
    return null
}


fun getRunningTaskInfos(maxNum: Int): List<ActivityManager.RunningTaskInfo> {
    val manager = GlobalContext.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val list = manager.getRunningTasks(maxNum)
    val runningTasks = ArrayList<ActivityManager.RunningTaskInfo>()
    for (task in list) {
        // Keeps only tasks whose base activity is in this app's package; null entries fail the
        // comparison and are dropped.
        if (task?.baseActivity?.packageName == GlobalContext.getPackageName()) {
            runningTasks.add(task)
        }
    }
    return runningTasks
}

suspend fun getTopActivity(): FragmentActivity? {
    var home: WeakReference<HomeActivity>? = AppStateComponent.homeActivityRef.value
    // If the home reference is not set yet, the result waits for its first non-null value and
    // prefers currentActivity; otherwise the home activity is preferred. An activity that is not a
    // FragmentActivity resumes with null.
    return suspendCoroutine { continuation ->
        if (home == null) {
            // Wait on the main thread until the home activity reference is available
            CoroutineScope(continuation.context + Dispatchers.Main).launch {
                AppStateComponent.homeActivityRef.observeUntil {
                    val activity = AppStateComponent.currentActivity ?: it?.get()
                    continuation.resume(activity as? FragmentActivity)
                    true
                }
            }
        } else {
            val activity = home?.get() ?: AppStateComponent.currentActivity
            continuation.resume(activity as? FragmentActivity)
        }
    }
}

/**
 * Null values are skipped and leave the observer attached; the first non-null value runs block and
 * removes it. observeForever binds it to no lifecycle and must be called on the main thread.
 */
fun <T> LiveData<T>?.observeOnce(block: (T) -> Unit) {
    if (this == null) return
    val wrapper = object : Observer<T> {
        override fun onChanged(t: T) {
            t?.let {
                block(it)
                this@observeOnce.removeObserver(this)
            }
        }
    }
    observeForever(wrapper)
}

fun <T> LiveData<T>?.observeUntil(block: (T) -> Boolean) {
    if (this == null) return
    val wrapper = object : Observer<T> {
        override fun onChanged(t: T) {
            t?.let {
                // The observer stays registered until block returns true.
                if (block(it)) {
                    this@observeUntil.removeObserver(this)
                }
            }
        }
    }
    observeForever(wrapper)
}
