/*
 * Holds an authorized user's profile, mapped to the JSON keys named in SerializedName; every field
 * but id and nick has a default, and the integer flags are read as booleans below.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 授权用户
 */
data class AccessUser(
        @SerializedName("id") val userId: Int,//用户ID
        @SerializedName("nick") val nick: String, //昵称
        @SerializedName("gender") val gender: Int = 1,  //性别
        @SerializedName("authentication") val authentication: Int = 0, //是否实名认证
        @SerializedName("portrait") val portrait: String = "",//头像
        @SerializedName("birth") val birth: String = "", //生日
        @SerializedName("hometown") val hometown: String = "", //家乡
        @SerializedName("location") val location: String = "",//常居地
        @SerializedName("job") val job: String = "",//职业
        @SerializedName("is_vip") val isVip: Int = 0,// 是否vip
        @SerializedName("vip_expire_time") val vipExpireTime: Long = -1// vip 到期时间
) : ProguardKeep {
    /**
     * Only 1 counts as true; the default 0 or any other value gives false, and isVipMember reads
     * isVip the same way.
     */
    fun isAuthentication(): Boolean = authentication == 1
    fun isVipMember(): Boolean = isVip == 1
}
