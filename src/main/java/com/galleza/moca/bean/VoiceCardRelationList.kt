/*
 * Wraps a non-null list of relation entries, each a user plus likes.
 */
package com.galleza.moca.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

data class VoiceCardRelationList(
    val list: List<VoiceCardRelationBean>
): ProguardKeep
