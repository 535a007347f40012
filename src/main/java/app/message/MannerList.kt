/*
 * Gson model for one manner entry, mapping each snake_case JSON key to a field; since every
 * parameter has a default, any key missing from the JSON keeps its zero or empty-string value.
 */
package app.message

import com.google.gson.annotations.SerializedName

data class MannerList(
	@field:SerializedName("id") val id: Int = 0,
	@field:SerializedName("manner") val manner: String = "",
	@field:SerializedName("manner_id") val mannerId: String = "",
	@field:SerializedName("manner_type") val mannerType: Int = 0,
	@field:SerializedName("desc") val desc: String = "",
	@field:SerializedName("args") val args: String = "",
	@field:SerializedName("cv") val cv: String = "",
	@field:SerializedName("priority") val priority: Int = 0,
	@field:SerializedName("status") val status: Int = 0,
	@field:SerializedName("discount") val discount: Int = 0 //折扣
)
