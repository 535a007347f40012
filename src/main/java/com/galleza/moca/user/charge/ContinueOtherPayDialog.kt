/*
 * Shows a cancelable dialog with an image loaded from a URL and two buttons for continuing a
 * purchase on another payment page. The companion show resolves a FragmentActivity from the
 * context, puts the pay URL, image URL, purchase id and a guide flag of 1 in the arguments, and
 * shows the dialog. When the view is created, a lifecycle-scoped coroutine suspends in
 * loadOptionsBitmap until BitmapSubscriber resumes it with a scaled bitmap or null. The OK button
 * opens the pay URL in a web activity with the id and flag as parameters. Cancel and every
 * dismissal clear the shared UserChargeModel's isFromGuide flag.
 */
package com.galleza.moca.user.charge

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.LeakDialogFragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import sdk.common.business.viewmodel.ViewModelHelper
import app.core.common.ArgumentProperty as ExtraProperty
import app.autotrack.ViewBindingProperty
import app.base.core.config.AppConfig
import app.ui.click.ClickGuard
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.galleza.moca.R
import com.galleza.moca.databinding.DialogContinuePurchaseBinding
import com.galleza.moca.track.TrackContinuePurchaseClick
import com.galleza.moca.track.TrackContinuePurchaseShow
import app.ui.dpToPxFloat
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.http.RequestParams
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ContinueOtherPayDialog : LeakDialogFragment(R.layout.dialog_continue_purchase) {
    companion object {
        fun show(context: Context?, payUrl: String, payOptions: String, purchaseId: Int) {
            // Returns silently when the context is null or does not resolve to a FragmentActivity,
            // so no dialog appears.
            if (context == null) return
            val activity = ActivityUtils.getActivityByContext(context) as? FragmentActivity ?: return
            ContinueOtherPayDialog().apply {
                arguments = bundleOf(
                    "extra_pay_url" to payUrl,
                    "extra_options_url" to payOptions,
                    "extra_purchase_id" to purchaseId,
                    "EXTRA_FROM_GUIDE" to 1
                )
                show(activity.supportFragmentManager, "continue-order")
            }
        }

        /**
         * Scales width and height by separate factors, so the aspect ratio is kept only if the
         * caller keeps it. For example, a 100x50 bitmap with newWidth 200 and newHeight 100 gets
         * factors 2 and 2, becomes 200x100 and is drawn with filtering on.
         */
        fun scaleBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap? {
            val matrix = Matrix()
            val scaleWidth = newWidth.toFloat() / bitmap.width
            val scaleHeight = newHeight.toFloat() / bitmap.height
            matrix.postScale(scaleWidth, scaleHeight)
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
    }

    private val binding by ViewBindingProperty(DialogContinuePurchaseBinding::class.java)
    private val payUrl by ExtraProperty("extra_pay_url", null as String?)
    private val optionsUrl by ExtraProperty("extra_options_url", null as String?)
    private val purchaseId by ExtraProperty("extra_purchase_id", 0 as Int?)
    private val fromGuide by ExtraProperty("EXTRA_FROM_GUIDE", 0)

    private lateinit var model: UserChargeModel

    /**
     * Suspends until the Fresco pipeline delivers the decoded image to BitmapSubscriber on the UI
     * thread, which resumes the coroutine with the scaled bitmap, or with null on failure.
     */
    private suspend fun loadOptionsBitmap(optionsUrl: String): Bitmap? =
        suspendCancellableCoroutine<Bitmap?> { continuation ->
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(optionsUrl)).build()
            val future = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, optionsUrl)
            future.subscribe(BitmapSubscriber(continuation), UiThreadImmediateExecutorService.getInstance())
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_money_center_animator)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (::model.isInitialized) model.isFromGuide = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.let { dlg ->
            dlg.setCanceledOnTouchOutside(true)
            dlg.setCancelable(true)
        }

        activity?.let {
            model = ViewModelHelper.of(it).get(UserChargeModel::class.java)
        }

        lifecycleScope.launch {
            // The !! needs the options argument, which show always supplies; a null result clears
            // the image view.
            binding.imageView.setImageBitmap(loadOptionsBitmap(optionsUrl!!))
        }
        binding.otherPayCancel.setOnClickListener {
            if (ClickGuard.isClickable(it)) {
                model.isFromGuide = false
                TrackContinuePurchaseClick(0).send()
                dismiss()
            }
        }
        binding.otherPayOk.setOnClickListener { view ->
            if (ClickGuard.isClickable(view)) {
                payUrl?.let { url ->
                    val fullUrl = AppConfig.getString("H5_HOST") + url
                    WebKitParam(
                        "",
                        RequestParams(fullUrl, true).apply {
                            addParam("purchase_id", purchaseId ?: 0)
                            addParam("from_guide", fromGuide)
                        }
                    ).apply {
                        setThirdPayment(true)
                    }.let { params ->
                        InKeWebActivity.openLink(context, params)
                    }
                }
                TrackContinuePurchaseClick(1).send()
                dismiss()
            }
        }

        TrackContinuePurchaseShow().send()
    }

    internal class BitmapSubscriber(private val continuation: CancellableContinuation<Bitmap?>) :
        BaseBitmapDataSubscriber() {
        override fun onNewResultImpl(bitmap: Bitmap?) {
            bitmap?.let {
                // Copies the delivered bitmap before scaling, using ARGB_8888 when its config is
                // null.
                val copy = it.copy(it.config ?: Bitmap.Config.ARGB_8888, it.isMutable)
                val width = dpToPxFloat(234f).toInt()
                // Keeps the aspect ratio with integer math: a 300x150 source with a 600 px target
                // width gives 150*600/300 = 300 px height. A zero source width, or a height that
                // rounds down to 0, falls back to a square of the target width.
                val height = if (copy.width > 0) copy.height * width / copy.width else 0
                continuation.resume(scaleBitmap(copy, width, if (height > 0) height else width))
            } ?: continuation.resume(null)
        }

        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            // On failure the coroutine resumes with null, so the image view is cleared rather than
            // left waiting.
            continuation.resume(null)
        }
    }
}
