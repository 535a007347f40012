/*
 * Response body of the award-info request: an obtained flag and optional package contents.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiNewUserPackageBean(
    @SerializedName("obtained") val obtained: Boolean,
    @SerializedName("packageBean") val packageBean: PackageBean?
) : ProguardKeep
