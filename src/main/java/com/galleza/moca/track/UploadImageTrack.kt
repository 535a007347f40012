/*
 * Quality event describing an uploaded image by category, pixel resolution, byte size, local path
 * and remote url. reportImage builds one from a local file and sends it at once. It reads only the
 * image bounds and the file length, and it sends nothing when the file does not exist.
 */
package com.galleza.moca.track

import android.graphics.BitmapFactory
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType
import java.io.File

@Track(md_etype = LogType.Quality, md_eid = "image_upload_result", isRealTime = false)
class UploadImageTrack(
    val type: Int = 0,
    val resolution: String = "",
    val size: Long = 0,
    val path: String = "",
    val url: String = ""
) : AppTrack() {
    companion object {
        const val TYPE_UNKNOWN = 0
        const val TYPE_PORTRAIT = 1
        const val TYPE_TIMELINE = 2
        const val TYPE_VERIFY = 3

        fun reportImage(type: Int, png: String, url: String) {
            val pngFile = File(png)
            if (!pngFile.exists()) return
            // only read the image bounds, without decoding the pixels
            val option = BitmapFactory.Options()
            option.inJustDecodeBounds = true
            BitmapFactory.decodeFile(png, option)
            // Width and height are joined with an asterisk, so a 1080 by 1920 image gives
            // 1080*1920; a file that cannot be decoded yields -1*-1.
            val resolution = "${option.outWidth}*${option.outHeight}"
            val size = pngFile.length()
            UploadImageTrack(type, resolution, size, png, url).send()
        }
    }
}
