/*
 * Passes each selected image path through ImageOptimizer.optimizeEasy, then on the main thread
 * either uploads the results as one batch through UploadType.IMAGE or reports failure. On success
 * the returned urls go into the activity's photoPaths, the progress dialog is dismissed and the
 * submit state is refreshed. On any failure a toast is shown, the dialog is dismissed and the
 * three photo delete buttons are clicked.
 */
package com.galleza.moca.activity

import com.galleza.imagepipeline.ImageOptimizer
import com.galleza.moca.R
import com.galleza.moca.networkretrofit.UploadType
import com.galleza.moca.util.optimizeEasy
import com.galleza.moca.voice.widget.UploadProgressDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.DialogUtils
import app.ui.toast.ToastUtil

internal inline fun uploadImageWorkAsync(
    scope: CoroutineScope,
    uploadImageList: List<String>,
    activity: AddHelloRecordActivity,
    loading: UploadProgressDialog,
    noinline progressListener: (bytesReaded: Long, totalReadBytes: Long, percentage: Float, speed: Long) -> Unit
) {
    // Runs on the caller's thread before the coroutine starts, and one exception from any image
    // turns the whole list into null.
    val tempImageList = try {
        uploadImageList.map {
            ImageOptimizer.instance.optimizeEasy(it)
        }
    } catch (e: Exception) {
        null
    }
    scope.launch(Dispatchers.Main) {
        // A null list from a failed optimization and an empty input list both take this failure
        // path.
        if (tempImageList.isNullOrEmpty()) {
            ToastUtil.showToastShort(activity.getString(R.string.publish_hello_record_fail))
            DialogUtils.dismissSafely(loading)
            activity.binding.photoDel2.performClick()
            activity.binding.photoDel1.performClick()
            activity.binding.photoDel0.performClick()
        } else {
            // progressListener receives the upload progress, and the optimized paths are passed as
            // an array.
            UploadType.IMAGE.uploadMultiFile(
                { results ->
                    val first = results.firstOrNull()
                    // Success requires every result to succeed; only then is every result's
                    // url added to photoPaths.
                    if (first?.isSuccess == true && results.all { result -> result.isSuccess == true }) {
                        activity.photoPaths.addAll(results.map { result -> result.urlOrEmpty })
                        DialogUtils.dismissSafely(loading)
                        activity.updateSubmitState()
                    } else {
                        ToastUtil.showToastShort(activity.getString(R.string.publish_hello_record_fail))
                        DialogUtils.dismissSafely(loading)
                        activity.binding.photoDel2.performClick()
                        activity.binding.photoDel1.performClick()
                        activity.binding.photoDel0.performClick()
                    }
                },
                progressListener, tempImageList.toTypedArray()
            )
        }
    }
}
