/*
 * Declares Retrofit endpoints to list, delete and create a user's sound recordings, together with
 * the bodies they send and receive. All three are suspend functions, so they must be called from a
 * coroutine. The two POST calls serialize their parameter object as a JSON body. The list call
 * returns recordings wrapped in ApiRecorderListBean under "sound_recording_list". Deletion targets
 * a single recording by uid plus its bid.
 */
package com.galleza.moca.net

import app.network.base.ApiResponse
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface UploadLoadRecorderService {

    @GET("/api/user/interaction/sound_recording/get")
    suspend fun getRecorderList(@Query("uid") uid: Int,@Query("audit_status") audit_status:String): ApiResponse<ApiRecorderListBean>

    @POST("/api/user/interaction/sound_recording/del")
    @Headers("Content-Type: application/json")
    suspend fun deleteRecorderVoice(@Body param: DeleteRecorderVoiceParam):ApiResponse<*>

    @POST("/api/user/interaction/sound_recording/create")
    @Headers("Content-Type: application/json")
    suspend fun createRecorderVoice(@Body param: RecorderVoiceParam):ApiResponse<*>

    data class ApiRecorderListBean(val uid: Int, @SerializedName("sound_recording_list") val recorderLists: List<RecorderListBean>) : ProguardKeep

    class RecorderListBean : ProguardKeep {
        companion object {
            private val EMPTY = RecorderListBean()
        }

        @SerializedName("bid")
        var bid: Int = 0

        @SerializedName("duration")
        var duration: Float = 0f

        @SerializedName("title")
        var title: String = ""

        @SerializedName("voice_url")
        var voice_url: String = ""

        //    帖子状态，1：未删除；0：已删除
        @SerializedName("status")
        var status: Int = 1

        @SerializedName("greeting_words")
        var words: String = ""

        /**
         * The list is nullable, and equals compares it with ==, so a null list and an empty list
         * make two entries unequal.
         */
        @SerializedName("photos")
        var photos: List<String>? = ArrayList()

        @SerializedName("audit_status")
        var audit_status: Int = 0

        @SerializedName("reason_for_failure")
        var reason_for_failure: Int = 0

        /**
         * Equality covers bid, title, voice_url, words, photos, audit_status and status. Entries
         * that differ only in duration or reason_for_failure count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is RecorderListBean) return false
            return bid == other.bid
                    && title == other.title
                    && voice_url == other.voice_url
                    && words == other.words
                    && photos == other.photos
                    && audit_status == other.audit_status
                    && status == other.status
        }
    }

    data class DeleteRecorderVoiceParam(val uid: Int,val bid:Int) : ProguardKeep
    /**
     * Defaults apply only when an argument is omitted in Kotlin. uid, title and gender have no
     * default, so every call must supply them.
     */
    data class RecorderVoiceParam(
        val uid: Int,
        val voice_url: String? = "",
        val duration: Float? = 0f,
        val title: String,
        val greeting_words: String? = "",
        val photos: List<String>? = mutableListOf(),
        val gender: Int
    ) : ProguardKeep
}
