/*
 * Holds one recommended user's profile, filled by Gson from the snake_case keys named in each
 * SerializedName, and turns it into a short summary line. The age getter derives a value from
 * birth when the stored age is not positive. getDetails builds on that age and picks income or
 * height depending on gender. The companion exposes a single shared empty instance.
 */
package com.galleza.moca.model

import app.date.BirthdayUtils
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 推荐用户 实体
 */
class UserRecommendBean : ProguardKeep {

    companion object {
        /**
         * Created once, so every getEmpty call returns the same object; because its fields are
         * var, a change made through one caller is seen by all others.
         */
        private val EMPTY = UserRecommendBean()

        fun getEmpty() = EMPTY
    }

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("nick")
    var nick = ""

    @SerializedName("portrait")
    var portrait = ""

    @SerializedName("gender")
    var gender: Int = 0

    //0-未认证，1-已认证
    @SerializedName("authentication")
    var authentication: Int = 0

    @SerializedName("description")
    var description: String = ""

    @SerializedName("hometown")
    var hometown: String = ""

    @SerializedName("birth")
    var birth: String = ""

    @SerializedName("location")
    var location: String = ""

    @SerializedName("job")
    var job: String = ""

    @SerializedName("income")
    var incoming: String = ""

    @SerializedName("height")
    var height: String = ""

    @SerializedName("weight")
    var weight: String = ""

    @SerializedName("country_flag")
    var countryFlag: String = ""

    @SerializedName("distance")
    var distance: Float = 0f

    @SerializedName("token")
    var token: String = ""

    @SerializedName("first_video")
    val videoUrl: String? = null

    val gif: String? = null

    // 未设置年龄时由生日推算，生日为空默认18
    var age: Int = 0
        get() {
            // Derivation only runs when the stored value is zero or negative, and any positive
            // value is returned as is. For example, a field of 25 returns 25, while 0 with a blank
            // birth returns 18.
            var age = field

            if (age <= 0) {
                if (birth.isNullOrBlank()) {
                    age = 18
                } else {
                    // The result is never written back to the field, so the date is parsed again
                    // on every read of age.
                    age = BirthdayUtils.getAge(BirthdayUtils.parseDate(birth))
                }
            }

            return age
        }
        private set

    //    是否在线，0：不在线；1：在线
    @SerializedName("is_online_v_2")
    var isOnlineV2: Int = 0

    //    是否在线，0：不在线；1：在线
    @SerializedName("is_online")
    var isOnline: Int = 0

    //    0: 未知；1:近期活跃；2: 今天活跃；3: 数天前活跃
    @SerializedName("online_type")
    var onlineType: Int = 0

    //    是否显示会员标志
    @SerializedName("is_vip")
    var isVip: Int = 0

    //    是否官方账号；0：否；1：是
    @SerializedName("is_official")
    var official: Int = 0

    //    是否打过招呼；0：否；1：是
    @SerializedName("has_greet")
    var hasGreet: Int = 0

    @SerializedName("timbre")
    var timbre : Int = 0

    @SerializedName("expr")
    var expr : String = ""

    @SerializedName("moment")
    var moment : String = ""

    @SerializedName("content")
    var content : String = ""

    /**
     * Only exactly 1 counts as VIP; 0 or any other code gives false.
     */
    fun isVipUser() : Boolean{
        return isVip == 1
    }

    fun getDetails():String{
        // Example: age 25, job "Designer", gender 1 and income "10k" give "25岁｜Designer｜10k". Any
        // gender other than 1 appends height instead of income, and blank parts are skipped
        // without adding a separator.
        val str = StringBuilder("${age}岁")

        if (!job.isNullOrBlank()){
            str.append("｜${job}")
        }

        if (gender == 1){
            if (!incoming.isNullOrBlank()){
                str.append("｜${incoming}")
            }
        }else {
            if (!height.isNullOrBlank()){
                str.append("｜${height}")
            }
        }

        return str.toString()
    }

}
