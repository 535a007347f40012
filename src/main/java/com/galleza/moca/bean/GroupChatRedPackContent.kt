/*
 * Describes a red packet: the Gson-mapped totals, what the receiver claimed, and separate sender
 * and receiver status codes, which the methods below turn into checks.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 红包
 * status 发送者的红包状态， 0:抢，1：抢完，2：过期的
 * recStatus 接收者的红包状态， 0:没抢过， 1: 已抢
 */
class GroupChatRedPackContent(
        @SerializedName("title")
        val title: String = "",  //红包的titile
        @SerializedName("desc")
        val content: String = "",  //红包的描述

        @SerializedName("golds")
        val golds: Int = -1,  //红包额度
        @SerializedName("num")
        val num: Int = -1,  //红包个数

        @SerializedName("rec_golds")
        val recGolds: Int = -1,  //领取红包所得
        @SerializedName("rec_num")
        val recNum: Int = -1,  //领取红包个数

        @SerializedName("status")
        val status: Int = -1,  //发送者的红包状态，0:抢，1：抢完，2：过期的
        @SerializedName("rec_status")
        val recStatus: Int = -1,  //接收者的红包状态，0:没抢过，1：已抢

        @SerializedName("status_desc")
        val statusContent: String = "",  //状态描述

        @SerializedName("earn_golds")
        val earnGolds: Int = -1
) : ProguardKeep {
    /**
     * True only when recStatus is 1, so both 0 and the default -1 read as not yet claimed.
     */
    fun hasGet(): Boolean = recStatus == 1

    /**
     * Status 1 means every packet has been claimed.
     */
    fun isEmpty(): Boolean = status == 1

    /**
     * Status 2 marks an expired packet.
     */
    fun isPastDue(): Boolean = status == 2

    /**
     * Only status 0 can be claimed; the default -1 passes none of the three status checks.
     */
    fun canGet(): Boolean = status == 0

}
