/*
 * Parcelable timeline payload with optional images, optional video, an int type and text.
 * writeToParcel writes a presence flag (1 or 0) before each nullable field. Creator reads the same
 * sequence back in the same order, so the two methods must change together.
 */
package com.galleza.moca.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.quavatro.ingkee.base.utils.ProguardKeep

class TimelineContent(
    val images: List<TimelineImageContent>? = emptyList(),
    val video: TimelineVideoContent? = TimelineVideoContent(),
    val type: Int = 0,
    val text: String = ""
) : ProguardKeep, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Images are laid out as flag 1, then the count, then each image. For example, two images
        // write 1, 2, url, url, and null writes just 0.
        if (images != null) {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            for (imagesItem in images) {
                imagesItem.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // Video follows the same flag scheme, and its cover and url strings come after flag 1.
        if (video != null) {
            parcel.writeInt(1)
            video.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(type)
        parcel.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<TimelineContent> {
        override fun createFromParcel(parcel: Parcel): TimelineContent {
            // Arguments are evaluated left to right, which matches the write order of images,
            // video, type and text. A null text string in the parcel makes !! throw.
            return TimelineContent(run {
                if (parcel.readInt() != 0) {
                    // The count is read first, and MutableList then calls the image creator that
                    // many times, consuming one url each.
                    MutableList(parcel.readInt()) {
                        TimelineImageContent.CREATOR.createFromParcel(parcel)
                    }
                } else {
                    null
                }
            }, run {
                if (parcel.readInt() != 0) {
                    TimelineVideoContent.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            }, parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TimelineContent?> {
            return arrayOfNulls(size)
        }
    }
}
