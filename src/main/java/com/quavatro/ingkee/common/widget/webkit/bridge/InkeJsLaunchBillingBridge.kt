/*
 * Connects web-page billing to Google Play billing and reports the outcome back to the page.
 * launchBilling parses the action JSON into an IKJSBillingModel for the listener. startBillingFlow
 * runs a purchase for a BillingData and notifies a ResultCallback. buildResultScript turns a code
 * and message into a javascript: URL that calls sendInkeJsInfo. After a purchase update the order
 * is reported to the server, and only when the server accepts it does the flow track success, open
 * RechargeSuccessActivity, clear the stored token and order id, and finish the activity. The
 * callback receives 0 for success, 1 for a user cancel, 2 for a billing disconnect, and otherwise
 * the server or billing error code.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.galleza.common.googlepay.GoogleBillingManager
import com.galleza.common.googlepay.data.PaymentCreateModel
import com.galleza.moca.financial.ChargeUtils
import com.galleza.moca.track.ChargeResultTrack
import com.galleza.moca.user.charge.ChargeComponent
import com.galleza.moca.user.charge.RechargeSuccessActivity
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.common.widget.webkit.bridge.model.BillingData
import com.quavatro.ingkee.common.widget.webkit.bridge.model.IKJSBillingModel
import app.billing.purchase.PaymentRequest
import app.billing.purchase.PurchaseFlowListener
import ui.webview.ThirdPayListener
import app.platform.common.login.user.UserManager
import app.ui.toast.ToastUtil
import net.valnelor.GsonUtils
import pay.callback.base.PayCallbackBase
import app.autotrack.log.Logger

class InkeJsLaunchBillingBridge(action: String, jsListener: ThirdPayListener): PayCallbackBase(action, jsListener) {

    override fun launchBilling() {
        Logger.i("JSBillingData: $action")
        // jsListener is nullable, so with no listener the parsed model is not used.
        jsListener?.launchBilling(GsonUtils.fromJsonClass(action, IKJSBillingModel::class.java))
    }

    override fun release() {
    }

    interface ResultCallback {
        fun onResult(code: Int, message: String)
    }

    companion object {

        /**
         * Each backslash becomes four, each double quote gains two backslashes, each single quote
         * gains one, and line breaks become two backslashes plus n or r. After JS string parsing
         * and then JSON parsing, the original characters come back. For example, say "hi" is
         * emitted as say \\"hi\\".
         */
        private fun buildScript(code: Int, message: String): String {
            // message 需按 JSON 字符串及 JS 单引号字符串两层转义
            val safeMessage = message
                .replace("\\", "\\\\\\\\")
                .replace("\"", "\\\\\"")
                .replace("'", "\\'")
                .replace("\n", "\\\\n")
                .replace("\r", "\\\\r")
            // The payload is a JSON object with action billingResult and data holding code and
            // message, passed to the page as one single-quoted JS string.
            return "javascript:sendInkeJsInfo('" +
                    "{" +
                    "\"action\":\"billingResult\", " +
                    "\"data\":" +
                    "{\"code\":$code," +
                    "\"message\":\"$safeMessage\"}" +
                    "}')"
        }

        @JvmStatic
        fun buildResultScript(code: Int, message: String): String {
            return buildScript(code, message)
        }

        @JvmStatic
        fun startBillingFlow(activity: Activity, data: BillingData, callback: ResultCallback?) {
            launchBillingFlow(activity, data, callback)
        }

        /**
         * 启动购买flow
         */
        private fun launchBillingFlow(activity: Activity, billingData: BillingData, callback: ResultCallback?) {
            Logger.i("JsLaunchBilling", "订单信息 $billingData")
            val data = billingData.copy(billingData.sku, billingData.inAppSkus, billingData.order)
            // Builds an in-app PaymentRequest for the sku and the current user id, and attaches
            // the order id through a PaymentCreateModel.
            PaymentRequest(
                "inapp",
                data.sku,
                UserManager.ins().uid.toString()).also { payment ->
                payment.paymentModel = PaymentCreateModel().apply {
                    this.order = data.order.order
                }
            }.also { paymentRequest ->
                GoogleBillingManager.pay(activity, paymentRequest, object : PurchaseFlowListener {
                    override fun onBillingReady() {}
                    override fun onPurchaseUpdated(purchase: Purchase) {
                        Logger.e("JsLaunchBilling", "已消费商品, 告知服务端发货")
                        // The store purchase alone does not count as success; the order and
                        // purchase go to reportPayResult, and its error field decides the outcome.
                        ChargeUtils.reportPayResult(data.order.order, purchase) {
                            if (it.error != 0) {
                                callback?.onResult(it.error, it.errorMsg)
                                Logger.e("JsLaunchBilling", "支付发货失败: ${it.error}, ${it.errorMsg}")
                                // A server error is reported as recharge status 2 with code
                                // -10000, using a fixed failure text when the server message is
                                // blank.
                                ChargeComponent.reportRechargeResult(data.order.order, data.sku, 2, -10000, if (it.errorMsg.isBlank()) "发货失败" else it.errorMsg)
                            } else {
                                Logger.e("JsLaunchBilling", "支付发货成功")
                                ChargeComponent.reportRechargeResult(data.order.order, data.sku, 1, 0, "发货成功")
                                ChargeResultTrack(data.sku, result = "1", from = "other").send()
                                callback?.onResult(0, "支付成功")
                                // The success page gets the method Video only when this is an
                                // InKeWebActivity launched with requestCode extra 101; any other
                                // activity or code gives profit.
                                val method = if (activity is InKeWebActivity
                                    && activity.intent.getIntExtra("requestCode", 0) == 101
                                ) "Video" else "profit"
                                RechargeSuccessActivity.start(activity, method)

                                // removePurchaseToken and removeOrderId are called only on this
                                // success path; a server failure leaves them untouched.
                                GoogleBillingManager.removePurchaseToken(purchase)
                                GoogleBillingManager.removeOrderId(billingData.order.order)
                                activity.finish()
                            }
                        }
                    }

                    // Consumption and acknowledgement are not handled here; the outcome is taken
                    // from onPurchaseUpdated.
                    override fun onPurchaseConsumed(purchase: Purchase) {
                    }

                    override fun onPurchaseAcknowledged(purchase: Purchase) {
                    }

                    override fun onBillingDisconnected() {
                        // A disconnect reports code 2 to the page and also shows a toast.
                        callback?.onResult(2, "BILLING_UNAVAILABLE")
                        ToastUtil.showToastRes(2131821291)
                    }

                    override fun onPurchaseFailed(code: Int, message: String?) {
                        Logger.e("JsLaunchBilling", "purchase failed, $code, $message")
                        // Tracking uses result 1 for success, 2 for failure and 3 for cancel,
                        // always with from set to other.
                        ChargeResultTrack(data.sku, result = "2", from = "other").send()
                        // A null billing message reaches the callback as an empty string.
                        callback?.onResult(code, message ?: "")
                    }

                    override fun cancel() {
                        Logger.e("JsLaunchBilling", "用户取消支付")
                        ChargeResultTrack(data.sku, result = "3", from = "other").send()
                        callback?.onResult(1, "USER_CANCELED")
                    }
                })
            }
        }
    }
}
