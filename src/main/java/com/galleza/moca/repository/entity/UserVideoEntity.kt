/*
 * Carries a user video's gif, cover and mp4 strings plus a home_display string that defaults to
 * "0", and can be sent as a Parcelable. Unlike the entities above, it has no @Entity annotation.
 * equals and hashCode use the same fields on top of the parent's state, and providerUnique uses
 * cover as the identity. CREATOR builds instances through the Parcel constructor.
 */
package com.galleza.moca.repository.entity

import android.os.Parcel
import android.os.Parcelable

import app.repository.model.UserEntity

class UserVideoEntity(): UserEntity(), Parcelable {
    @JvmField
    var gif: String = ""
    @JvmField
    var cover: String = ""
    @JvmField
    var mp4: String = ""
    @JvmField
    var home_display: String = "0"

    override fun equals(other: Any?): Boolean {
        if (other !is UserVideoEntity) {
            return false
        }
        return super.equals(other)
                && other.uid == uid
                && other.gif == gif
                && other.cover == cover
                && other.mp4 == mp4
                && other.home_display == home_display
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + uid
        result = 31 * result + gif.hashCode()
        result = 31 * result + cover.hashCode()
        result = 31 * result + mp4.hashCode()
        result = 31 * result + home_display.hashCode()
        return result
    }

    /**
     * Two videos with the same cover share an identity, even if their mp4 differs.
     */
    override fun providerUnique(): String {
        return cover
    }

    /**
     * Writes nothing when the parcel is null. The order gif, cover, mp4, home_display, id, uid,
     * timestamp, unique must match the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(gif)
        parcel?.writeString(cover)
        parcel?.writeString(mp4)
        parcel?.writeString(home_display)
        parcel?.writeLong(id)
        parcel?.writeInt(uid)
        parcel?.writeLong(timestamp)
        parcel?.writeString(unique)
    }

    /**
     * A null string read back becomes "", so home_display can end up "" rather than its default
     * "0".
     */
    constructor(parcel: Parcel)  : this() {
        gif = parcel.readString() ?: ""
        cover = parcel.readString() ?: ""
        mp4 = parcel.readString() ?: ""
        home_display = parcel.readString() ?: ""
        id = parcel.readLong()
        uid = parcel.readInt()
        timestamp = parcel.readLong()
        unique = parcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserVideoEntity> {
        override fun createFromParcel(parcel: Parcel): UserVideoEntity {
            return UserVideoEntity(parcel)
        }

        override fun newArray(size: Int): Array<UserVideoEntity?> {
            return arrayOfNulls(size)
        }
    }


}
