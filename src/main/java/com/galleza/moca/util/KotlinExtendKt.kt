/*
 * Top-level Kotlin extensions shared across the app. They cover showing dialogs only while the
 * host activity is alive, formatting durations and strings, dp conversion, Fresco image loading
 * and span fetching, on-device face detection, and launching network requests. The three request
 * helpers differ only in which coroutine scope they hand to RetrofitManager.request: the lifecycle
 * scope, the ViewModel scope, or a scope cached on a view. All other arguments pass through
 * unchanged. Most resource and lookup helpers catch failures and return a fallback value instead
 * of throwing.
 */
@file:JvmName("KotlinExtendKt")

package com.galleza.moca.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.FaceDetector
import android.net.Uri
import android.os.Build
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.galleza.imagepipeline.ImageOptimizer
import com.galleza.moca.buildLog
import com.galleza.moca.player.AsyncVideoPlayer
import com.galleza.moca.track.DetectFaceByGoogleTrack
import com.galleza.moca.view.BaseDialogFragment
import com.google.gson.Gson
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.quavatro.meelivevideo.VideoPlayer
import com.tencent.bugly.crashreport.CrashReport

import app.lib.core.ctx
import app.lib.core.network.RequestCallback
import app.date.FileCacheUtil
import app.date.ViewAttachScope
import app.net.handler.ResponseHandler
import app.autotrack.context.GlobalContext
import android.text.style.ImageSpan as AlignedImageSpan
import app.autotrack.log.Logger
import app.platform.base.storage.hash.md5String
import app.storage.StoragePaths

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

import java.io.File

/**
 * One Gson instance, created on first use and shared by every toJson call.
 */
val gson: Gson by lazy {
    Gson()
}

/**
 * Shows the dialog only if it is not already added and the context yields a FragmentActivity that
 * is neither finishing nor destroyed.
 */
fun BaseDialogFragment.safeShow(context: Context?) {
    if (isAdded) return
    // A null context, or one from which ctx yields no FragmentActivity, skips the show and only
    // logs.
    val activity: FragmentActivity? = context?.ctx
    if (activity != null) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            Logger.f("BaseDialogFragment-show:${this::class.java.name}")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed) {
                return
            }
            // Any exception thrown by show is dropped, so the dialog simply does not appear.
            try {
                show(activity.supportFragmentManager, this::class.java.name)
            } catch (e: Exception) {
                /*ignore*/
            }
        }
        // Returns here whether or not the dialog was shown, so the fallback log below runs only
        // when no FragmentActivity was found.
        return
    }
    Logger.f("BaseDialogFragment-show:${this::class.java.name} need a FragmentActivity context!!")
}

/**
 * Restarts the underlying ijk player directly; when ijkMediaPlayer is null nothing happens.
 */
fun VideoPlayer.resume() {
    ijkMediaPlayer?.start()
}

/**
 * Formats a count of seconds. For example, 3725 gives "01:02:05" and 125 gives "02:05".
 */
fun Int.formatDuration(): String
    = if (this > 3600) {
    String.format("%02d:%02d:%02d", this / 3600, this / 60 % 60, this % 60)
} else {
    String.format("%02d:%02d", this / 60, this % 60)
}

/**
 * Treats the receiver as a color resource id. If the lookup throws, it returns the color of a
 * fixed fallback resource id instead.
 */
fun Int.resolveColor(): Int
    = try {
        ContextCompat.getColor(GlobalContext.getAppContext(), this)
    } catch (e: Exception) {
        ContextCompat.getColor(GlobalContext.getAppContext(), 2131099677)
    }

/**
 * A null receiver is serialized as a plain Any(), so it yields "{}" rather than "null".
 */
fun <T> T.toJson(): String = gson.toJson(this ?: Any())

/**
 * Returns "" instead of throwing when the id does not resolve to a string.
 */
fun Int.getStringFromContext(context: Context): String {
    return try {
        context.resources.getString(this)
    } catch (e: Exception) { "" }
}

fun Int.getStringFromResources(resources: Resources): String {
    return try {
        resources.getString(this)
    } catch (e: Exception) { "" }
}

/**
 * remove tab and line break characters
 */
fun String.trimSpecialChars(): String {
    // Spaces are kept; for example, "a\tb\r\n c" becomes "a c".
    return Regex("[\\t\\r\\n]").replace(this, "")
}

/**
 * A sex value of 1 selects one placeholder resource, and any other value selects the other.
 */
fun SafetySimpleDraweeView.loadAvatar(url: String, sex: Int, isCircle: Boolean = false, radius: Float = 5f.dp()) {
    loadImage(url, if (sex == 1) 2131558412 else 2131558411, isCircle, radius)
}

/**
 * Returns false only for a missing or empty file. A file that cannot be decoded, or any exception
 * during detection, returns true, so those cases pass as if a face were found.
 */
fun detectFace(path: String, which: Int, resize: Boolean = true): Boolean {
    if (!FileCacheUtil.isFileNonEmpty(path)) {
        return false
    }
    var bitmap: Bitmap? = null
    try {
        val options = BitmapFactory.Options()
        // android.media.FaceDetector accepts only RGB_565 bitmaps.
        options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565
        // Decodes at a quarter of the width and height to cut memory and detection time.
        if (resize) options.inSampleSize = 4
        Logger.d(buildLog("detectFaceByGoogleAPI#which=$which, resize=$resize"))
        bitmap = BitmapFactory.decodeFile(path, options) ?: return true

        // FaceDetector needs an even width, so an odd-width bitmap is cropped by one column; for
        // example, 251 becomes 250.
        if (bitmap!!.width % 2 != 0)
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width - 1, bitmap.height)

        Logger.d(buildLog("detectFaceByGoogleAPI#width=${bitmap.width}, height=${bitmap.height}"))
        // Looks for at most one face, so face[0] being non-null is the whole result.
        val detector = FaceDetector(bitmap.width, bitmap.height, 1)
        val face = arrayOfNulls<FaceDetector.Face>(1)
        detector.findFaces(bitmap, face)
        Logger.d(buildLog("detectFaceByGoogleAPI#result=${face[0]}"))
        val result = face[0] != null
        DetectFaceByGoogleTrack.report(which, result)
        return result
    } catch (e: Exception) {
        CrashReport.postCatchedException(Exception("detectFaceByGoogleAPI#detect face by google api error.", e))
        return true
    } finally {
        // Runs on every path, including early returns, so the detection bitmap is released.
        bitmap?.run {
            if (!isRecycled) recycle()
        }
    }
}

/**
 * Cuts a string longer than end to about end characters plus the pattern. For example, a 16-letter
 * string with end 12 keeps 11 letters and then "...".
 */
fun String.ellipsize(end: Int = 12, pattern: String = "..."): String =
        if (length <= end)
            this
        else {
            // If the last kept char is the low half of a surrogate pair, all end chars are kept so
            // the pair is not split. Otherwise end - 1 chars are kept.
            if (Character.isLowSurrogate(this[end - 1]))
                "${substring(0, end)}${pattern}"
            else
                "${substring(0, end - 1)}${pattern}"
        }


/**
 * Uses the system display metrics, so the result does not depend on any activity's configuration.
 */
fun Float.dp(): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
}

fun Int.dp(): Int {
    // Truncates toward zero; for example, 3 at density 2.75 gives 8.25, which becomes 8.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()
}

/**
 * Suspends until Fresco delivers the image at this URL, then resumes with a span. It resumes with
 * null when the bitmap is null or the fetch fails.
 */
suspend fun String.fetchImageSpan(size: Int): ImageSpan? = suspendCancellableCoroutine { cont ->
    val requestBuilder = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(this@fetchImageSpan))
            .build()
    Fresco.getImagePipeline()
            .fetchDecodedImage(requestBuilder, this)
            .subscribe(object : BaseBitmapDataSubscriber() {
                override fun onNewResultImpl(bitmap: Bitmap?) {
                    if (bitmap != null) {
                        // The subscriber's bitmap is only valid inside this callback, so a copy
                        // backs the drawable.
                        val copy = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, bitmap.isMutable)
                        BitmapDrawable(GlobalContext.getAppResources(), copy)
                                .apply {
                                    // When size is 0 or less, no bounds are set on the drawable.
                                    if (size > 0) {
                                        setBounds(0, 0, size, size)
                                    }
                                }
                                .also {
                                    cont.resume(AlignedImageSpan(it, 2))
                                }
                    } else {
                        cont.resume(null)
                    }
                }

                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    cont.resume(null)
                }

            }, CallerThreadExecutor.getInstance())
}

/**
 * Returns 0 when the platform has no status_bar_height dimension.
 */
fun Activity.getStatusBarHeight(): Int {
    var result = 0
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = resources.getDimensionPixelOffset(resourceId)
    }
    return result
}

fun View.getStatusBarHeight(): Int {
    var result = 0
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = resources.getDimensionPixelOffset(resourceId)
    }
    return result
}

/**
 * Truncates class names to 23 characters, the Android log tag length limit on older API levels.
 */
fun Any.getLogTag(): String {
    val tag = this::class.java.simpleName
    return if (tag.length > 23) tag.substring(0, 23) else tag
}

/**
 * Returns the scope cached in the view's tags, creating and caching one on first call. Later calls
 * on the same view therefore share one scope.
 */
fun View.getViewCoroutineScope(): CoroutineScope {
    // the scope is cached in the view's tags under this key
    val tag = getTag(-1073741824)
    if (tag != null && tag is CoroutineScope) {
        return tag
    } else {
        // SupervisorJob keeps one failing child from cancelling the others. Main.immediate runs
        // work at once when the caller is already on the main thread.
        val newScope = ViewAttachScope(
                this,
                SupervisorJob() + Dispatchers.Main.immediate
        )
        setTag(-1073741824, newScope)
        return newScope
    }
}

/**
 * Builds a fresh hierarchy on every call. When isCircle is true, cornerRadius is ignored.
 */
fun SafetySimpleDraweeView.loadImage(
        url: String, placeholderDrawableRes: Int,
        isCircle: Boolean = false,
        cornerRadius: Float = 3f.dp()
) {
    // 0, as several callers pass it, is no placeholder (there is no resource 0 to load).
    val placeholder = if (placeholderDrawableRes != 0) resources.getDrawable(placeholderDrawableRes, null) else null
    if (isCircle) {
        hierarchy = GenericDraweeHierarchyBuilder(resources)
                .setPlaceholderImage(placeholder)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setRoundingParams(RoundingParams.asCircle())
                .build()
    } else {
        hierarchy = GenericDraweeHierarchyBuilder(resources)
                .setPlaceholderImage(placeholder)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setRoundingParams(RoundingParams.fromCornersRadius(cornerRadius))
                .build()
    }
    setImageURI(url)
}

fun Context.isAppInstalled(packageName: String?): Boolean {
    // A null or blank name counts as not installed, without querying the package manager.
    if (packageName.isNullOrBlank()) {
        return false
    }
    return try {
        packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES) != null
    } catch (e: Exception) {
        Logger.d("$packageName is not installed.")
        false
    }
}

/**
 * Treats "0" the same as empty; other strings, such as "00", count as non-empty.
 */
fun String?.isNotEmptyOrZero(): Boolean = this != null && isNotEmpty() && this != "0"

fun createVideoPlayer(context: Context, async: Boolean = false): VideoPlayer =
        if (async) {
            AsyncVideoPlayer(context)
        } else {
            VideoPlayer(context)
        }

/**
 * The cache file is named by the MD5 of the source path string, and an existing non-empty file is
 * reused. If optimization fails, the original source path is returned.
 */
fun ImageOptimizer.optimizeEasy(source: String): String {
    val targetPath = File(StoragePaths.getCacheDir(), source.md5String())
    if (targetPath.exists() && targetPath.length() > 0) {
        return targetPath.absolutePath
    }
    val targetPathName = targetPath.absolutePath
    ImageOptimizer.optimizePaths(source, targetPathName).let {
        return if (it) {
            targetPathName
        } else {
            source
        }
    }
}

/**
 * Runs the request in the owner's lifecycleScope. A null reqBack means no result callback is made.
 */
fun <T: Any, R> LifecycleOwner.reqWithScope(serviceClazz: Class<T>,
                          reqAction: suspend T.() -> R,
                          success: ((R) -> Unit) = {},
                          fail: ((R) -> Unit) = {},
                          reqBack: RequestCallback<R>? = null,
                          cancel: ((R) -> Unit) = {},
                          onError: ((Exception) -> Unit)? = null,
                          host: String = "",
                          reqBackClass: Class<out ResponseHandler<R>>? = null,
                          filterPredicate: (R.() -> Boolean)? = null,
                          enableProxy: Boolean = true
): Job
    = RetrofitManager.request(serviceClazz, { reqAction() },
        success,
        fail,
        { reqBack?.onResult(it) },
        cancel,
        onError,
        lifecycleScope,
        host,
        reqBackClass,
        filterPredicate,
        enableProxy
)

/**
 * Same as reqWithScope, except that the request runs in viewModelScope.
 */
fun <T: Any, R> ViewModel.reqWithViewModel(serviceClazz: Class<T>,
                             reqAction: suspend T.() -> R,
                             success: ((R) -> Unit) = {},
                             fail: ((R) -> Unit) = {},
                             reqBack: RequestCallback<R>? = null,
                             cancel: ((R) -> Unit) = {},
                             onError: ((Exception) -> Unit)? = null,
                             host: String = "",
                             reqBackClass: Class<out ResponseHandler<R>>? = null,
                             filterPredicate: (R.() -> Boolean)? = null,
                             enableProxy: Boolean = true
): Job
    = RetrofitManager.request(serviceClazz, { reqAction() },
        success,
        fail,
        { reqBack?.onResult(it) },
        cancel,
        onError,
        viewModelScope,
        host,
        reqBackClass,
        filterPredicate,
        enableProxy
)

fun <T: Any, R> Fragment.reqSupervisorScope(serviceClazz: Class<T>,
                                     reqAction: suspend T.() -> R,
                                     success: ((R) -> Unit) = {},
                                     fail: ((R) -> Unit) = {},
                                     reqBack: RequestCallback<R>? = null,
                                     cancel: ((R) -> Unit) = {},
                                     onError: ((Exception) -> Unit)? = null,
                                     host: String = "",
                                     reqBackClass: Class<out ResponseHandler<R>>? = null,
                                     filterPredicate: (R.() -> Boolean)? = null,
                                     enableProxy: Boolean = true
): Job
    = (view?.getViewCoroutineScope() ?: lifecycleScope)
        .also {
            Logger.d(buildLog("scope=$it"))
        }.let { scope ->
            RetrofitManager.request(serviceClazz, { reqAction() },
                    success,
                    fail,
                    { reqBack?.onResult(it) },
                    cancel,
                    onError,
                    scope,
                    host,
                    reqBackClass,
                    filterPredicate,
                    enableProxy
            )
        }
