/*
 * Forwards each MessageInputPanelView callback to a call or static helper on
 * IMMessageListActivity. Link and audio clicks read the panel state, log it and hide the keyboard
 * panel, then run their action on the activity's lifecycle scope after a delay chosen from that
 * state. Text and quick-reply sends are tracked with SendMsgTrack, then handed to the message
 * strategy, which refreshes the input hint through its callback.
 */
package com.galleza.moca

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.autotrack.log.Logger
import com.galleza.moca.bean.IMEmotionContent
import com.galleza.moca.track.SendMsgTrack
import com.galleza.moca.view.MessageInputPanelView
import com.quavatro.ingkee.common.widget.gallery.GalleryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 设置键盘输入面板的监听器
 *
 * 封装所有来自 MessageInputPanelView 的回调事件，将它们转发到对应的方法
 */
internal class KeyboardInputListener(
    private val activity: IMMessageListActivity
) : MessageInputPanelView.MessageInputListener {

    override fun onGiftClick() {
        IMMessageListActivity.forwardShowGiftWall(activity)
    }

    override fun onLinkClick() {
        // Determine delay based on current input mode:
        // 100ms when the emoji panel is selected or the input text has focus
        val shouldDelay = IMMessageListActivity.bindingOf(activity).inputPanelView.emojiIsSelected ||
                          IMMessageListActivity.bindingOf(activity).inputPanelView.inputTextIsFocus
        // The flags are read before hideKeyboardPanel, so they reflect the mode the user was in.
        // With the emoji panel open or the text focused the delay is 100 ms, and with neither it
        // is 0.
        val delayMs = if (shouldDelay) 100L else 0L
        
        Logger.d(formatLog("emoji=${IMMessageListActivity.bindingOf(activity).inputPanelView.emojiIsSelected} keyboard=${IMMessageListActivity.bindingOf(activity).inputPanelView.inputTextIsFocus}"))
        activity.hideKeyboardPanel()
        // The action is skipped if the activity is destroyed during the wait.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Delay if coming from emoji/keyboard mode, otherwise immediate
            delay(delayMs)
            activity.checkAndStartVideoLink()
        }
    }

    override fun onAudioClick() {
        // Determine delay based on current input mode:
        // 100ms when the emoji panel is selected or the input text has focus
        val shouldDelay = IMMessageListActivity.bindingOf(activity).inputPanelView.emojiIsSelected ||
                          IMMessageListActivity.bindingOf(activity).inputPanelView.inputTextIsFocus
        val delayMs = if (shouldDelay) 100L else 0L
        
        Logger.d(formatLog("emoji=${IMMessageListActivity.bindingOf(activity).inputPanelView.emojiIsSelected} keyboard=${IMMessageListActivity.bindingOf(activity).inputPanelView.inputTextIsFocus}"))
        activity.hideKeyboardPanel()
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Delay if coming from emoji/keyboard mode, otherwise immediate
            delay(delayMs)
            activity.requestAudioFinancial()
        }
    }

    override fun onTextChanged() {
        // Reports typing for the current peer on every text change. This does nothing when the
        // activity has no link manager.
        IMMessageListActivity.linkManagerOf(activity)?.notifyTyping(IMMessageListActivity.peerIdOf(activity))
    }

    override fun onAlbumClick() {
        // The gallery opens only when both storage read and write are already granted. Otherwise
        // both are requested with request code 0, and the gallery is not opened by this click.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            val intent = Intent(activity, GalleryActivity::class.java).apply {
                putExtra("extra.show.video", false)
                putExtra("extra.use.event", false)
                putExtra("extra.token", activity.hashCode())
            }
            // The picked result returns to the activity's onActivityResult under request code 101.
            activity.startActivityForResult(intent, 101)
        } else {
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 0
            )
        }
    }

    override fun onMessageSubmit(content: String) {
        // The send is tracked as type 1 with the activity's source. The track is sent even if no
        // message strategy exists.
        SendMsgTrack(
            tid = IMMessageListActivity.peerIdOf(activity),
            from = IMMessageListActivity.fromOf(activity),
            type = 1
        ).send()
        // Nothing is sent when messageStrategyOf returns null.
        IMMessageListActivity.messageStrategyOf(activity)?.sendText(content) { IMMessageListActivity.refreshInputHint(activity) }
    }

    override fun onQuickMessageSelected(message: String) {
        // Same as onMessageSubmit, but with the source fixed to Quick_reply.
        SendMsgTrack(
            tid = IMMessageListActivity.peerIdOf(activity),
            from = "Quick_reply",
            type = 1
        ).send()
        // 发送快速回复消息
        IMMessageListActivity.messageStrategyOf(activity)?.sendText(message) { IMMessageListActivity.refreshInputHint(activity) }
    }

    override fun onEmotionSelected(imEmotionItemModel: IMEmotionContent) {
        IMMessageListActivity.forwardEmotion(activity, imEmotionItemModel)
    }
}
