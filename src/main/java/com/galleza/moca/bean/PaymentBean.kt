/*
 * Describes one payment item with counts, prices, product id, description and currency; keys
 * without @SerializedName match property names.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Only id lacks a default. payMoney is a Double while originMoney is an Int, and currency falls
 * back to "INR".
 */
class PaymentBean(
    val id: Int,
    val num: Int = 0,
    @SerializedName("buck_id")
    val buckId: Int = 0,
    @SerializedName("sys_num")
    val sysNum: Int = 0,
    @SerializedName("pay_money")
    val payMoney: Double = 0.0,
    @SerializedName("origin_money")
    val originMoney: Int = 0,
    @SerializedName("product_id")
    val productId: String = "",
    val desc: String = "",
    val pid: Int = 0,
    val type: Int = 0,
    val worthWhile: Int = 0,
    val currency: String = "INR"
) : ProguardKeep
