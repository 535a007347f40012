/*
 * Decides which input area the conversation shows from the chatted-before reply. A peer never
 * chatted with gets the first-chat panel, and the user's recordings are loaded for it. A known
 * peer gets the normal input panel. The result is written into the BooleanRef passed in, so the
 * caller sees the same flag.
 */
package com.galleza.moca

import android.view.View
import com.galleza.moca.http.ApiChattedBefore
import com.galleza.moca.net.UploadLoadRecorderService
import com.galleza.moca.util.reqWithScope as reqSupervisorScope
import kotlin.jvm.internal.Ref
import app.autotrack.log.Logger
import lib.base.common.time.TimeUtil
import app.network.base.ApiResponse
internal class ChattedBeforeCallback(
    val activity: IMMessageListActivity,
    private val isVisible: Ref.BooleanRef
) : Function1<ApiResponse<ApiChattedBefore>, Unit> {
    override fun invoke(apiResponse: ApiResponse<ApiChattedBefore>) {
        // A null data or a null chattedBefore counts as not chatted, so the first-chat panel
        // shows. For example, data null gives element = true.
        isVisible.element = !(apiResponse.data?.chattedBefore ?: false)
        if (isVisible.element) {
            Logger.debug("cww", "上传开始时间${TimeUtil.format(System.currentTimeMillis())}")
            // Runs loadRecorderList on the activity's scope and hands the response to
            // FirstChatRecordersCallback.
            activity.reqSupervisorScope(
                UploadLoadRecorderService::class.java,
                UploadLoadRecorderService::loadRecorderList,
                FirstChatRecordersCallback(this)
            )
        } else {
            // Already chatted: the first-chat limit key is saved (applied, not committed), and peers 100000 and
            // 100001 get the special panel mode.
            activity.spFirstChatLimit.set(activity.spFirstChatLimitKey, false, true)
            activity.setInputPanel(activity.peerId == 100001 || activity.peerId == 100000)
        }
        // The two views are set opposite to each other, so only one of the first-chat panel and
        // the input panel is visible.
        activity.binding.run {
            llFirstChat.visibility = if (isVisible.element) View.VISIBLE else View.GONE
            inputPanelView.visibility = if (isVisible.element) View.GONE else View.VISIBLE
        }
    }
}
