/*
 * Extends VideoView with a center-crop mode and a looping switch. Both depend on the media player
 * being prepared. The prepared listener records the video's size and requests a layout, so
 * onMeasure can crop only after preparation. Before that, and in FIT_CENTER, measuring is left to
 * VideoView.
 */
package com.galleza.moca.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.VideoView

/**
 * A video view that can fill its space: with [ScaleType.CENTER_CROP] it measures to cover the
 * space at the video's aspect ratio, and the parent clips what overflows.
 */
class ScaleVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {

    enum class ScaleType { FIT_CENTER, CENTER_CROP }

    private var scaleType = ScaleType.FIT_CENTER
    private var looping = false
    private var videoWidth = 0
    private var videoHeight = 0

    init {
        setOnPreparedListener { player ->
            player.isLooping = looping
            videoWidth = player.videoWidth
            videoHeight = player.videoHeight
            requestLayout()
        }
    }

    fun setScaleType(type: ScaleType) {
        scaleType = type
        requestLayout()
    }

    fun setVideoUri(context: Context, uri: Uri) {
        setVideoURI(uri)
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A size of 0 means not prepared yet or no video track, and falls back to the default
        // measure.
        if (scaleType != ScaleType.CENTER_CROP || videoWidth <= 0 || videoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val width = getDefaultSize(0, widthMeasureSpec)
        val height = getDefaultSize(0, heightMeasureSpec)
        // The larger factor makes both sides cover the space. E.g. a 1920x1080 video in 1080x1920
        // gives max(0.5625, 1.778) = 1.778, so it measures 3413x1920.
        val scale = maxOf(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
        setMeasuredDimension((videoWidth * scale).toInt(), (videoHeight * scale).toInt())
    }
}
