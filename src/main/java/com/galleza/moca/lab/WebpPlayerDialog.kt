/*
 * Shows a dialog that hands a WebP raw resource to a WebpPlayer inside a SimpleDraweeView, and
 * lets taps stop and restart it. onViewCreated builds the player, and onStart sizes the window and
 * then calls play. The player is lateinit, so onStart depends on onViewCreated having run first.
 * Each tap toggles between stopping, which keeps the frame reached, and playing again from that
 * saved frame.
 */
package com.galleza.moca.lab

import android.app.Dialog
import android.content.ContentResolver
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.facebook.drawee.view.SimpleDraweeView
import com.galleza.moca.R
import com.galleza.moca.util.dpToPx

import app.image.WebpPlayer
import app.display.ScreenUtil
import app.ui.click.ClickGuard

class WebpPlayerDialog(private val hostActivity: FragmentActivity? = null) : DialogFragment() {

    /**
     * Uses requireActivity when no host activity was passed in, and that call throws if the
     * fragment is not attached.
     */
    private val act get() = hostActivity ?: requireActivity()

    lateinit var player: WebpPlayer

    override fun dismiss() {
        // Does nothing when the fragment is not added; otherwise it dismisses even if state has
        // already been saved.
        if (!isAdded) return
        dismissAllowingStateLoss()
    }

    fun applyWindowLayout(dialog: Dialog?) {
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                // The width is the screen width minus a 60 dp margin, and the height is twice that
                // width. For example, on a 1080 px screen where dpToPx(60) returns 180, the window
                // is 900 px wide and 1800 px tall.
                width = ScreenUtil.getScreenWidth(context) - dpToPx(60)
                height = width * 2
                dimAmount = 0.6f
            }
        }
    }

    fun showDialog() {
        // Uses the class name as the fragment tag.
        show(act.supportFragmentManager, WebpPlayerDialog::class.java.name)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(act, R.style.TransparentDialog).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.attributes?.apply {
                type = WindowManager.LayoutParams.LAST_SUB_WINDOW
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_webp, container, false)
    }

    override fun onStart() {
        super.onStart()
        applyWindowLayout(dialog)
        player.play()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Builds an android.resource URI that points to a raw resource in this package.
        val uri = "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${act.packageName}/${R.raw.ba_240706_pk_0}"
        val imageView = ViewCompat.requireViewById<SimpleDraweeView>(view, R.id.target)
        player = WebpPlayer(imageView, uri, false )
        // The listener captures this variable, so it keeps the stopped frame from one tap to the
        // next.
        var currentFrame = 0
        imageView.setOnClickListener {
            // Ignores a tap that ClickGuard reports as a duplicate.
            if(ClickGuard.isDuplicateClick(it)) return@setOnClickListener
            if (player.isRunning()) {
                currentFrame = player.stopAndGetFrame()
            } else {
                player.play(currentFrame)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Dialog 不存 outState
    }

}
