package com.galleza.moca.strategy

import com.galleza.moca.http.ApiV2MessageSendBean

/**
 * Success rule for a send: errorCode 0 or 5005.
 */
class MaleSendSuccessCheck : (ApiV2MessageSendBean) -> Boolean {
    override fun invoke(it: ApiV2MessageSendBean): Boolean =
        it.errorCode == 0 || it.errorCode == 5005
}
