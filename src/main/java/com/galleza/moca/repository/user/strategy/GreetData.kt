/*
 * Payload holding the has_greet flag returned by the greet check.
 */
package com.galleza.moca.repository.user.strategy

import com.quavatro.ingkee.base.utils.ProguardKeep

class GreetData(
        val has_greet: Int = 0
) : ProguardKeep
