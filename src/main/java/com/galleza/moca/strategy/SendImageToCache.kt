package com.galleza.moca.strategy

import com.galleza.moca.base.CacheComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Saves the image cache on the IO dispatcher, where any exception is caught. The Main launch that
 * follows is queued on the given scope rather than as a child.
 */
fun MessageStrategy.sendImageToCache(scope: CoroutineScope, path: String, width: Int, height: Int, url: String) = scope.launch(Dispatchers.IO) {
    try {
        CacheComponent.imageCache.saveImageCache(path, width, height, url)
    } catch (e: Exception) {
        // caching is best effort, failures are ignored
    }
    scope.launch(Dispatchers.Main) {
        // nothing to update on the main thread
    }
}
