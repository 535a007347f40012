/*
 * Holds one media entry, a type and a URL, and makes it Parcelable so a list of entries can be
 * passed to another screen. The parcel format is an int followed by a string, and a null string is
 * read back as an empty URL.
 */
package com.galleza.moca

import android.os.Parcel
import android.os.Parcelable

class UserInfoConfigs() : Parcelable {
    var type = 0
    var url = ""

    constructor(parcel: Parcel) : this() {
        // The read order must match writeToParcel, which writes the type first and then the url.
        type = parcel.readInt()
        url = parcel.readString() ?: ""
    }

    override fun equals(other: Any?): Boolean {
        return if (other !is UserInfoConfigs) {
            false
        } else {
            super.equals(other) && other.type == this.type && other.url == this.url
        }
    }

    override fun hashCode(): Int {
        // Folds type and the url hash into the superclass hash, multiplying by 31 at each step.
        var result = super.hashCode()
        result = 31 * result + type
        result = 31 * result + url.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeInt(type)
        parcel?.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfoConfigs> {
        override fun createFromParcel(parcel: Parcel): UserInfoConfigs {
            return UserInfoConfigs(parcel)
        }

        override fun newArray(size: Int): Array<UserInfoConfigs?> {
            return arrayOfNulls(size)
        }
    }
}
