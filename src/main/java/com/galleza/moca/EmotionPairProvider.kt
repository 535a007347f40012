/*
 * Each call returns the same pair: true, plus the message content given at construction.
 */
package com.galleza.moca

import com.galleza.moca.bean.IMMessageContent

class EmotionPairProvider(private val imMessageContent: IMMessageContent) : () -> Pair<Boolean, IMMessageContent> {
    override fun invoke(): Pair<Boolean, IMMessageContent> = true to imMessageContent
}
