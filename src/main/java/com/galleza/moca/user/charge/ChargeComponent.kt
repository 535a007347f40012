/*
 * Loads the country's payment product ids into GoogleBillingManager at startup, starts the billing
 * connection, refreshes the first-charge flag and fetches a third-party H5 charge entry.
 * First-charge state is kept in three places: the firstCharge field, MMKV under
 * "Charge.isFirstCharge", and GoogleBillingManager.isRechargeMode. reConfirmOrder retries pending
 * Google purchases and reports each one to the server only when its account id matches the current
 * uid. Any other purchase is logged as a failure through reportRechargeResult.
 */
package com.galleza.moca.user.charge

import app.autotrack.log.Logger
import app.sdk.core.component.AppModule
import app.platform.common.login.user.UserManager
import app.billing.purchase.PurchaseResultCallback
import app.billing.purchase.sku
import app.api.ThirdPayApi
import app.voice2.AppCountry
import com.android.billingclient.api.Purchase
import com.galleza.common.googlepay.GoogleBillingManager
import com.galleza.common.googlepay.track.RechargePageResult
import com.galleza.common.googlepay.track.WalletRechargeResult
import com.galleza.moca.HomeActivity
import com.galleza.moca.financial.ChargeUtils
import com.galleza.moca.financial.WalletUtils
import com.galleza.moca.util.getLogTag
import com.cynorex.network.RetrofitManager
import com.tencent.mmkv.MMKV

/*管理充值信息，充值链接，请求订单以及上报充值结果逻辑*/
object ChargeComponent : AppModule() {

    /**
     * Stays empty unless the entry response has dm_error 0, non-null data and enable true, and it
     * is never cleared here.
     */
    var thirdChargeUrl: String = ""//第三方支付渠道

    /**
     * Refilled in place on each payment-list response. subscriptionIds is never filled in this
     * object, so it is passed to the manager empty.
     */
    private var paymentProductIds: ArrayList<String> = arrayListOf()
    private val subscriptionIds: ArrayList<String> = arrayListOf()
    /**
     * Millisecond timestamp of the last accepted reConfirmOrder call. It starts at 0, so the first
     * call always passes the throttle.
     */
    private var lastReConfirmTime: Long = 0L

    @JvmField
    var isPaying: Boolean = false
    internal var isConfirming: Boolean = false

    var firstCharge = true

    override fun onAppStartUp() {
        super.onAppStartUp()
        ChargeUtils.getPaymentList(AppCountry.getAppCountry()) {
            // Cleared before refilling, so a repeated response does not leave duplicate product
            // ids.
            paymentProductIds.clear()
            it.payments.forEach {
                paymentProductIds.add(it.productId)
            }

            GoogleBillingManager.setSkuLists(subscriptionIds, paymentProductIds)
        }
        GoogleBillingManager.startConnection()

        //获取用户是否首充的标志
        updateFirstChargeStatus()

        //获取第三方充值链接
        fetchThirdChargeData()
    }

    fun isPaymentInProgress(): Boolean {
        return isPaying || isConfirming
    }

    //获取第三方充值链接
    fun fetchThirdChargeData() {
        RetrofitManager.request(
            service = ThirdPayApi::class.java,
            call = { service -> service.fetchThirdPayEntry() },
            success = {
                if (it.dm_error != 0) {
                    Logger.error("获取三方支付入口失败, 错误信息：" + it.err_msg)
                    return@request
                }
                Logger.info("MinePageFragment, 第三方支付入口信息: " + it.data)
                it.data?.let { thirdPayEntry ->
                    if (thirdPayEntry.enable) thirdChargeUrl = thirdPayEntry.h5Url
                }
            }
        )
    }

    fun isLastChargeGoogle(): Boolean {
        // With nothing stored, the default "google" makes this true, so only a saved "other" from
        // saveLastChargeType returns false.
        return MMKV.defaultMMKV().getString("Charge.lastChargeType", "google") == "google"
    }

    fun reConfirmOrder() {
        val currentTimeMillis = System.currentTimeMillis()

        // For example, a call 5,000 ms after the last accepted one returns here, while one at
        // 10,000 ms or later proceeds.
        if (currentTimeMillis - lastReConfirmTime < 10 * 1000) {
            Logger.debug("ChargeComponent", "10s内再次触发补单，不处理，避免频繁调接口")
            return
        }

        // Stamped before the retry starts, so the 10-second window counts from the attempt, not
        // from its results.
        lastReConfirmTime = currentTimeMillis

        GoogleBillingManager.retryPendingOrders(object : PurchaseResultCallback {
            override fun onPurchaseResult(orderId: String?, purchase: Purchase?) {
                if (!orderId.isNullOrEmpty() && purchase != null && purchase.accountIdentifiers?.obfuscatedAccountId == UserManager.ins()
                        .getUid().toString()
                ) {
                    ChargeUtils.reportPayResult(orderId, purchase) {
                        if (it.error != 0) {
                            // A non-zero server error hands the purchase back to the manager with
                            // the server message. On success the wallet is refreshed and the retry
                            // is marked done.
                            GoogleBillingManager.handleConfirmFailure(
                                orderId,
                                purchase,
                                it.errorMsg
                            )
                            Logger.error(HomeActivity.tabConfig.getLogTag() + ":订单" + orderId + "，确认失败")
                            Logger.error(HomeActivity.tabConfig.getLogTag() + ":code=" + it.error)
                        } else {//充值成功的回调
                            WalletUtils.getWalletDetails()
                            GoogleBillingManager.onRetrySucceeded(purchase, orderId)
                        }
                    }
                } else {
                    // A mismatched or incomplete result is tracked as result code 2 ("fail") with
                    // error code -10000. Empty strings stand in for a missing order id or sku.
                    reportRechargeResult(
                        orderId ?: "",
                        purchase?.sku ?: "",
                        2,
                        -10000,
                        "创单与发货uid不同"
                    )
                }
            }
        })
    }

    fun applyFirstCharge(firstCharge: Boolean) {
        this.firstCharge = firstCharge
        // Keeps the field, the manager's mode and the stored value in step. reportRechargeResult
        // picks its event type from isRechargeMode.
        GoogleBillingManager.isRechargeMode = firstCharge
        MMKV.defaultMMKV().encode("Charge.isFirstCharge", firstCharge)
    }

    fun saveLastChargeType(isChargeGoogle: Boolean) {
        if (isChargeGoogle) {
            MMKV.defaultMMKV().putString("Charge.lastChargeType", "google")
        } else {
            MMKV.defaultMMKV().putString("Charge.lastChargeType", "other")
        }
    }


    fun reportRechargeResult(
        order_id: String,
        product: String,
        resultCode: Int,
        errorCode: Int,
        errorMsg: String
    ) {
        // Result code 1 maps to "success" and 3 to "cancel". Code 2 and any other value stay
        // "fail".
        var resultStr = "fail"

        when (resultCode) {
            1 -> {
                resultStr = "success"
            }

            2 -> {
            }

            3 -> {
                resultStr = "cancel"
            }
        }

        // Both events carry the same fields; only the event type depends on isRechargeMode.
        if (GoogleBillingManager.isRechargeMode) {//充值的时候，才上报 RechargePageResult
            RechargePageResult(
                product,
                order_id,
                errorCode,
                errorMsg,
                resultStr,
                GoogleBillingManager.fromType
            ).send()
        } else {
            WalletRechargeResult(
                product,
                order_id,
                errorCode,
                errorMsg,
                resultStr,
                GoogleBillingManager.fromType
            ).send()
        }

        Logger.debug(
            GoogleBillingManager.getLogTag(),
            "触发埋点： orderId:$order_id product:$product errorCode:$errorCode errorMsg:$errorMsg resultStr:$resultStr"
        )
    }

    /**
     * 查询和记录用户是否首充的状态
     */
    fun updateFirstChargeStatus() {

        // The stored flag defaults to true. Once it is false the network check is skipped, and
        // only applyFirstCharge can write true back.
        firstCharge = MMKV.defaultMMKV().getBoolean("Charge.isFirstCharge", true)
        if (!firstCharge) return

        ChargeUtils.getPaymentList(AppCountry.getAppCountry()) {
            it.payments.forEach {
                // Each payment id is checked on its own. The first response saying "not first
                // charge" sets the field to false and persists it, and later responses find it
                // already false. isRechargeMode is not changed here.
                ChargeUtils.isFirstCharge(it.id) { firstCharge ->
                    //仅当有一个档位不是首充，则表明用户不是首充
                    if (firstCharge.is_first_charge.not()) {
                        if (this.firstCharge) {
                            this.firstCharge = false
                            MMKV.defaultMMKV().encode("Charge.isFirstCharge", false)
                        }
                    }
                }
            }
        }
    }
}
