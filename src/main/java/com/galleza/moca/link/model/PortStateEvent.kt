/*
 * Wraps a single PortState so it can be passed as one event value.
 */
package com.galleza.moca.link.model

import com.quavatro.ingkee.base.utils.ProguardKeep

data class PortStateEvent(val state: PortState) : ProguardKeep
