/*
 * Extends BaseModel with a data field that carries the relation list.
 */
package com.galleza.moca.bean

import com.quavatro.ingkee.common.plugin.model.BaseModel

data class VoiceCardRelationWapper(
    val data: VoiceCardRelationList
) : BaseModel()
