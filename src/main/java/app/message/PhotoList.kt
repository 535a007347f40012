/*
 * Gson model holding the photo_info array as an optional PhotoBean list.
 */
package app.message

import com.galleza.moca.bean.PhotoBean
import com.google.gson.annotations.SerializedName

data class PhotoList(
	@SerializedName("photo_info") var photoLists: List<PhotoBean>? = null
)
