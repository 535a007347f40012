package com.galleza.moca.video

/**
 * What ThumbnailGenerator.createThumbnails makes of a recorded video: the optimized video and its
 * first-frame cover, both as file paths.
 */
data class VideoThumbnails(val videoPath: String, val coverPath: String)
