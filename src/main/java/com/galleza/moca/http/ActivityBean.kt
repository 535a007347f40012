/*
 * Describes a picture with a target URL and a close flag. Gson reads it from JSON, and it passes
 * between Android components as a Parcelable, so writeToParcel and createFromParcel must keep the
 * same field order.
 */
package com.galleza.moca.http

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ActivityBean(
        @SerializedName("pic")
        val pic: String?,
        @SerializedName("jmp_url")
        val jumpUrl: String?,
        @SerializedName("can_close")
        val canClose: Int
) : ProguardKeep, Parcelable {

    /**
     * True only when can_close is exactly 1.
     */
    fun canClose(): Boolean {
        return canClose == 1
    }

    /**
     * Writes pic, then jumpUrl, then canClose; createFromParcel reads them back in this exact
     * sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pic)
        parcel.writeString(jumpUrl)
        parcel.writeInt(canClose)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivityBean> {
        override fun createFromParcel(parcel: Parcel): ActivityBean {
            // Null strings written by writeString come back as null, which the nullable fields
            // accept.
            return ActivityBean(parcel.readString(), parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ActivityBean?> {
            return arrayOfNulls(size)
        }
    }
}
