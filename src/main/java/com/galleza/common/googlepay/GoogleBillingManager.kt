/*
 * Runs Google Play purchases through one shared BillingClient. pay looks up the product's details
 * and launches the billing flow. PurchaseUpdateListener then gets the result and consumes in-app
 * products or acknowledges the rest. The outcome goes to the BillingStateListener that pay stored,
 * and resetPayState clears it, so only one purchase flow is tracked at a time. Purchase tokens and
 * order ids are kept in purchaseStore so that orders whose confirmation failed can be retried
 * later, and every step sends a result event through trackResult.
 */
package com.galleza.common.googlepay

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import app.autotrack.log.Logger
import com.example.googlepay.R
import com.galleza.common.googlepay.data.PaymentCreateModel
import com.galleza.common.googlepay.track.RechargePageResult
import com.galleza.common.googlepay.track.WalletRechargeResult
import app.payment.state.BillingStateListener
import app.billing.purchase.BillingErrors
import app.billing.purchase.PaymentRequest
import app.billing.purchase.PurchaseFlowListener
import app.billing.purchase.PurchaseResultCallback
import app.billing.purchase.PurchaseStorage
import app.billing.purchase.sku
import com.galleza.common.pay.processor.PaymentProcessor
import java.lang.ref.WeakReference

/**
 * As a Kotlin object, every field below is process-wide state shared by all callers of pay,
 * consume and retry.
 */
object GoogleBillingManager : PaymentProcessor<PaymentRequest> {
    /**
     * Set true only after a successful setup and false on disconnect; isReady() asks the client
     * directly instead of reading this flag.
     */
    @Volatile
    var isConnected = false

    private val application: Application = GlobalContext.getApplication()
    /**
     * Weak, so a pending product query does not keep the activity alive; it is read again when the
     * async query returns.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Reconnect budget shared by setup failures and disconnects, reset to 3 after each successful
     * setup.
     */
    private var retryCount = 3

    /**
     * getSkuType reads these lists, and only setSkuLists replaces them.
     */
    private var subsSkuList: ArrayList<String>? = null
    private var inAppSkuList: List<String> = ArrayList()

    /**
     * Links purchase tokens to order ids and keeps the list of orders still waiting for
     * confirmation.
     */
    val purchaseStore = PurchaseStorage("KEY_INKE_OURCHASE_DATA")

    /**
     * Built once, so every purchase result from any flow arrives in the single
     * PurchaseUpdateListener.
     */
    private var billingClient =
        BillingClient.newBuilder(application)
            .enablePendingPurchases()
            .setListener(PurchaseUpdateListener())
            .build()

    /**
     * Type passed to the last pay call, used by getSkuType when neither list knows the sku.
     */
    private var skuType = ""

    /**
     * Only ever holds TYPE_UNKNOWN's value in this code, and is sent as the type of every result
     * event.
     */
    var fromType = FromType.TYPE_UNKNOWN.from
        private set
    enum class FromType(val from: String){
        TYPE_UNKNOWN("-1")
    }

    /**
     * Set by pay and never cleared by resetPayState, so events after a reset still carry the last
     * order; while it is null the events carry the text "null".
     */
    private var paymentModel: PaymentCreateModel? = null

    /** 充值页面埋点：true，钱包埋点：false */
    var isRechargeMode = false

    /** 充值流程回调 */
    private var callback: BillingStateListener? = null

    /** 根据商品id获取商品类型 */
    fun getSkuType(sku: String): String =
        when {
            // The in-app list is checked first, so a sku in both lists is INAPP. An unknown sku
            // falls back to the last pay type, and otherwise to "", which PurchaseUpdateListener
            // handles like a subscription by acknowledging it.
            inAppSkuList.isNotEmpty() && inAppSkuList.contains(sku) -> BillingClient.SkuType.INAPP
            subsSkuList?.isNotEmpty() == true && subsSkuList?.contains(sku) == true -> BillingClient.SkuType.SUBS
            skuType.isNotBlank() -> skuType
            else -> ""
        }

    /**
     * Only reports and clears the callback; the stored token and order id are kept, so
     * retryPendingOrders can pick the order up again.
     */
    fun handleConfirmFailure(orderId: String, purchase: Purchase, errorMsg: String) {
        trackResult(orderId, purchase.sku, 2, -10000, "确认订单失败，待重试，err=$errorMsg")
        resetPayState()
    }

    /**
     * 确认订单
     */
    private fun confirmOrder(purchase: Purchase, orderId: String?, callback: PurchaseResultCallback) {
        if (TextUtils.isEmpty(orderId)) {
            trackResult("null", purchase.sku, 2, -10000, "确认订单失败，订单号为空")
            callback.onPurchaseResult(orderId, purchase)
            return
        }
        // TextUtils.isEmpty is true for null, so orderId is non-null here and the !! cannot throw.
        callback.onPurchaseResult(orderId!!, purchase)
    }

    /**
     *  重试订单
     * */
    fun retryOrder(orderId: String, callback: PurchaseResultCallback) {
        // Rebuilds the purchase from stored data for the given order and passes it on through
        // confirmOrder to the caller's callback.
        val purchase = purchaseStore.getPurchase(orderId)
        trackResult(orderId, purchase.sku, 1, -10000, "重试订单")
        confirmOrder(purchase, orderId, callback)
    }

    /**
     * 订单重试成功
     */
    fun onRetrySucceeded(purchase: Purchase, orderId: String) {
        // Removing both the token and the order id keeps retryPendingOrders from retrying this
        // order again.
        removePurchaseToken(purchase)               // 删除purchaseToken
        removeOrderId(orderId)                      // 删除保存的订单号
        resetPayState()
        trackResult(orderId, purchase.sku, 1, -10000, "重试订单成功")
    }

    /**
     * 删除purchaseToken
     */
    @Synchronized
    fun removePurchaseToken(purchase: Purchase) {
        purchaseStore.removeToken(purchase.purchaseToken)
    }

    /** 移除订单号 */
    @Synchronized
    fun removeOrderId(orderId: String) {
        purchaseStore.removeOrder(orderId = orderId)
    }

    /**
     * Clears only the callback and fromType; paymentModel, activityRef and skuType keep their last
     * values.
     */
    private fun resetPayState() {
        callback = null
        fromType = FromType.TYPE_UNKNOWN.from
    }

    /**
     * A null subscription list means no sku is classified as SUBS through the lists.
     */
    fun setSkuLists(subsSkuList: ArrayList<String>?, inAppSkuList: ArrayList<String>) {
        this.subsSkuList = subsSkuList
        this.inAppSkuList = inAppSkuList
    }

    /** 埋点 */
    private fun trackResult(orderId: String, product: String, type: Int, errorCode: Int, errorMsg: String) {
        // Type codes are 1 success, 2 fail and 3 cancel, and any other value is reported as fail.
        // Callers pass -10000 as errorCode when no billing response code applies.
        val resultStr = when (type) {
            1 -> "success"
            2 -> "fail"
            3 -> "cancel"
            else -> "fail"
        }

        // isRechargeMode picks which event class carries the same fields.
        if (isRechargeMode) {
            // 充值页面
            RechargePageResult(product = product, orderId = orderId, errorCode = errorCode, errorMsg = errorMsg, result = resultStr, type = fromType).send()
        } else {
            // 钱包
            WalletRechargeResult(product = product, orderId = orderId, errorCode = errorCode, errorMsg = errorMsg, result = resultStr, type = fromType).send()
        }
        Logger.info("GpBillingManager", "触发埋点： orderId:$orderId product:$product errorCode:$errorCode errorMsg:$errorMsg resultStr:$resultStr")
    }

    /**
     * IAP购买确认
     * */
    private fun acknowledgePurchase(purchase: Purchase) {
        // Pending purchases and purchases that are already acknowledged are skipped, so this only
        // acts once per completed purchase.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().apply {
                setPurchaseToken(purchase.purchaseToken)
            }.build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                // The listener is notified only when it is an PurchaseFlowListener. The acknowledge
                // result code is not checked before reporting success.
                if (callback is PurchaseFlowListener) {
                    (callback as PurchaseFlowListener).onPurchaseConsumed(purchase)
                    // onSuccess and the reset run only for PurchaseFlowListener callbacks, so any
                    // other callback stays stored after acknowledgement.
                    callback?.onSuccess()
                    resetPayState()
                }
            }
        }
    }

    /**
     * One exception thrown by any retry ends the whole loop, because forEach sits inside the try;
     * the remaining orders wait for the next call.
     */
    @Synchronized
    fun retryPendingOrders(callback: PurchaseResultCallback) {
        try {
            purchaseStore.orderList?.orderIds?.forEach { orderId ->
                retryOrder(orderId, callback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 消费商品
     * silent：恢复场景下不记录回调为空
     * onResult：消费结果回调
     */
    fun consumePurchase(
        purchase: Purchase,
        silent: Boolean = false,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        // 未连接直接返回
        if (!billingClient.isReady) return

        // Reaching here means the client was ready; when it was not, the method returns early and
        // onResult is never invoked.
        val params = ConsumeParams.newBuilder().apply {
            setPurchaseToken(purchase.purchaseToken)
        }.build()

        billingClient.consumeAsync(params) { result, _ ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // 消费成功
                trackResult(paymentModel?.order.toString(), paymentModel?.product_id.toString(), 1, result.responseCode, "确认消费商品")
                // Looks up the order id that putToken stored against this token and hands it to
                // saveOrderIfPresent with the purchase.
                purchaseStore.saveOrderIfPresent(purchase, purchaseStore.getOrderIdByToken(purchase.purchaseToken))

                // callback 已被清空时做容错埋点
                if (callback == null) {
                    // Silent calls come from restoreInAppPurchases, where no purchase flow may be
                    // active, so a missing callback is expected there.
                    if (!silent) {
                        // 非静默时才记录“回调为空”的异常
                        trackResult(
                            paymentModel?.order.toString(),
                            paymentModel?.product_id.toString(),
                            2,
                            result.responseCode,
                            "消费成功，但回调callback为空"
                        )
                    }
                }

                if (callback is PurchaseFlowListener) {
                    (callback as PurchaseFlowListener).onPurchaseUpdated(purchase)
                }

                // onResult runs before the flow callback's onSuccess and before the reset.
                onResult?.invoke(true)

                callback?.onSuccess()
                resetPayState()
            } else {
                // 消费失败
                trackResult(paymentModel?.order.toString(), paymentModel?.product_id.toString(), 2, result.responseCode, "确认消费商品")
                callback?.onPurchaseFailed(result.responseCode, BillingErrors.getErrorMessage(result.responseCode))
                onResult?.invoke(false)
                // The failure path reports and resets the same way whether the call was silent or
                // not.
                resetPayState()
            }
        }
    }


    /**
     * 连接状态监听
     */
    private class ConnectionStateListener : BillingClientStateListener {

        /**
         * On success, leftover purchases are consumed first, and then the retry budget is
         * restored.
         */
        override fun onBillingSetupFinished(result: BillingResult) {
            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    restoreInAppPurchases()

                    trackResult(paymentModel?.order.toString(), paymentModel?.product_id.toString(), 1, result.responseCode, "与谷歌商店建立连接")
                    retryCount = 3
                    isConnected = true
                }
                else -> {
                    trackResult(paymentModel?.order.toString(), paymentModel?.product_id.toString(), 2, result.responseCode, "与谷歌商店建立连接失败")
                    // Starting from 3, a setup failure retries three times: 3→2, 2→1, 1→0, and the
                    // fourth failure stops. Each retry reuses this listener instance.
                    if (retryCount > 0) {
                        retryCount--
                        billingClient.startConnection(this)
                    }
                }
            }
        }

        override fun onBillingServiceDisconnected() {
            trackResult(paymentModel?.order.toString(), paymentModel?.product_id.toString(), 2, -10000, "与谷歌商店连接失败")
            isConnected = false
            // With >= 0, disconnects retry at counts 3, 2, 1 and 0, four attempts that leave the
            // count at -1, and setup failures draw on the same budget.
            if (retryCount >= 0) {
                retryCount--
                billingClient.startConnection(this)
            }
        }
    }

    private class PurchaseUpdateListener : PurchasesUpdatedListener {
        override fun onPurchasesUpdated(
            result: BillingResult,
            list: MutableList<Purchase>?
        ) {
            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {          // 购买成功
                    // The success event is sent before the list is checked, so a null list
                    // produces two events.
                    trackResult(paymentModel?.order.toString(), paymentModel?.product_id.toString(), 1, result.responseCode, "购买成功，但未消费")
                    if (list == null) {
                        // 异常情况，返回result为OK，但是返回的list为空
                        trackResult(paymentModel?.order.toString(), paymentModel?.product_id.toString(), 1, result.responseCode, "购买成功，但返回商品列表为空")
                        Logger.error("购买成功后，返回购买到商品列表为空")
                        return
                    }

                    for (purchase in list) {
                        // The flow listener hears about each purchase before it is consumed or
                        // acknowledged.
                        if ((callback is PurchaseFlowListener)) {
                            (callback as PurchaseFlowListener).onPurchaseAcknowledged(purchase)
                        }

                        // INAPP purchases are consumed so they can be bought again; SUBS and
                        // unclassified skus are only acknowledged. Purchases that are not in the
                        // PURCHASED state are skipped in both cases.
                        when (getSkuType(purchase.sku)) {
                            BillingClient.SkuType.INAPP -> {
                                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                    // The token must be linked to the current order before
                                    // consuming, because the consume callback looks the order up
                                    // by this token.
                                    purchaseStore.putToken(purchase.purchaseToken, paymentModel?.order)
                                    consumePurchase(purchase)
                                }
                            }
                            else -> {
                                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                    acknowledgePurchase(purchase)
                                }
                            }
                        }
                    }
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {        // 交易取消
                    Logger.warn("GpBillingManager", "************** 用户取消支付 ***************")
                    trackResult(paymentModel?.order.toString(), paymentModel?.product_id.toString(), 3, result.responseCode, "用户取消")
                    // The cancel is reported to the callback before the reset, so the callback is
                    // gone for anything that runs later in this branch.
                    callback?.cancel()
                    resetPayState()

                    if (result.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED && list != null) {
                        for (purchase in list) {
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                purchaseStore.putToken(purchase.purchaseToken, paymentModel?.order)
                                consumePurchase(purchase)
                            } else {
                                trackResult(paymentModel?.order.toString(), paymentModel?.product_id.toString(), 3, BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, "用户已取消，code:${purchase.purchaseState}}")
                            }
                        }
                    }
                }
                else -> {       // 支付失败
                    Logger.warn("GpBillingManager", "************** 支付失败-[${result.responseCode}] ***************")
                    // The failure reaches the callback before resetPayState, so the callback is
                    // already null when the owned purchases below are consumed.
                    callback?.onPurchaseFailed(result.responseCode, BillingErrors.getErrorMessage(result.responseCode))
                    resetPayState()

                    if (result.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED && list != null) {
                        for (purchase in list) {
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                purchaseStore.putToken(purchase.purchaseToken, paymentModel?.order)
                                // With the callback cleared and silent false, each successful
                                // consume here also sends the "callback is empty" fail event.
                                consumePurchase(purchase)
                            } else {
                                trackResult(paymentModel?.order.toString(), paymentModel?.product_id.toString(), 2, BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, "支付失败，该订单已存在，去消耗，code:${purchase.purchaseState}}")
                            }
                        }
                    }
                }
            }
        }
    }

    fun startConnection() {
        // Each call creates a new listener, and later reconnects reuse that listener.
        billingClient.startConnection(ConnectionStateListener())
    }

    fun isReady(): Boolean {
        return billingClient.isReady
    }

    private fun startBillingFlow(obfuscatedAccountId: String, skuDetails: SkuDetails, activity: Activity) {
        val billingFlowParams = BillingFlowParams.newBuilder().apply {
            setObfuscatedAccountId(obfuscatedAccountId)
            setSkuDetails(skuDetails)
        }.build()
        // The BillingResult that launchBillingFlow returns is not read; the outcome only arrives
        // later in PurchaseUpdateListener.
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * 支付
     */
    override fun pay(activity: Activity?, payInfo: PaymentRequest, callback: BillingStateListener) {
        // Set before any check, so even the early null-activity event carries this order and
        // product.
        paymentModel = payInfo.paymentModel
        // Consumes leftover in-app purchases first; this does nothing when the client is not
        // ready.
        restoreInAppPurchases()

        // Returns before the callback is stored, so the caller gets no result for a null activity.
        if (activity == null) {
            trackResult(paymentModel?.order.toString(), paymentModel?.product_id.toString(), 2, -10000, "依托的Activity已被回收")
            return
        }

        // 弱引用持有Activity
        activityRef = WeakReference(activity)

        // Stored before the readiness check, so it stays set after the not-ready return below.
        this.callback = callback

        // Saved as getSkuType's fallback for skus that are in neither list.
        skuType = payInfo.skuType
        val productId = payInfo.skuId.trim()

        if (!isReady()) {
            trackResult(paymentModel?.order.toString(), paymentModel?.product_id.toString(), 2, -10000, "尚未与谷歌商店建立连接")
            (callback as? PurchaseFlowListener)?.onBillingDisconnected()
            return
        }

        // Queries only the one requested product id.
        val skuList = ArrayList<String>().apply {
            add(productId)
        }
        val skuType = payInfo.skuType
        val params =
            SkuDetailsParams.newBuilder()
                .setType(skuType)
                .setSkusList(skuList).build()

        billingClient.querySkuDetailsAsync(params) { result, skuDetailsList ->
            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {   // 查询到商品
                    // isEmpty() == true holds only for a non-null empty list. A null list goes to
                    // the else branch, where product is null, and the method returns without
                    // calling the callback.
                    if (skuDetailsList?.isEmpty() == true) {
                        trackResult(paymentModel?.order.toString(), paymentModel?.product_id.toString(), 2, -10000, "没有查询到商品")
                        callback.onPurchaseFailed(101, BillingErrors.getErrorMessage(101))
                        ToastUtil.showToastShort(activity.getString(R.string.user_charge_no_goods))
                        Logger.error("查询不到商品，未在谷歌后台配置")
                    } else {
                        // Only the first result is used, since exactly one sku was queried.
                        val product = skuDetailsList?.get(0)
                        if (product == null) {
                            trackResult(paymentModel?.order.toString(), paymentModel?.product_id.toString(), 2, -10000, "查询到商品列表，但列表中商品为空")
                            Logger.info("GpBillingManager", "没有在谷歌控制台查询到商品")
                            return@querySkuDetailsAsync
                        }
                        val obfuscatedAccountId = payInfo.obfuscatedAccountId
                        // Read again from the weak reference because the query is async; if the
                        // activity is gone, no flow starts and the callback is not told.
                        val currentActivity = activityRef?.get()
                        if (currentActivity != null) {
                            startBillingFlow(obfuscatedAccountId, product, currentActivity)
                        }
                    }
                }
                // When the service is unavailable, only an PurchaseFlowListener hears about it.
                // Other listeners get no result.
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                    if (callback is PurchaseFlowListener) {
                        callback.onBillingDisconnected()
                    }
                }
                else -> {
                    // Any other response code goes to the callback with the matching message from
                    // BillingErrors.
                    callback.onPurchaseFailed(result.responseCode, BillingErrors.getErrorMessage(result.responseCode))
                }
            }
        }
    }

    /**
     * 查询已购买但未消费的商品并消费
     */
    fun restoreInAppPurchases() {
        val client = billingClient
        if (!client.isReady) return
        // Only in-app purchases are queried, because subscriptions are acknowledged rather than
        // consumed.
        client.queryPurchasesAsync(BillingClient.SkuType.INAPP) { result, mutableList ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return@queryPurchasesAsync

            for (purchase in mutableList) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // Silent, so consuming these leftovers sends no "callback is empty" event when
                    // no flow is active.
                    consumePurchase(purchase, silent = true)
                }
            }
        }
    }

}
