/*
 * Starts the incoming-call flow that matches a call wait-status result. Unsuccessful results, null
 * data and beans without a call stop here. Call type 0 first fetches the target user's financial
 * info, and that reply starts the receive prompt. Type 1 opens the video link screen directly, and
 * any other type does nothing.
 */
package com.galleza.moca.link

import app.api.UserSocialApi
import app.network.base.ErrorReporter
import app.response.JsonResponseHandler
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.link.model.CallingCheckWaitStatusBean
import com.cynorex.network.RetrofitManager

object CheckCallStatusLambda : (JsonResponseHandler<CallingCheckWaitStatusBean>) -> Unit {
    override fun invoke(result: JsonResponseHandler<CallingCheckWaitStatusBean>) {
        if (!result.success) {
            return
        }
        result.data?.let { bean ->
            if (!bean.hasCall()) {
                return
            }
            if (bean.callType == 0) {
                RetrofitManager.request(UserSocialApi::class.java, {
                    checkCallStatusCoroutine(bean)
                }, CheckCallStatusFinancialLambda(bean), onError = CheckCallStatusErrorLambda, reporterClass = ErrorReporter::class.java)
            } else if (bean.callType == 1) {
                AppStateComponent.currentActivity?.let { activity ->
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        VideoLinkOne2OneActivity.Launcher().startWithArgs(activity, bean.targetUser.id, 2, bean.callType)
                    }

                }
            }

        }
    }
}
