/*
 * Marker type for action parameters; it declares no members and only extends ProguardKeep.
 */
package com.galleza.moca.util

import com.quavatro.ingkee.base.utils.ProguardKeep

interface ActionParamBean : ProguardKeep
