/*
 * Shows the gift resend dialog after a 100 ms pause, passing it the display callbacks and the
 * resend action. Being a suspend function, it needs a coroutine, and cancelling that coroutine
 * during the delay means the dialog is never shown.
 */
package com.galleza.moca

import com.galleza.moca.bean.GiftBean
import com.galleza.moca.view.SendGiftDialog
import kotlinx.coroutines.delay

internal suspend fun IMMessageListActivity.showGiftReSendDialog(
    gift: GiftBean,
    isSender: Boolean
) {
    delay(100)
    SendGiftDialog.show(
        this,
        gift,
        GiftResendDialogCallbacks(
            activity = this,
            gift = gift,
            isSender = isSender
        ),
        ResendGiftCallback(this)
    )
}
