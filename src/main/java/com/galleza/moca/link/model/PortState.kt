/*
 * Sealed base type for port states; RawStream and SaLinkSuccess extend it.
 */
package com.galleza.moca.link.model

import com.quavatro.ingkee.base.utils.ProguardKeep

sealed class PortState : ProguardKeep
