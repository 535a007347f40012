/*
 * Resend hook that returns true with the same content, so sending proceeds.
 */
package com.galleza.moca.strategy

import com.galleza.moca.bean.IMMessageContent

fun resendBeforeSend3(content: IMMessageContent): Pair<Boolean, IMMessageContent> {
    return true to content
}
