package com.galleza.moca

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * The body of a behaviour upload.
 */
class ReportBehaviorParam(val data: List<SelteNoComponent.BehaviorDataBean>) : ProguardKeep
