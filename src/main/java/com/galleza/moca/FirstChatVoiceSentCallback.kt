/*
 * Runs after the first-chat voice is sent. It saves the first-chat limit flag as false, hides the
 * input status, refreshes the input hint and closes the progress dialog. The result bean is not
 * read.
 */
package com.galleza.moca

import com.galleza.moca.http.ApiV2MessageSendBean
import com.galleza.moca.voice.widget.UploadProgressDialog

internal class FirstChatVoiceSentCallback(
    private val outer: FirstChatBundleSender,
    private val loading: UploadProgressDialog
) : Function1<ApiV2MessageSendBean?, Unit> {
    override fun invoke(it: ApiV2MessageSendBean?) {
        with(outer.activity) {
            // On a finishing or destroyed activity none of these steps run, and the dialog is not
            // dismissed here.
            if (!isDestroyed && !isFinishing) {
                spFirstChatLimit.set(spFirstChatLimitKey, false, true)
                setInputStatusVisible(false)
                IMMessageListActivity.refreshInputHint(this)
                loading.dismiss()
            }
        }
    }
}
