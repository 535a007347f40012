/*
 * Keeps purchase records for later lookup across restarts. Each purchase is stored as Gson JSON in
 * the default MMKV under its order id, and the list of order ids is kept under a separate MMKV
 * key. The token-to-order-id map is JSON in a string preference under the key passed in. Both the
 * map and the list are read once at construction and rewritten in full after every change.
 */
package app.billing.purchase

import android.text.TextUtils
import app.base.data.pref.StringPreference
import app.autotrack.log.Logger
import app.billing.purchase.model.PurchaseOrderList
import app.billing.purchase.model.PurchaseTokenMap
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * 记录购买数据
 *
 * 订单数据存在MMKV，token与订单号的对应关系保存到SP中
 */
class PurchaseStorage(private val mDataKey: String) {

    private var orderListKey = "key_order_list"
    /**
     * Must stay declared above orderData and orderList, since their initializers call it and
     * property initializers run in order.
     */
    private val gson = Gson()
    private var orderData: PurchaseTokenMap = loadOrderData()
    var orderList: PurchaseOrderList = loadOrderList()
        private set

    private fun loadOrderData(): PurchaseTokenMap {
        // 再把数据从SP中取出来
        val dataJson = StringPreference.of(mDataKey, "{}").get()

        Logger.d("GpBillingManager:从sp中读取的数据为：$dataJson")

        return parseOrderData(dataJson)

    }

    fun getOrderIdByToken(token: String): String? {
        return orderData.tokens[token]
    }

    private fun loadOrderList(): PurchaseOrderList {
        val json = MMKV.defaultMMKV().decodeString(orderListKey)
        val orderList = gson.fromJson(json, PurchaseOrderList::class.java)
        // Covers both nothing stored yet and a stored list whose orderIds is null.
        return if (orderList?.orderIds == null) {
            PurchaseOrderList(mutableListOf())
        } else {
            orderList
        }
    }

    fun getPurchase(orderId: String): Purchase {
        val json = MMKV.defaultMMKV().decodeString(orderId)
        return parsePurchase(json)
    }

    fun saveOrderIfPresent(purchase: Purchase, orderId: String?) {
        orderId?.run {
            saveOrder(purchase, this)
        }
    }

    fun putToken(token: String, orderId: String?) {
        // Null or empty order ids are ignored; an existing token is overwritten.
        if (!TextUtils.isEmpty(orderId)) {
            orderData.tokens[token] = orderId!!
            persistOrderData()
        }
    }

    /**
     * Rewrites the map even when the token was absent.
     */
    fun removeToken(token: String) {
        orderData.tokens.remove(token)
        persistOrderData()
    }

    fun removeOrder(orderId: String) {
        MMKV.defaultMMKV().remove(orderId)
        orderList.orderIds?.remove(orderId)
        // 再把最新的数据保存到MMKV中
        MMKV.defaultMMKV().encode(orderListKey, gson.toJson(orderList))

    }

    private fun saveOrder(purchase: Purchase, orderId: String) {
        MMKV.defaultMMKV().encode(orderId, serializePurchase(purchase))
        // Saving an already listed id overwrites its JSON but appends the id again.
        orderList.orderIds?.add(orderId)
        // 再把最新的数据保存到MMKV中
        MMKV.defaultMMKV().encode(orderListKey, gson.toJson(orderList))

    }


    private fun writeOrderData(orderData: String) {
        Logger.d("GpBillingManager:保存到sp中的数据为：$orderData")
        StringPreference.of(mDataKey, "{}").set(orderData)
    }

    private fun serializeOrderData(): String = gson.toJson(orderData)

    private fun parseOrderData(orderDataString: String): PurchaseTokenMap = gson.fromJson(orderDataString, PurchaseTokenMap::class.java)

    private fun serializePurchase(purchase: Purchase): String = gson.toJson(purchase)

    private fun parsePurchase(purchaseString: String?): Purchase = gson.fromJson(purchaseString, Purchase::class.java)

    private fun persistOrderData() {
        writeOrderData(serializeOrderData())
    }

}
