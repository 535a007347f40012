/*
 * Emotion search payload: a reassignable IMEmotionContent list and a title that has no default, so
 * callers must supply it.
 */
package com.galleza.moca.emotion

import com.galleza.moca.bean.IMEmotionContent
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiEmotionSearchBean(
    var list: List<IMEmotionContent> = listOf(),
    val title: String
):ProguardKeep
