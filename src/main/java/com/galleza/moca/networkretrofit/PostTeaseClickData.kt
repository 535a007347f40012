/*
 * Click payload that serializes the post id as post_id, with fixed event and source names.
 */
package com.galleza.moca.networkretrofit

import com.google.gson.annotations.SerializedName

data class PostTeaseClickData(
    @SerializedName("post_id")
    val id: String,
) : BaseData() {


    companion object {

        const val ev = "ev_chat"
        const val src = "post_recommend"
    }
}
