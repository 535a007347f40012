/*
 * Wraps the payment backend calls: price tiers for an area, the third-party pay entry, the best
 * non-Google discount, first-charge status, order creation and reporting a Google Play purchase.
 * Each method makes one RetrofitManager.request and hands the parsed response to the caller's
 * lambda. Each method screens out server error codes in its own way: a toast, a log line, or
 * passing the response through. The only shared state is the main-thread handler, which schedules
 * a delayed order re-confirmation when a purchase report fails.
 */
package com.galleza.moca.financial

import android.os.Handler
import android.os.Looper
import app.api.PaymentApi
import app.api.ThirdPayApi
import app.autotrack.log.Logger
import app.network.base.ErrorReporter
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import com.android.billingclient.api.Purchase
import com.galleza.moca.R
import com.galleza.moca.bean.FirstChargeRsp
import com.galleza.moca.bean.OtherChargeRsp
import com.galleza.moca.bean.PaymentListBean
import com.galleza.moca.bean.PaymentNoticeResponse
import com.galleza.moca.bean.PaymentOrder
import com.galleza.moca.user.charge.ChargeComponent
import com.cynorex.network.RetrofitManager

/**
 * @summary 封装所有充值 API
 */
object ChargeUtils {

    /**
     * Built on the main looper, so anything posted through it runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * reportPayResult's failure retry is posted through this handler.
     */
    fun getHandler(): Handler = mainHandler

    fun getPaymentList(area: String, call: (paymentList: PaymentListBean) -> Unit) {
        RetrofitManager.request(
                PaymentApi::class.java,
                call = { getPaymentInfo(area = area) },
                success = { response ->
                    try {
                        if (response.errorCode != 0) {
                            // Only a non-null blank message falls back to the string resource; a
                            // null errorMsg makes the comparison false, so null itself goes to the
                            // toast.
                            val msg = if (response.errorMsg?.isBlank() == true)
                                GlobalContext.getString(2131821558)
                            else
                                response.errorMsg
                            ToastUtil.showToastShort(msg)
                            // The caller's lambda is skipped on a non-zero errorCode, so it only
                            // ever receives successful tier lists.
                            return@request
                        }

                        call(response)
                    } catch (e: Exception) {

                    }
                },
                error = { ToastUtil.showToastShort(it.errorMsg ?: "拉取档位信息失败") }
        )
    }

    fun getOtherCharge(call: (response: OtherChargeRsp) -> Unit) {
        RetrofitManager.request(
                ThirdPayApi::class.java,
                call = { fetchThirdPayEntry() },
                success = {
                    if (it.dm_error != 0) {
                        // A non-zero dm_error is only logged, with no toast, and the callback
                        // never fires.
                        Logger.log("获取三方支付入口失败, 错误信息：${it.err_msg}")
                        return@request
                    }

                    call(it)
                }
        )
    }


    /**
     * 除Google支付外的跳转支付最大折扣
     */
    fun getOtherChargeDiscount(success: (discount: Int) -> Unit) {
        RetrofitManager.request(
                PaymentApi::class.java,
                call = { getMannerInfo() },
                success = { rsp ->
                    var maxDiscount = 0
                    rsp.list?.forEach {
                        // Starts from 0, so a null or empty list, or only non-positive discounts,
                        // yields 0; discounts 5, 15 and 10 yield 15.
                        if (it.discount > maxDiscount) {
                            maxDiscount = it.discount
                        }
                    }
                    success(maxDiscount)
                }
        )
    }

    /**
     * Both the success and error branches feed the same callback, so the caller gets a
     * FirstChargeRsp either way and must check its fields rather than assume success.
     */
    fun isFirstCharge(chargeId: Int, call: (response: FirstChargeRsp) -> Unit) {
        RetrofitManager.request(
                PaymentApi::class.java,
                call = { getFirstCharge(chargeId) },
                success = { call(it) },
                error = { call(it) }
        )
    }

    /**
     * The isSuccess check reads errorCode from the response itself.
     */
    fun createPaymentOrder(chargeId: Int, call: (paymentOrder: PaymentOrder) -> Unit) {
        RetrofitManager.request(
                PaymentApi::class.java,
                call = { createOrder(charge_id = chargeId) },
                success = { response ->
                    call(response)
                },
                error = {
                    ToastUtil.showToastShort(it.errorMsg ?: GlobalContext.getString(R.string.operation_failure))
                },
                isSuccess = {
                    errorCode == 0
                }
        )
    }

    /**
     * Sends the order id with the purchase's original JSON and signature so the server can verify
     * the Google Play receipt; here success means the response's error field equals 0.
     */
    fun reportPayResult(
            order: String,
            purchase: Purchase,
            call: (result: PaymentNoticeResponse) -> Unit
    ) {
        RetrofitManager.request(
                PaymentApi::class.java,
                call = {
                    notifyGooglePayment(order, purchase.originalJson, purchase.signature)
                },
                success = { response ->
                    try {
                        call(response)
                    } catch (e: Exception) {
                    }
                },
                error = {
                    ToastUtil.showToastShort(it.errorMsg)
                },
                onError = {
                    // Retry the order confirmation 10 seconds after the report failed
                    getHandler().postDelayed({
                        Logger.logWithTag("ChargeUtils", "触发补单")
                        // Runs 10000 ms after the failure on the main thread.
                        ChargeComponent.reConfirmOrder()
                    }, 10000)
                },
                reporterClass = ErrorReporter::class.java,
                isSuccess = {
                    error == 0
                }
        )
    }
}
