/*
 * Extension that forwards the text and page number unchanged to searchEmotion.
 */
package com.galleza.moca.emotion

import chat.emotion.EmotionSearchApi

suspend fun EmotionSearchApi.searchEmotionList(text:String,pageNum:Int) = searchEmotion(text, pageNum)
