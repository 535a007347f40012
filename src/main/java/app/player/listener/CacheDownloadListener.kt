package app.player.listener

import com.quavatro.meelivevideo.VideoEvent

/**
 * Wrap the [VideoEvent.CacheDownloadInfoEventListener] callback into lambda expression at java source code
 * @see VideoEvent.CacheDownloadInfoEventListener
 */
class CacheDownloadListener(val callback: (String?, String?) -> Unit) : VideoEvent.CacheDownloadInfoEventListener {
    /**
     * Forwards both values unchanged, nulls included; the lambda must accept a null type or info.
     */
    override fun OnCacheDownloadInfoEventListener(type: String?, info: String?) {
        callback(type, info)
    }
}
