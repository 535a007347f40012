/*
 * Parcelable pair of cover and url, both defaulting to empty strings. TimelineContent nests it
 * after its video presence flag. writeToParcel writes cover then url, and Creator reads them in
 * that same order, so swapping either side would exchange the two values.
 */
package com.galleza.moca.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * cover can be reassigned after construction, while url stays fixed.
 */
class TimelineVideoContent(var cover: String = "", val url: String = "") : ProguardKeep, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<TimelineVideoContent> {
        override fun createFromParcel(parcel: Parcel): TimelineVideoContent {
            return TimelineVideoContent(
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TimelineVideoContent?> {
            return arrayOfNulls(size)
        }
    }
}
