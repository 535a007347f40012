/*
 * Resend hook that allows sending and uses a default IMMessageContent when content is null.
 */
package com.galleza.moca.strategy

import com.galleza.moca.bean.IMMessageContent

fun resendBeforeSend4(content: IMMessageContent?): Pair<Boolean, IMMessageContent> = true to (content ?: IMMessageContent())
