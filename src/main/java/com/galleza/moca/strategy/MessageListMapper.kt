package com.galleza.moca.strategy

import androidx.arch.core.util.Function
import com.cynorex.message.entity.MessageEntity
import i.j.d.message.toMessageBeans

/**
 * Casts rather than checks types: input must be a List<MessageEntity>, or apply throws
 * ClassCastException.
 */
class MessageListMapper<I, O> : Function<I, O?> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: I): O? = toMessageBeans(input as List<MessageEntity>) as O
}
