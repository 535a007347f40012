/*
 * Pairs a push type code with its token as one meta entry.
 */
package com.galleza.moca.business.push.register

import com.quavatro.ingkee.base.utils.ProguardKeep

class Meta(
        val push_type: Int,
        val token: String
): ProguardKeep
