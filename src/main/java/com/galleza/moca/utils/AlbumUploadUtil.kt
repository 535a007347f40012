/*
 * Uploads a user's chosen images to their photo album behind a progress dialog. Covers are
 * optimized on the IO dispatcher, uploaded as files from the main thread, and the returned URLs
 * are then registered through the photo API. The dialog is dismissed on each failure path shown
 * and after the add request succeeds. Both launched jobs are bound to the fragment's lifecycle.
 */
package com.galleza.moca.utils

import app.api.PhotoApi
import app.date.AbsMediaBean
import app.date.ownerLifecycleJob
import app.network.SuccessCallback
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import app.util2.DialogUtils
import com.galleza.imagepipeline.ImageOptimizer
import com.galleza.moca.R
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.http.ApiUserAddPhotoList
import com.galleza.moca.networkretrofit.UploadType
import com.galleza.moca.util.optimizeEasy
import com.galleza.moca.voice.widget.UploadProgressDialog
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AlbumUploadUtil {

    /**
     * This is the last step, called only after a successful file upload. reqBack runs only in the
     * success callback, so callers are never notified after a failure.
     */
    private fun addPhoto(
        dialog: UploadProgressDialog,
        list: ApiUserAddPhotoList,
        reqBack: () -> Unit = {}
    ) {
        RetrofitManager
            .request(PhotoApi::class.java, {
                it.addPhoto(list)
            }, error = {
                ToastUtil.showToastShort(GlobalContext.getString(R.string.toast_add_photo_failed))
                DialogUtils.dismiss(dialog)
            }, onError = {
                ToastUtil.showToastShort(it.message ?: GlobalContext.getString(R.string.toast_net_exception))
                DialogUtils.dismiss(dialog)
            }, success = SuccessCallback {
                // The dialog is dismissed on success; the error and fail callbacks also show a
                // toast and dismiss it.
                DialogUtils.dismiss(dialog)
                reqBack.invoke()
            })
    }

    fun uploadImage(fragment: BaseFragment?, imageList: List<AbsMediaBean>, reqBack: () -> Unit = {}) {
        // Returns without showing anything when the fragment or its activity is gone, because the
        // dialog needs a live activity to show in.
        if (fragment == null) return
        val activity = fragment.activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        val dialog = UploadProgressDialog(activity)
        dialog.show()
        // Progress is truncated and capped, so 103.5 becomes 103 and then 100.
        val progressLis = { _: Long, _: Long, progress: Float, _: Long ->
            dialog.updateProgress(progress.toInt().coerceAtMost(100))
        }
        // Items with a null cover are dropped. If every item lacks a cover, the collection is
        // empty and the failure toast is shown.
        val uploadImageList = imageList.mapNotNull { it.cover }
        // Images are optimized on the IO dispatcher, the upload is then started on the main thread
        val job = GlobalScope.launch(Dispatchers.IO) {
            val collection = try {
                uploadImageList.map { ImageOptimizer.instance.optimizeEasy(it) }
            } catch (e: Exception) {
                null
            }
            GlobalScope.launch(Dispatchers.Main) {
                if (collection == null || collection.isEmpty()) {
                    ToastUtil.showToastShort(GlobalContext.getString(R.string.toast_image_upload_failed))
                    DialogUtils.dismiss(dialog)
                } else {
                    UploadType.IMAGE.uploadMultiFile({
                        val list = it.firstOrNull()
                        // Success is judged by the first result alone. The URLs of every result
                        // with a non-null URL are then sent.
                        if (list == null || list.isSuccess.not()) {
                            ToastUtil.showToastShort(GlobalContext.getString(R.string.toast_image_upload_failed))
                            DialogUtils.dismiss(dialog)
                        } else {
                            addPhoto(dialog, ApiUserAddPhotoList(it.mapNotNull { it.getUrl() }), reqBack)
                        }
                    }, progressLis, collection.toTypedArray()).ownerLifecycleJob(fragment)
                }
            }
        }
        // Ties the job to the fragment's lifecycle
        job.ownerLifecycleJob(fragment)
    }

}
