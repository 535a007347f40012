package com.galleza.moca.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.lifecycle.MediatorLiveData
import app.api.VideoApi
import app.ui.toast.ToastUtil
import com.galleza.moca.http.DelParams
import com.galleza.moca.http.QueryParams
import com.galleza.moca.http.VideoAddParams
import com.galleza.moca.http.VideoData
import com.galleza.moca.http.VideoParams
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wraps the video endpoints of VideoApi through RetrofitManager and keeps hasVideos in step with
 * the last successful query.
 */
object VideoUtils {
    val hasVideos = MediatorLiveData<Boolean>()

    /**
     * Sends one video. Type 0 marks it for home display, and the type is also sent as its
     * position. The callback runs only on code 0, but the server message is toasted either way.
     */
    fun addVideo(uid: Int, cover: String, mp4: String, type: Int, success: () -> Unit) {
        val list = ArrayList<VideoData>()
        val videoData = VideoData("",
            cover = cover,
            mp4 = mp4,
            home_display = if (type == 0) 1 else 0,
            pos = type)
        list.add(videoData)

        RetrofitManager.request(VideoApi::class.java, call = {
            it.addVideo(VideoAddParams(uid = uid, videos = list))
        }, onResult = {
            if (it?.code == 0) {
                success()
            }
            ToastUtil.showToastShort(it?.message)
        })
    }

    /**
     * Calls success only on code 0; the message toast appears on any result.
     */
    fun delVideo(uid: Int, pos: Int, success: () -> Unit) {
        RetrofitManager.request(VideoApi::class.java, call = {
            it.deleteVideo(DelParams(uid = uid, pos = pos))
        }, onResult = {
            if (it?.code == 0) {
                success()
            }
            ToastUtil.showToastShort(it?.message)
        })
    }

    /**
     * Reads a key frame near the start of the video on the IO dispatcher. It returns null when no
     * frame is found; errors from setDataSource propagate to the caller.
     */
    suspend fun getVideoCover(path: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(path, HashMap())
            mediaMetadataRetriever.getFrameAtTime(1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        }
    }

    /**
     * Success here is judged by the error field. On success it posts whether the list is non-empty
     * (null counts as empty) and passes the result on. Otherwise it only shows errorMsg.
     */
    fun queryVideo(tid: Int, call: (VideoParams) -> Unit) {
        RetrofitManager.request(VideoApi::class.java, call = {
            it.getVideo(QueryParams(tid = tid))
        }, onResult = {
            if (it?.error == 0) {
                // postValue allows the update from whatever thread onResult runs on.
                hasVideos.postValue((it.videos?.size ?: 0) > 0)
                call(it)
            } else {
                ToastUtil.showToastShort(it?.errorMsg)
            }
        })
    }
}
