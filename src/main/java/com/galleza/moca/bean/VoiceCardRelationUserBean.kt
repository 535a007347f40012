/*
 * Holds only a portrait string for the user of one relation entry.
 */
package com.galleza.moca.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

data class VoiceCardRelationUserBean(
    val portrait: String
):ProguardKeep
