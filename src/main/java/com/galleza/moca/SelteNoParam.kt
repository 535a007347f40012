/*
 * Carries scene, item, position, behavior value, token and expr between Android components as a
 * Parcelable. The parcel is read back by position, so writeToParcel and ParamCreator must keep the
 * same field order and types. Changing one without the other shifts every later field.
 */
package com.galleza.moca

import android.os.Parcel
import android.os.Parcelable
import com.quavatro.ingkee.base.utils.ProguardKeep

data class SelteNoParam(
    val sceneId: String = "",
    val itemId: String = "",
    val position: Int = 0,
    val behaviorValue: String = "{}",
    val token: String = "",
    val expr: String = ""
) : ProguardKeep, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(sceneId)
            writeString(itemId)
            writeInt(position)
            writeString(behaviorValue)
            writeString(token)
            writeString(expr)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelteNoParam> = ParamCreator()
    }

    class ParamCreator : Parcelable.Creator<SelteNoParam> {
        override fun createFromParcel(source: Parcel): SelteNoParam {
            return SelteNoParam(
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SelteNoParam?> {
            return arrayOfNulls(size)
        }
    }
}
