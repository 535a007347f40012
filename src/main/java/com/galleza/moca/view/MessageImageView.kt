/*
 * Shows a swipeable, zoomable gallery of message images and lets the user save the image on the
 * current page. A caller passes the image list and starting index to onResult, which fills
 * PageAdapter and moves the ViewPager. Each page is a ZoomableDraweeView loaded by Fresco. Its
 * TapListener dismisses the stored Dismissible on a single tap and opens the save menu on a long
 * press, as the icon view also does. setPresent has to run before the first single tap because
 * mPresent is lateinit, and saving reuses a non-empty cached PNG or else fetches and writes the
 * bitmap first.
 */
package com.galleza.moca.view

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.autotrack.log.Logger
import app.ui.toast.ToastUtil
import app.util2.MediaUtil
import app.home.Dismissible
import app.home.KeyValueItem
import app.home.ResultCallback
import app.date.FileCacheUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.zoom.zoomable.DoubleTapGestureListener
import com.facebook.zoom.zoomable.ZoomableDraweeView
import com.galleza.common.ui.dialog.IkBottomSheetDialog
import com.galleza.moca.R
import com.galleza.moca.databinding.ViewMessageImageBinding
import java.io.FileOutputStream

internal class MessageImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ResultCallback {

    /**
     * Inflates the generated binding by reflection and attaches it to this view: the
     * three-argument inflate is tried first, and the two-argument form is used when the binding
     * class lacks it; both are static methods, hence the null receiver.
     */
    private val binding = run {
        val inflater = LayoutInflater.from(context)
        try {
            ViewMessageImageBinding::class.java.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            ).invoke(null, inflater, this, true) as ViewMessageImageBinding
        } catch (e: NoSuchMethodException) {
            ViewMessageImageBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java
            ).invoke(null, inflater, this) as ViewMessageImageBinding
        }
    }.also { binding ->
        binding.iconView.setOnClickListener { saveImage() }
    }

    private val adapter = PageAdapter()

    /**
     * The adapter is attached once here; later data changes only replace adapter.images and notify
     * it.
     */
    private val pager: ViewPager = (binding.messageImageViewpager as ViewPager).also { viewPager ->
        viewPager.adapter = adapter
    }

    private lateinit var mPresent: Dismissible

    /**
     * The list is replaced and the pages refreshed before the index is set, so showWhich is
     * applied against the new count; for example three images with showWhich 2 open on the last
     * one.
     */
    override fun onResult(imgList: List<KeyValueItem>, showWhich: Int) {
        adapter.images = imgList
        adapter.notifyDataSetChanged()
        pager.currentItem = showWhich
    }

    override fun setPresent(present: Dismissible) {
        this.mPresent = present
    }

    private fun dismissPresent() {
        mPresent.dismiss()
    }

    /**
     * Builds a bottom sheet with a single save entry plus cancel; choosing save works on whichever
     * page is current when the entry is tapped.
     */
    private fun saveImage() {
        val options: MutableList<String> = mutableListOf()
        options.add(resources.getString(R.string.action_save))

        val moreDialog = IkBottomSheetDialog.MenuBuilder(context).apply {
            setItems(
                options,
                object : IkBottomSheetDialog.MenuItemClickListener {
                    override fun onItemClick(dialog: DialogInterface, which: Int) {

                        val currentItem = pager.currentItem
                        val count = pager.adapter?.count ?: 0
                        // Guards an empty or replaced list: currentItem 0 with count 0 saves
                        // nothing and leaves the sheet open.
                        if (currentItem >= 0 && currentItem < count) {
                            // The item's value names the cache file while its key is the image
                            // location, so items sharing a value share one cached file.
                            val key = adapter.images[currentItem].value
                            val destFile =
                                FileCacheUtil.getCacheFile(
                                    context,
                                    "image_${key}.png",
                                    false
                                )

                            Logger.d("MessageActionDialog.saveImageLocal():" + destFile.absolutePath)

                            // A cached file that exists and has content goes straight to
                            // MediaUtil.saveImageFile; a missing or empty one is fetched first.
                            if (destFile.exists() && destFile.length() > 0) {
                                dialog.dismiss()

                                MediaUtil.saveImageFile(context, destFile.absolutePath)

                                ToastUtil.showToastRes(R.string.save_success)
                            } else {
                                // The fetched bitmap is written as PNG at quality 100 into the
                                // cache file, and only a file that then exists with content is
                                // saved; a null or recycled bitmap shows the failure toast, and an
                                // exception while writing shows no toast at all.
                                MediaUtil.fetchBitmap(context, adapter.images[currentItem].key) {
                                    if (it != null && !it.isRecycled) {
                                        try {
                                            it?.compress(
                                                Bitmap.CompressFormat.PNG,
                                                100,
                                                FileOutputStream(destFile)
                                            )
                                            if (destFile.exists() && destFile.length() > 0) {
                                                MediaUtil.saveImageFile(
                                                    context,
                                                    destFile.absolutePath
                                                )

                                                ToastUtil.showToastRes(R.string.save_success)
                                            } else {
                                                ToastUtil.showToastRes(R.string.save_faile)
                                            }
                                        } catch (e: Exception) {
                                        }
                                    } else {
                                        ToastUtil.showToastRes(R.string.save_faile)
                                    }
                                }

                                // The sheet is closed right after fetchBitmap is called, not from
                                // inside its callback.
                                dialog.dismiss()
                            }
                        }
                    }
                }
            )
            setNegativeButton(resources.getText(R.string.action_cancel), null)
        }.create()
        moreDialog.show()
    }

    inner class PageAdapter : PagerAdapter() {
        var images: List<KeyValueItem> = listOf()

        /**
         * instantiateItem returns the page view itself as the page object, so identity is the
         * match.
         */
        override fun isViewFromObject(view: View, obj: Any) = view === obj
        override fun getCount(): Int = images.size
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            ZoomableDraweeView(container.context).apply {
                setIsLongpressEnabled(true)
                setTapListener(TapListener(this))
                val url = images[position].key.run { if (startsWith("http")) this else "file://$this" }
                controller = Fresco.newDraweeControllerBuilder()
                    .setUri(url)
                    .build()
                container.addView(this)
            }
        /**
         * Removes the same view that instantiateItem added for this page.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
            container.removeView(obj as View)
    }

    /**
     * onSingleTapConfirmed fires only once a tap is known not to be the start of a double tap, so
     * a single tap dismisses the viewer without taking over double taps.
     */
    inner class TapListener(zoomView: ZoomableDraweeView) : DoubleTapGestureListener(zoomView) {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            dismissPresent()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            saveImage()
        }
    }
}
