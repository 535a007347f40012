/*
 * Extends BaseModel with a data field that carries a VoiceCardList value.
 */
package com.galleza.moca.bean

import app.message.VoiceCardList
import com.quavatro.ingkee.common.plugin.model.BaseModel

data class VoiceDataBean(
    val data: VoiceCardList
) : BaseModel()
