/*
 * Builds a "show" behavior record with an empty JSON object payload for one scene item and reports
 * it through SelteNoComponent, passing true.
 */
package app.selteno

import com.galleza.moca.SelteNoComponent

/**
 * 中台上报
 */
object SelteNoReporter {

    /**
     * 场景曝光上报
     */
    fun sendSceneEvent(sceneId: String, itemId: String, index: Int, token: String, expr: String) {
        val component = SelteNoComponent
        val data = component.buildBehaviorData(sceneId, "show", "{}", itemId, index, token, expr)
        component.reportBehaviors(true, data)
    }
}
