/*
 * Sends gifts to one or more users through GiftApi and reports the outcome through caller
 * callbacks plus toasts and dialogs. Calls enter at sendGift or sendGiftToUsers, which route each
 * request to either the normal path or the combo path. Both paths hand the response to
 * NetworkRetrofitComponent.reqShunt, which counts dmError 0 as success, and both handle failures
 * the same way. The combo path keeps its state in the GiftBean itself, writing seq and comboCode
 * onto the gift object the caller passes in. sendGiftCombo sends a combo request with no callbacks
 * at all.
 */
package com.galleza.moca.strategy

import androidx.fragment.app.FragmentActivity
import app.api.GiftApi
import app.network.base.ErrorReporter
import app.autotrack.log.Logger
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import com.galleza.moca.MaleLimitDialogActivity
import com.galleza.moca.R
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.bean.GiftBean
import com.galleza.moca.bean.GiftType
import com.galleza.moca.http.ApiMessageSendGiftCMSGParam
import com.galleza.moca.http.ApiMessageSendGiftParam
import com.galleza.moca.http.GiftSendBean
import com.galleza.moca.networkretrofit.NetworkRetrofitComponent
import com.galleza.moca.user.charge.UserChargeDialog
import com.galleza.moca.wrapLog
import com.cynorex.network.RetrofitManager

/**
 * Holds no state; all behaviour lives in companion functions that callers use without an instance.
 */
class SendGiftStrategy {
    companion object {
        /**
         * Wraps the single id in a one-element array, so the same routing rules apply as for a
         * list of recipients.
         */
        fun sendGift(userId: Int, gift: GiftBean, success: (GiftSendBean) -> Unit = {}, fail: (GiftSendBean?) -> Unit = {}, asGroup: Boolean = false) {
            sendGiftToUsers(intArrayOf(userId), gift, success, fail, asGroup)
        }

        fun sendGiftToUsers(userIds: IntArray, gift: GiftBean, success: (GiftSendBean) -> Unit = {}, fail: (GiftSendBean?) -> Unit = {}, asGroup: Boolean = false) {
            // asGroup forces the normal path, even for a single recipient of a combo gift.
            if (asGroup) {
                sendNormalGift(userIds, gift, success, fail)
            } else {
                // Combo sending only applies to a single recipient of a single, non-lucky combo gift
                if (userIds.size > 1 || (gift.type != GiftType.COMBO.value || gift.num != 1 || gift.isFromLuckyGift)) {
                    // For example, a COMBO gift with num 1 goes to two users through this branch;
                    // the same gift sent to one user, not from a lucky gift, goes to
                    // sendComboGift.
                    sendNormalGift(userIds, gift, success, fail)
                } else {
                    // Reads the first id, so callers must pass at least one id.
                    sendComboGift(userIds[0], gift, success, fail)
                }
            }
        }

        fun sendNormalGift(userIds: IntArray, gift: GiftBean, success: (GiftSendBean) -> Unit = {}, fail: (GiftSendBean?) -> Unit = {}) {
            // With one recipient, the id goes in the recipient field. With several, that field is
            // 0 and the whole list is sent. A lucky gift is sent by its luckyGiftId rather than
            // its id.
            val param = if (userIds.size == 1) {
                ApiMessageSendGiftParam(
                    1,
                    if (gift.isFromLuckyGift) gift.luckyGiftId else gift.id,
                    userIds[0],
                    gift.type,
                    gift.num,
                    gift.buzId,
                    gift.liveId
                )
            } else {
                ApiMessageSendGiftParam(
                    1,
                    if (gift.isFromLuckyGift) gift.luckyGiftId else gift.id,
                    0,
                    gift.type,
                    gift.num,
                    gift.buzId,
                    gift.liveId,
                    userIds.toList()
                )
            }
            // The request, error reporting and success check all run inside the RetrofitManager
            // callback. The result reaches the caller only through success or fail.
            RetrofitManager.request(GiftApi::class.java, { apiService: GiftApi ->
                apiService.sendGift(param)
            }, reporterClass = ErrorReporter::class.java, onResult = { response ->
                NetworkRetrofitComponent.reqShunt(
                    response,
                    shuntMethod = { response?.dmError == 0 },
                    success = { bean ->
                        Logger.log(wrapLog("MessageStrategy gift ${gift.id} send success"))
                        val msg = bean.msg
                        msg?.let {
                            // Overwrites the server message with the local gift's id, name and
                            // type, always gift.id even for a lucky gift. If msg is null, neither
                            // callback runs.
                            it.giftId = gift.id
                            it.giftName = gift.name
                            it.type = gift.type
                            success(bean)
                        }
                    },
                    fail = {
                        fail(it)
                        if (response?.dmError == 701) {
                            // Not enough balance: offer the recharge dialog
                            ToastUtil.showToastShort(GlobalContext.getString(R.string.recharge_balance_no_enough))
                            (AppStateComponent.currentActivity as? FragmentActivity)?.let { activity ->
                                UserChargeDialog.show(activity, "2")
                            }
                        } else if (response?.dmError == 5003) {
                            // Opens MaleLimitDialogActivity with the server's errorMsg, or an
                            // empty string. Nothing is shown when there is no current activity.
                            AppStateComponent.currentActivity?.let { activity ->
                                MaleLimitDialogActivity.Launcher(activity, response.errorMsg ?: "").launch()
                            }

                        } else {
                            // In every failure branch the caller's fail callback has already run.
                            // Here the code only logs and toasts the server errorMsg, or a fixed
                            // fallback text when none is given.
                            Logger.log(wrapLog("MessageStrategy gift ${gift.id} send fail"))
                            ToastUtil.showToastShort(it?.errorMsg ?: "赠送礼物失败")
                        }
                    })
            })
        }

        /**
         * Works only with the combo state stored on the gift object, so repeated calls with the
         * same GiftBean continue one combo.
         */
        fun sendComboGift(userId: Int, gift: GiftBean, success: (GiftSendBean) -> Unit = {}, fail: (GiftSendBean?) -> Unit = {}) {
            // A new combo starts its sequence and gets a fresh combo code
            if (gift.comboCode <= 0) {
                // A comboCode of 0 or less means no combo is running, so the sequence restarts at
                // 1 with a timestamp code. Otherwise the existing seq and comboCode are reused,
                // and nothing here advances seq.
                gift.seq = 1
                gift.comboCode = System.currentTimeMillis()
            }
            // Sends seq and comboCode as a string so the server can group consecutive sends. The
            // success branch copies these values back onto the returned message.
            RetrofitManager.request(GiftApi::class.java, { apiService: GiftApi ->
                apiService.sendGiftCmsgOne(
                    ApiMessageSendGiftCMSGParam(
                        userId,
                        gift.id,
                        gift.seq,
                        gift.comboCode.toString(),
                        gift.num,
                        gift.buzId,
                        gift.liveId
                    )
                )
            }, reporterClass = ErrorReporter::class.java, onResult = { response ->
                NetworkRetrofitComponent.reqShunt(response,
                    shuntMethod = { response != null && response.dmError == 0 },
                    success = {
                        it.msg.type = GiftType.COMBO.value
                        it.msg.comboCode = gift.comboCode.toString()
                        it.msg.seq = gift.seq
                        it.msg.giftId = gift.id
                        it.msg.giftName = gift.name
                        Logger.log(wrapLog("MessageStrategy gift id: ${gift.id} send success"))
                        success(it)
                    },
                    fail = {
                        fail(it)
                        if (response?.dmError == 701) {
                            // Not enough balance: offer the recharge dialog
                            ToastUtil.showToastShort(GlobalContext.getString(R.string.recharge_balance_no_enough))
                            (AppStateComponent.currentActivity as? FragmentActivity)?.let { activity ->
                                UserChargeDialog.show(activity, "2")
                            }
                        } else if (response?.dmError == 5003) {
                            // Failure handling matches sendNormalGift: code 701 offers recharge,
                            // code 5003 opens the limit dialog, and any other code shows a toast.
                            AppStateComponent.currentActivity?.let { activity ->
                                MaleLimitDialogActivity.Launcher(activity, response.errorMsg ?: "").launch()
                            }
                        } else {
                            Logger.log(wrapLog("MessageStrategy gift ${gift.id} send fail"))
                            ToastUtil.showToastShort(it?.errorMsg ?: "赠送礼物失败")
                        }
                    })

            })
        }

        /**
         * Uses the gift's current seq and comboCode without setting them, so the gift must already
         * carry combo state. It omits buzId and passes an empty onError, so the caller sees no
         * result.
         */
        fun sendGiftCombo(userId: Int, gift: GiftBean) {
            RetrofitManager.request(GiftApi::class.java, { apiService: GiftApi ->
                apiService.sendGiftCmsg(
                    ApiMessageSendGiftCMSGParam(
                        userId,
                        gift.id,
                        gift.seq,
                        gift.comboCode.toString(),
                        gift.num,
                        liveId = gift.liveId
                    )
                )
            }, onError = {})
        }

    }

}
