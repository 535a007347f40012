/*
 * Handles "call" pushes of kind "video.call" by deciding whether, and how, an incoming call
 * invitation is shown. handle drops invitations sent by the current user, and also drops them
 * while a payment is in progress for a user whose gender is 1. If the app is in the background or
 * on a recording or beauty screen, it shows a notification and a float view. Otherwise it asks the
 * server for the call's wait status. checkCallStatus turns that status into either a one-to-one
 * video screen launch or an incoming-call alert. waitForAppForeground runs checkCallStatus again
 * once the app comes back to the foreground.
 */
package com.galleza.moca.business.push.handler

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.api.UserSocialApi
import app.autotrack.log.Logger
import app.home.notifyPush
import app.link.call.VibratorManager
import app.link.call.request.CallingRepository
import app.platform.common.login.user.UserManager
import app.network.base.ErrorReporter
import app.push.handler.BasePushHandler
import com.galleza.moca.GlobalSettingManager
import com.galleza.moca.MessageFloatViewManager
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.business.push.passthrough.PushModel
import com.galleza.moca.formatLog
import com.galleza.moca.HomeActivity
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.link.UserBeautySettingActivity
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.link.model.CallingCheckWaitStatusBean
import com.galleza.moca.observeForContinue
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.onResponse
import com.galleza.moca.user.charge.ChargeComponent
import com.galleza.moca.video.VideoRecordActivity
import com.cynorex.network.RetrofitManager
import java.util.concurrent.TimeUnit

class LinkCallingPushHandler : BasePushHandler(
    "call", arrayOf("video.call")
) {
    /**
     * Returns true on every path, including ignored invitations, so the push is reported as
     * handled in all cases.
     */
    override fun handle(model: PushModel): Boolean {
        Logger.debug("收到连麦推送消息==alert: ${model.alert} link: ${model.link}".formatLog())
        //充值中，忽略邀请
        if (!isCallAllowed()) {
            Logger.warn("[LinkCallingPushHandler] 当前男用户正在充值中, 忽略视频、电话邀请")
            return true
        }
        if (model.sender == UserManager.ins().uid) {
            return true
        }
        val isOnRecordPage = isRecordingOrBeautyActivity()
        Logger.warn("当前Activity不能直接拉起视频、语音通话: $isOnRecordPage")
        // 拉起浮窗
        if (AppStateComponent.isBackground() || isOnRecordPage) {
            notifyPush(model, true)
            // 开始震动
            if (GlobalSettingManager.instance.isVibrationEnabled() && model.sender != UserManager.ins().uid) {
                VibratorManager.start()
            }
            MessageFloatViewManager.showFloatView(model)
            // The foreground wait is registered only when the branch was entered because the app
            // is in the background, not for the recording or beauty screen case.
            if (!isOnRecordPage){
                waitForAppForeground(model)
            }
        } else {
            checkCallStatus(model)
        }
        return true
    }

    /**
     * True unless a payment is in progress and the current user's gender is 1. A missing user
     * counts as gender 0. Examples: payment in progress with gender 1 gives false, and payment in
     * progress with no user gives true.
     */
    private fun isCallAllowed(): Boolean {
        return ChargeComponent.isPaymentInProgress()
                .not() || (UserModelRepositoryGlue.getCurrentGlue().getUser()?.gender ?: 0) != 1
    }

    private fun checkCallStatus(model: PushModel) {
        Logger.debug("checkCallStatus():model=$model".formatLog())
        val uid = UserManager.ins().uid
        // Asks the server whether a call between the current user and model.uid is still waiting.
        // A failed request, empty data or no pending call ends here without any action.
        CallingRepository.checkWaitStatus(uid, model.uid).onResponse { result ->
            if (!result.isSuccess) return@onResponse
            result.data?.let { bean ->
                if (!bean.hasCall()) return@let
                // Call types other than 1, 8 and 0 are ignored.
                when (bean.callType) {
                    1 -> {
                        val activity = AppStateComponent.currentActivity
                        if (activity == null || activity.isFinishing || activity.isDestroyed) return@let
                        // If the home tab configuration is not ready yet, the launch runs once
                        // after 2 seconds on the main thread, using the activity captured at this
                        // point.
                        if (HomeActivity.tabConfig.isReady) {
                            startVideoCall(activity, bean)
                        } else {
                            Handler(Looper.getMainLooper()).postDelayed({
                                startVideoCall(activity, bean)
                            }, TimeUnit.SECONDS.toMillis(2))
                        }
                    }

                    8 -> {
                        val activity = AppStateComponent.currentActivity
                        if (activity == null || activity.isFinishing || activity.isDestroyed) return@let
                        if (HomeActivity.tabConfig.isReady) {
                            // Same as type 1, but launched with fromType 5 instead of the default
                            // 1.
                            startVideoCall(activity, bean, fromType = 5)
                        } else {
                            Handler(Looper.getMainLooper()).postDelayed({
                                startVideoCall(activity, bean, fromType = 5)
                            }, TimeUnit.SECONDS.toMillis(2))
                        }
                    }

                    0 -> {
                        RetrofitManager.request(
                            UserSocialApi::class.java, {
                                it.fetchFinancialInfo(model.peerid)
                            }, {
                                // Takes the cost of the first item whose type is 0. For example,
                                // items of type 1 (cost 300), type 0 (cost 500) and type 0 (cost
                                // 800) give 500. With no such item, or no data, the alert uses
                                // 2000.
                                val link = it.data?.items
                                    ?.filter { item -> item.type == 0 }
                                    ?.map { item -> item.cost }
                                    ?.firstOrNull()
                                // The alert title falls back to an empty string when the push
                                // carries no alert.
                                LinkAlertManager.startReceive(
                                    model.alert?.title ?: "",
                                    bean.targetUser.id,
                                    link ?: 2000,
                                    bean.callId
                                )
                            }, onResult = {

                            }, reporterClass = ErrorReporter::class.java
                        )
                    }
                }
            }
        }
    }

    /**
     * fromType defaults to 1. The bean's target user id and callType go to the launcher together
     * with the fixed value 2.
     */
    private fun startVideoCall(activity:Activity, bean: CallingCheckWaitStatusBean, fromType: Int = 1) {
        VideoLinkOne2OneActivity.Launcher()
            .startWithArgs(activity, bean.targetUser.id, 2, fromType, bean.callType)
    }

    /**
     * False when there is no current activity.
     */
    private fun isRecordingOrBeautyActivity(): Boolean {
        return AppStateComponent.currentActivity?.let {
            it is VideoRecordActivity || it is UserBeautySettingActivity
        } ?: false
    }

    private fun waitForAppForeground(model: PushModel) {
        // Each activity-count value is checked, and a count of exactly 1 is taken to mean the app
        // is back in the foreground. At that point the call status is checked again, unless the
        // float view's currentType is 2. The lambda hands that foreground flag back to
        // observeForContinue.
        AppStateComponent.activityCount.observeForContinue { count ->
            val isForeground = (count == 1)
            if (isForeground && MessageFloatViewManager.currentType != 2) {
                checkCallStatus(model)
            }
            isForeground
        }
    }
}
