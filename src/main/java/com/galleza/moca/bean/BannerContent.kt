/*
 * Describes one banner entry and implements Parcelable by hand: writeToParcel writes the five
 * fields in order, and BannerContentCreator, exposed as CREATOR, reads them back in that same
 * order.
 */
package com.galleza.moca.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 *描述：banner内容bean
 */
data class BannerContent(
        val name: String? = "",                             // 名称
        var pic: String? = "",                              // 图片
        val jmp_url: String = "",                           // 跳转链接
        val id: Int = 0,                                    // id
        @SerializedName("can_close") val enableClose: Int = 0           // 是否可关闭
) : ProguardKeep, Parcelable {
    /**
     * Parcel reads values by position, so this order must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(pic)
        parcel.writeString(jmp_url)
        parcel.writeInt(id)
        parcel.writeInt(enableClose)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's unparceling requires.
         */
        @JvmField
        val CREATOR : Parcelable.Creator<BannerContent> = BannerContentCreator()
    }

    class BannerContentCreator : Parcelable.Creator<BannerContent>{
        override fun newArray(size: Int): Array<BannerContent?>  = arrayOfNulls(size)

        /**
         * The non-null jmp_url property takes the third string read through !!.
         */
        override fun createFromParcel(parcel: Parcel): BannerContent = BannerContent(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
        )
    }
}
