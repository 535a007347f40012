/*
 * Carries the free-trial response data; of its fields, FreeManager reads only times and
 * random_match.
 */
package com.galleza.moca.user.free

import com.quavatro.ingkee.base.utils.ProguardKeep

class FreeTrialBean(val uid: Int,
                    val times: Int,
                    val create_time: Int,
                    val end_time: Int,
                    val pop_win: Int,
                    val random_match: Int): ProguardKeep {
}
