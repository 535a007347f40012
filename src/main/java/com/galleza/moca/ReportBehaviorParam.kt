package com.galleza.moca

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * The body of a behaviour upload.
 */
class ReportBehaviorParam : ProguardKeep
