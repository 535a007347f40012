/*
 * Carries just gender, defaulting to 1, keyed by its field name.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiNickAvatar(val gender:Int = 1): ProguardKeep
