package com.galleza.svgaplayer.request

import android.content.Context
import android.view.View
import app.svga.pipeline.result.ResultMetadata

/** An SVGA animation to load ([data]: an asset/file/web Uri or address) and the view it goes to. */
class SVGARequest private constructor(
    val context: Context,
    val data: Any?,
    val target: View?
) {

    /** Tells how a request goes; every event is optional. */
    interface Listener {
        fun onStart(request: SVGARequest) {}
        fun onCancel(request: SVGARequest) {}
        fun onSuccess(request: SVGARequest, metadata: ResultMetadata.Info) {}
        fun onError(request: SVGARequest, throwable: Throwable) {}
    }

    /**
     * Data and target stay null unless set.
     */
    class Builder(context: Context) {

        /**
         * The application context outlives any activity, so a request doesn't hold one. The given
         * context is used only when it has no application context.
         */
        private val context = context.applicationContext ?: context
        private var data: Any? = null
        private var target: View? = null

        fun data(data: Any?) = apply { this.data = data }

        fun target(view: View?) = apply { this.target = view }

        fun build() = SVGARequest(context, data, target)
    }
}
