/*
 * Gson type token carrying List<MessageBean> for deserializing generic message lists.
 */
package com.galleza.moca.strategy

import com.galleza.moca.bean.MessageBean
import com.google.gson.reflect.TypeToken

class MessageListTypeToken : TypeToken<List<MessageBean>>()
