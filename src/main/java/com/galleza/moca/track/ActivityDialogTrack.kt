/*
 * Open base for tracking events that carry a user id as uid.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.base.utils.ProguardKeep

open class ActivityDialogTrack(
    val uid: Int
) : ProguardKeep
