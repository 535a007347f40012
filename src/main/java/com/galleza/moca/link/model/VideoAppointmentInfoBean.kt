/*
 * Holds one video appointment entry that Gson reads from the status, uid, user, video, cover,
 * price and age keys. It is Parcelable so Android components can pass it between them. equals,
 * hashCode and toString are written by hand over those same seven fields, so beans with matching
 * fields compare equal and hash alike. writeToParcel writes the fields in a fixed order, and the
 * nested creator reads them back in that same order.
 */
package com.galleza.moca.link.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.common.plugin.model.UserModel

/**
 * Integer fields default to -1, text fields default to an empty string, and user defaults to
 * UserModel.EMPTY when the constructor is called without them.
 */
class VideoAppointmentInfoBean(
    /**
     * 预约视频状态
     */
    @SerializedName("status")
    val status: Int = -1,
    /**
     * 预约视频用户id
     */
    @SerializedName("uid")
    val userId: Int = -1,
    /**
     * 预约视频用户信息
     */
    @SerializedName("user")
    val user: UserModel = UserModel.EMPTY,
    /**
     * 预约视频链接
     */
    @SerializedName("video")
    val video: String = "",
    /**
     * 预约视频封面链接
     */
    @SerializedName("cover")
    val cover: String = "",
    /**
     * 预约视频收费金额
     */
    @SerializedName("price")
    val price: Int = -1,
    /**
     * 预约视频用户年龄
     */
    @SerializedName("age")
    val age: Int = -1
) : Parcelable {
    /**
     * Returns false at the first field that differs, checking in declaration order, and an object
     * of any other class never matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoAppointmentInfoBean) return false

        if (status != other.status) return false
        if (userId != other.userId) return false
        if (user != other.user) return false
        if (video != other.video) return false
        if (cover != other.cover) return false
        if (price != other.price) return false
        if (age != other.age) return false

        return true
    }

    /**
     * Combines the fields in the same order as equals, using multiplier 31. For example, status 1
     * and userId 2 give 1*31+2 = 33 before user is mixed in.
     */
    override fun hashCode(): Int {
        var result = status
        result = 31 * result + userId
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (video?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + price
        result = 31 * result + age
        return result
    }

    override fun toString(): String {
        return "VideoAppointmentInfoBean(status=$status, userId=$userId, user=$user, video=$video, cover=$cover, price=$price, age=$age)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields go out as int, int, parcelable, string, string, int, int. Reordering this side
     * without createFromParcel would shift every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeInt(userId)
        parcel.writeParcelable(user, flags)
        parcel.writeString(video)
        parcel.writeString(cover)
        parcel.writeInt(price)
        parcel.writeInt(age)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoAppointmentInfoBean> = AppointmentInfoCreator()
    }

    class AppointmentInfoCreator : Parcelable.Creator<VideoAppointmentInfoBean> {
        /**
         * user is read with this class's class loader so its Parcelable class can be resolved.
         */
        override fun createFromParcel(parcel: Parcel): VideoAppointmentInfoBean {
            return VideoAppointmentInfoBean(
                status = parcel.readInt(),
                userId = parcel.readInt(),
                user = parcel.readParcelable(VideoAppointmentInfoBean::class.java.classLoader),
                video = parcel.readString(),
                cover = parcel.readString(),
                price = parcel.readInt(),
                age = parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<VideoAppointmentInfoBean?> {
            return arrayOfNulls(size)
        }

    }
}
