/*
 * Parcelable wrapper for one image url, written by TimelineContent as part of its image list. The
 * parcel holds only the url string. createFromParcel reads it back and asserts it is non-null with
 * !!, throwing if it is missing.
 */
package com.galleza.moca.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.quavatro.ingkee.base.utils.ProguardKeep

class TimelineImageContent(val url: String) : ProguardKeep, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<TimelineImageContent> {
        override fun createFromParcel(parcel: Parcel): TimelineImageContent {
            return TimelineImageContent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TimelineImageContent?> {
            return arrayOfNulls(size)
        }
    }
}
