/*
 * Carries a single adult_birth string, with the field named as its serialized key.
 */
package com.galleza.moca.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

data class AdultBirthBean(val adult_birth: String) : ProguardKeep
