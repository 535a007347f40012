/*
 * Package contents from the award-info response, mapping newsNum and voiceNum to counts.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class PackageBean(
    @SerializedName("newsNum") val freeMsgCount: Int,
    @SerializedName("voiceNum") val freeAudioCount: Int
) : ProguardKeep
