/*
 * Holds one user photo as an ObjectBox entity that can also be sent inside an Android Parcel.
 * Equality and hashing both use the inherited state plus uid, url, status, pos and key, so equal
 * photos always hash alike. providerUnique reports key as the photo's identity. CREATOR rebuilds
 * instances through the Parcel constructor, so that constructor and writeToParcel must keep one
 * field order.
 */
package com.galleza.moca.repository.entity

import android.os.Parcel
import android.os.Parcelable

import io.objectbox.annotation.Entity

import app.repository.model.UserEntity

@Entity
class UserPhotoEntity() : UserEntity(), Parcelable {
    var url = ""
    var status: Int = 0
    var pos: Int = 0
    var key = ""

    /**
     * A null or any other type is unequal before the parent comparison runs.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is UserPhotoEntity) {
            return false
        }
        return super.equals(other)
                && other.uid == uid
                && other.url == url
                && other.status == status
                && other.pos == pos
                && other.key == key
    }

    /**
     * Each field is folded in with multiplier 31, the same fields equals checks. For example, a
     * parent hash of 1 and a uid of 5 give 36 before url is mixed in.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + uid
        result = 31 * result + url.hashCode()
        result = 31 * result + status
        result = 31 * result + pos
        result = 31 * result + key.hashCode()
        return result
    }

    /**
     * Two photos with the same key give the same identity, even when url or pos differ.
     */
    override fun providerUnique(): String {
        return key
    }

    /**
     * Reads fields in the exact order writeToParcel writes them (url, status, pos, key, id, uid,
     * timestamp, unique). A null string read back becomes "".
     */
    constructor(parcel: Parcel)  : this() {
        url = parcel.readString() ?: ""
        status = parcel.readInt()
        pos = parcel.readInt()
        key = parcel.readString() ?: ""
        id = parcel.readLong()
        uid = parcel.readInt()
        timestamp = parcel.readLong()
        unique = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(status)
        parcel.writeInt(pos)
        parcel.writeString(key)
        parcel.writeLong(id)
        parcel.writeInt(uid)
        parcel.writeLong(timestamp)
        parcel.writeString(unique)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserPhotoEntity> {
        override fun createFromParcel(parcel: Parcel): UserPhotoEntity {
            return UserPhotoEntity(parcel)
        }

        override fun newArray(size: Int): Array<UserPhotoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
