package com.galleza.moca.strategy

import androidx.arch.core.util.Function
import i.j.d.message.MessageListConverter

/**
 * Casts rather than checks types: input must be a List<String>, or apply throws
 * ClassCastException.
 */
class MessageListMapper<I, O> : Function<I, O?> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: I): O? = MessageListConverter.toMessageBeans(input as List<String>) as O
}
