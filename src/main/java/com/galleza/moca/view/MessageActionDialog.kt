/*
 * Shows a bottom dialog of actions for one chat message: copy its text, save its image, delete it,
 * or cancel. The companion `show` sets `message` before the dialog is shown, and `onViewCreated`
 * then reads its type and `isIllegal` flag to decide which actions stay visible. Saving an image
 * first tries a cached file named from `msgId`. Otherwise it fetches the bitmap, writes it to that
 * file as a PNG and passes the path to `MediaUtil.saveImageFile`. Delete goes through the
 * `MessageStrategy` instance looked up by the message's `userId`.
 */
package com.galleza.moca.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.autotrack.ViewBindingProperty
import app.autotrack.log.Logger
import app.util2.MediaUtil
import app.ui.click.ClickGuard
import app.ui.handler.DensityUtil
import app.ui.toast.ToastUtil
import app.date.FileCacheUtil
import app.date.viewLifecycleJob
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.bean.MessageType
import com.galleza.moca.databinding.LayoutMessageActionBinding
import com.galleza.moca.strategy.MessageStrategy
import com.galleza.moca.util.safeShow
import com.galleza.moca.util.onClick
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("ValidFragment")
class MessageActionDialog : BaseDialogFragment() {

    companion object {
        /**
         * The message is set on the new instance before `safeShow`, so it is already present when
         * `onViewCreated` picks the actions; it is a plain property, not stored in fragment
         * arguments.
         */
        fun show(activity: FragmentActivity, message: MessageBean) {
            val dialog = MessageActionDialog().apply { this.message = message }
            dialog.safeShow(activity)
        }
    }

    /**
     * If this is null, the type matches no branch, so copy and save are hidden and the delete
     * click has nothing to pass on.
     */
    var message: MessageBean? = null

    val binding: LayoutMessageActionBinding by ViewBindingProperty(LayoutMessageActionBinding::class.java)

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getThemeResId(): Int =
        2131886319
    /**
     * The window spans the full screen width reported by `DensityUtil`.
     */
    override fun getWindowWidth(): Int =
        DensityUtil.getScreenWidth(context)

    override fun canCancel(): Boolean =
        true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        // Both sides are compared by the enum's `value`, so any type other than text or image
        // falls into the else branch.
        when (message?.type) {
            MessageType.TEXT.value -> {
                binding.actionItemSave.visibility = View.GONE
                // An illegal text message hides copy, so only delete and cancel remain.
                if (message?.isIllegal == true) {
                    binding.actionItemCopy.visibility = View.GONE
                } else {
                    binding.actionItemCopy.onClick {
                        // If the content is missing at any level, an empty string is copied rather
                        // than skipping the copy.
                        val msg = this@MessageActionDialog.message?.getContent()?.text_content?.content
                            ?: ""
                        MediaUtil.copyText(context, msg)
                        dismiss()
                    }
                }
            }
            MessageType.IMAGE.value -> {
                binding.actionItemCopy.visibility = View.GONE
                if (message?.isIllegal == true) {
                    binding.actionItemSave.visibility = View.GONE
                } else {
                    // The cache name is keyed by `msgId`; for example, `msgId` 42 gives
                    // `image_42.png`, so repeated saves of one message reuse the same file.
                    fun getFilePath(): String {
                        return FileCacheUtil.getCacheFile(
                            requireActivity(), "image_" + this.message?.msgId + ".png", false
                        ).absolutePath
                    }

                    fun saveImageLocal() {
                        val path = getFilePath()
                        Logger.d("MessageActionDialog.saveImageLocal():$path")
                        val cacheFile = File(path)
                        // A non-empty cached file is saved at once with no fetch; a zero-length
                        // file counts as missing and is written again.
                        if (cacheFile.exists() && cacheFile.length() > 0L) {
                            dismiss()
                            MediaUtil.saveImageFile(context, path)
                            ToastUtil.showToastRes(2131821491)
                            return
                        }
                        // If there is no image url, nothing is fetched and the dialog stays open.
                        this.message?.getContent()?.image_content?.url?.let {
                            // This is taken before the dismiss below, so the callback still has a
                            // context if it runs after the dialog has closed.
                            val appContext = context?.applicationContext
                            MediaUtil.fetchBitmap(context, it) { bitmap: Bitmap? ->
                                if (bitmap != null && !bitmap.isRecycled) {
                                    try {
                                        FileOutputStream(cacheFile).use { stream ->
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                                        }
                                        // The file is checked again after `compress`, so the
                                        // gallery save runs only when bytes were actually written.
                                        val newCacheFile = File(path)
                                        if (newCacheFile.exists() && newCacheFile.length() > 0L) {
                                            MediaUtil.saveImageFile(appContext, path)
                                            ToastUtil.showToastRes(2131821491)
                                        } else {
                                            ToastUtil.showToastRes(2131821490)
                                        }
                                    } catch (e: Exception) {
                                        // A failed write shows no toast.
                                    }
                                    // This returns before the trailing toast, which is meant only
                                    // for a missing or recycled bitmap.
                                    return@fetchBitmap
                                }
                                ToastUtil.showToastRes(2131821490)
                            }
                            // This runs right after `fetchBitmap` is called, not from inside its
                            // callback.
                            dismiss()
                        }
                    }
                    binding.actionItemSave.onClick {
                        saveImageLocal()
                    }
                }
            }
            else -> {
                binding.actionItemSave.visibility = View.GONE
                binding.actionItemCopy.visibility = View.GONE
                binding.actionVerticalLine.visibility = View.GONE
            }
        }
        // The dialog closes first; if `getInstance` returns null for the user, no deletion
        // happens.
        binding.actionItemDelete.onClick {
            dismiss()
            message?.let { bean ->
                MessageStrategy.getInstance(bean.userId)?.delMessage(bean)
            }
        }
        binding.actionItemCancel.onClick {
            dismiss()
        }
    }
}

// Ignores fast repeated clicks, runs the action on the main thread and ties the job to the view.
private inline fun View.onClick(crossinline action: suspend CoroutineScope.() -> Unit) {
    // A click rejected by `ClickGuard` starts no coroutine, so a double tap runs the action only
    // once.
    setOnClickListener { view ->
        if (ClickGuard.isFastClick(view)) {
            return@setOnClickListener
        }
        val job = GlobalScope.launch(Dispatchers.Main) {
            action()
        }
        viewLifecycleJob(job, view)
    }
}
