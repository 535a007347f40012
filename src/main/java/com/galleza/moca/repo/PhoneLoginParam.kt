/*
 * Carries the fields of a phone-number login request, with visitor_uid set to 0 when it is not
 * passed.
 */
package com.galleza.moca.repo

import com.quavatro.ingkee.base.utils.ProguardKeep

data class PhoneLoginParam(
        val request_id: String,
        val phone: String,
        val code: String,
        val secret: String,
        val visitor_uid: Int = 0
) : ProguardKeep
