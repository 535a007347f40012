package app.video

import app.autotrack.log.Logger
import sdk.app.common.framework.base.file.FileUtils
import com.galleza.moca.video.VideoThumbnails
import com.quavatro.meelivevideo.VideoEffect

/**
 * Generates video thumbnails.
 */
object ThumbnailGenerator {
/**
 * Optimizes the MP4 into a sibling file, extracts its first frame as a JPEG, and returns both
 * paths; any failure propagates to the caller.
 */
fun createThumbnails(videoPath: String): VideoThumbnails {
    // Every case-insensitive ".mp4" becomes "_optimize.mp4" ("clip.MP4" becomes
    // "clip_optimize.mp4"); without one, the suffix is appended.
    val videoOptimizeFile = videoPath.replace(".mp4", "_optimize.mp4", ignoreCase = true)
        .let { if (it == videoPath) "${videoPath}_optimize.mp4" else it }
    // Clears output left by an earlier run.
    FileUtils.deleteFile(videoOptimizeFile)
    val videoThumbnailsFile = videoPath.replace(".mp4", ".jpg", ignoreCase = true)
        .let { if (it == videoPath) "$videoPath.jpg" else it }
    try {
        VideoEffect.optimizeMP4File(videoPath, videoOptimizeFile)
        val duration = VideoEffect.getVideoDuration(videoOptimizeFile)
        val videoWidth = VideoEffect.getVideoWidth(videoOptimizeFile)
        val videoHeight = VideoEffect.getVideoHeight(videoOptimizeFile)
        // Caps width at 324 and scales height to match, so 1080x1920 gives 324x576; a zero width
        // throws ArithmeticException.
        val width = if (videoWidth <= 324) videoWidth else 324
        val height = videoHeight * width / videoWidth
        Logger.info("VideoThumbnails, video meta:[$duration, $videoWidth x $videoHeight], gif size = $width x $height")
        VideoEffect.obtainVideoFirstFrame(videoOptimizeFile, videoThumbnailsFile)
    } catch (error: Exception) {
        throw error
    }
    return VideoThumbnails(videoOptimizeFile, videoThumbnailsFile)
}
}
