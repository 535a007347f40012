/*
 * Sends local files to upload endpoints through RetrofitManager, one file at a time or as a
 * sequential batch. Each constant carries a relative url and a fixed param map, sent with a host
 * string that is the same for every constant. The batch methods add up all file sizes first, then
 * launch in the given scope on Dispatchers.IO. Each upload's completion callback stores the result
 * and starts the next file until all files are done or one fails. Counters shared by the callback
 * and the progress listener turn each file's progress into a running total.
 */
package com.galleza.moca.networkretrofit

import i.j.d.network.UploadResult
import com.cynorex.network.RetrofitManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

enum class UploadType(private val url: String, private val param: Map<String, String> = emptyMap()) {

    IMAGE("upload/image"),
    /**
     * VOICE is the only constant with extra params; IMAGE and VIDEO send an empty map.
     */
    VOICE("upload/voice", mapOf("sufix" to "mp3")),
    VIDEO("upload/media");

    val host: String = "Upload_HOST"

    /**
     * Uses this constant's url and param; uploadMultiFile calls it to chain each next file.
     */
    internal fun uploadNext(
        path: String,
        callback: ((UploadResult) -> Unit),
        listener: ((Long, Long, Float, Long) -> Unit)?
    ) {
        RetrofitManager.uploadAsync(
            host,
            url,
            param,
            File(path),
            callback,
            listener
        )
    }

    // The media type in "second" picks the upload url and the extra params
    internal fun uploadNextMedia(
        media: Pair<String, String>,
        callback: ((UploadResult) -> Unit),
        listener: ((Long, Long, Float, Long) -> Unit)?
    ) {
        // The url and the params are picked by separate checks: "image" gets the IMAGE url, and
        // any other value, such as "audio", gets the VIDEO url. Both choices for params are empty
        // maps, so no params are sent.
        RetrofitManager.uploadAsync(
            host,
            if (media.second == "image") IMAGE.url else VIDEO.url,
            if (media.second == "video") VIDEO.param else IMAGE.param,
            File(media.first),
            callback,
            listener
        )
    }

    /**
     * Public single-file upload with the same arguments as uploadNext; the progress listener
     * defaults to null.
     */
    fun uploadAsync(
        path: String,
        onRequestBack: ((UploadResult) -> Unit),
        listener: ((Long, Long, Float, Long) -> Unit)? = null
    ) {
        RetrofitManager.uploadAsync(
            host,
            url,
            param,
            File(path),
            onRequestBack,
            listener
        )
    }

    /**
     * paths must not be empty, because the first upload reads paths[0].
     */
    fun uploadMultiFile(
        onRequestBack: (List<UploadResult>) -> Unit,
        listener: ((Long, Long, Float, Long) -> Unit)?,
        paths: Array<String>,
        coroutineScope: CoroutineScope = MainScope()
    ): Job = coroutineScope.launch(Dispatchers.IO) {

        val resultArray = arrayListOf<UploadResult>()

        // Starts at -1 so that each pre-increment gives the index of the file being uploaded,
        // beginning at 0.
        var index = -1

        var totalLength = 0L

        // If every file has length 0, the Float division in the listener gives NaN.
        paths.forEach {
            totalLength += File(it).length()
        }

        var totalSum = 0L
        // lastSum is how much of the current file has already been counted. Example: file A of 100
        // bytes reports 40 and then 100, adding 40 and then 60; after the reset, file B reporting
        // 30 makes the total 130.
        var lastSum = 0L

        // Turns the progress of the current file into progress over all files
        val totalListener: (Long, Long, Float, Long) -> Unit = { length, maxLength, pec, speed ->
            totalSum += (length - lastSum)
            val percent = totalSum.toFloat() / totalLength.toFloat() * 100.toFloat()
            lastSum = length
            listener?.invoke(totalSum, totalLength, percent, speed)
        }

        // Uploads the files one after another and stops at the first failure
        val callback = object : ((UploadResult) -> Unit) {

            override fun invoke(result: UploadResult) {
                resultArray.add(result)

                // After a failure, the list ends with that failed result and the remaining files
                // are never tried.
                if (resultArray.size == paths.size || !result.isSuccess) {
                    onRequestBack.invoke(resultArray)
                } else {
                    uploadNext(paths[++index], this, totalListener)
                    // Resets the baseline so the next file's progress counts from zero.
                    lastSum = 0L
                }
            }
        }

        uploadNext(paths[++index], callback, totalListener)
    }

    /**
     * Works the same way as uploadMultiFile, except that the path is each pair's first value and
     * uploadNextMedia chooses the url from the type.
     */
    fun uploadMultiImageAndVideo(
        onRequestBack: (List<UploadResult>) -> Unit,
        listener: ((Long, Long, Float, Long) -> Unit)?,
        medias: Array<Pair<String, String>>,
        coroutineScope: CoroutineScope = MainScope()
    ): Job = coroutineScope.launch(Dispatchers.IO) {

        val resultArray = arrayListOf<UploadResult>()

        var index = -1

        var totalLength = 0L

        medias.forEach {
            totalLength += File(it.first).length()
        }

        var totalSum = 0L
        var lastSum = 0L

        // Turns the progress of the current file into progress over all files
        val totalListener: (Long, Long, Float, Long) -> Unit = { length, maxLength, pec, speed ->
            totalSum += (length - lastSum)
            val percent = totalSum.toFloat() / totalLength.toFloat() * 100.toFloat()
            lastSum = length
            listener?.invoke(totalSum, totalLength, percent, speed)
        }

        // Uploads the media one after another and stops at the first failure
        val callback = object : ((UploadResult) -> Unit) {

            override fun invoke(result: UploadResult) {
                resultArray.add(result)

                if (resultArray.size == medias.size || !result.isSuccess) {
                    onRequestBack.invoke(resultArray)
                } else {
                    uploadNextMedia(medias[++index], this, totalListener)
                    lastSum = 0L
                }
            }
        }

        uploadNextMedia(medias[++index], callback, totalListener)
    }

    /**
     * Returns RetrofitManager's result directly instead of passing it to a callback.
     */
    fun uploadSync(
        path: String,
        listener: ((Long, Long, Float, Long) -> Unit)? = null
    ): UploadResult {
        return RetrofitManager.uploadSync(
            host,
            url,
            param,
            File(path),
            listener
        )
    }

}
