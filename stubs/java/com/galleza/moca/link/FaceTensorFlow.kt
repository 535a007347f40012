// Stand-in for the native TensorFlow face detector (its model and JNI library are served by no
// registry): the call screen's frame loop runs, no frame is ever seen to hold a face.
package com.galleza.moca.link

class FaceTensorFlow private constructor() {

    /** A camera frame (YUV) and whether it holds a face: [FACE_EXIST] or [FACE_NONE]. */
    fun yuvDetect(frame: ByteArray): Pair<ByteArray, Int> = frame to FACE_NONE

    companion object {
        const val FACE_NONE = 0
        const val FACE_EXIST = 1

        val instance: FaceTensorFlow by lazy { FaceTensorFlow() }
    }
}

/** The detector library's hand-back of one frame's detection (null: no face); the stand-in keeps the last one. */
@Volatile
var lastDetection: String? = null
    private set

fun nativeOnDetection(detection: String?) {
    lastDetection = detection
}
