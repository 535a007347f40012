/*
 * Models one user timeline post that ObjectBox persists, with content stored as a String through
 * TimelineContentConverter, and that can be passed on as a Parcelable. equals compares uid,
 * postId, the like, comment and visit counts and city on top of the parent's state. hashCode uses
 * only uid and postId, a subset, so equal posts hash alike. writeToParcel and CREATOR must agree
 * on one field order, led by an int flag that says whether content follows.
 */
package com.galleza.moca.repository.entity

import android.os.Parcel
import android.os.Parcelable

import com.galleza.moca.util.MediaType
import com.quavatro.ingkee.base.utils.ProguardKeep

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity

import app.repository.model.UserEntity

@Entity
class UserTimelineEntity(
        @Convert(converter = TimelineContentConverter::class, dbType = String::class)
        var content: TimelineContent? = null,
        var postId: String = "", //ID
        var createTime: Long = 0L,
        var likeNum: Int = 0,
        var visitCount: Int = 0,
        var city: String = "",
        var commentNum: Int = 0,
        var likeStatus: Int = 0,
        var isDel: Int = 0
) : UserEntity(), Cloneable, Parcelable, ProguardKeep {

    /**
     * Object.clone makes a shallow copy, so the clone shares the same content object as the
     * original.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is UserTimelineEntity) {
            return false
        }
        return super.equals(other)
                && other.uid == uid
                && other.postId == postId
                && other.likeStatus == likeStatus
                && other.likeNum == likeNum
                && other.commentNum == commentNum
                && other.visitCount == visitCount
                && other.city == city
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + uid
        result = 31 * result + postId.hashCode()
        return result
    }

    /**
     * Null content gives false, because a null type never equals an ordinal; isImage behaves the
     * same way.
     */
    fun isVideo(): Boolean {
        return content?.type == MediaType.VIDEO.ordinal
    }
    fun isImage(): Boolean {
        return content?.type == MediaType.IMAGE.ordinal
    }

    /**
     * For uid 7 and postId "p1" the key is "7:p1".
     */
    override fun providerUnique(): String = uid.toString() + ":" + postId

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 followed by the content's own fields, or 0 alone, so the reader knows whether
        // to parse content.
        if (content != null) {
            parcel.writeInt(1)
            content?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(postId)
        parcel.writeLong(createTime)
        parcel.writeInt(likeNum)
        parcel.writeInt(visitCount)
        parcel.writeString(city)
        parcel.writeInt(commentNum)
        parcel.writeInt(likeStatus)
        parcel.writeInt(isDel)
        parcel.writeInt(uid)
    }

    companion object CREATOR : Parcelable.Creator<UserTimelineEntity> {
        override fun createFromParcel(parcel: Parcel): UserTimelineEntity {
            // Named arguments are evaluated in the order written, so the reads follow the write
            // order. uid is read last inside apply because it is written last and is not a
            // constructor parameter.
            return UserTimelineEntity(
                    content = if (parcel.readInt() != 0) TimelineContent.CREATOR.createFromParcel(parcel) else null,
                    postId = parcel.readString() ?: "",
                    createTime = parcel.readLong(),
                    likeNum = parcel.readInt(),
                    visitCount = parcel.readInt(),
                    city = parcel.readString() ?: "",
                    commentNum = parcel.readInt(),
                    likeStatus = parcel.readInt(),
                    isDel = parcel.readInt()
            ).apply { uid = parcel.readInt() }
        }

        override fun newArray(size: Int): Array<UserTimelineEntity?> {
            return arrayOfNulls(size)
        }
    }
}
