package com.galleza.svgaplayer.memory

/**
 * The request behind a view: stopped when the view leaves its window, started again when it
 * returns.
 */
interface ViewTargetRequestDelegate {
    /**
     * Runs the request again once the view is back in a window.
     */
    fun restart()

    fun dispose()
}
