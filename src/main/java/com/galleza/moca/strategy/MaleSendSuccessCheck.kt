package com.galleza.moca.strategy

import com.galleza.moca.http.ApiV2MessageSendBean

/**
 * Treats a send response as successful when errorCode is 0 or 5005, the same two codes the send
 * action accepts.
 */
class MaleSendSuccessCheck : (ApiV2MessageSendBean) -> Boolean {
    override fun invoke(response: ApiV2MessageSendBean): Boolean =
        response.errorCode == 0 || response.errorCode == 5005
}
