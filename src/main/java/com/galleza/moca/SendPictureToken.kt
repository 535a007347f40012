/*
 * Compresses one image synchronously on the caller's thread. Then, on the main dispatcher, it
 * records a send event and sends the image through the activity's message strategy, refreshing the
 * input hint when sending calls back.
 */
package com.galleza.moca

import com.galleza.imagepipeline.ImageOptimizer
import com.galleza.moca.track.SendMsgTrack
import com.galleza.moca.util.optimizeEasy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun IMMessageListActivity.sendPictureToken(scope: CoroutineScope, uri: String, acti: IMMessageListActivity, useFallback: String) {
    val compressedPath = try {
        ImageOptimizer.instance.optimizeEasy(uri)
    } catch (e: Exception) {
        // If compression fails, the image is still sent, using the useFallback path.
        null
    }
    scope.launch(Dispatchers.Main) {
        SendMsgTrack(IMMessageListActivity.peerIdOf(acti), IMMessageListActivity.fromOf(acti), 3).send()
        // If there is no strategy, nothing is sent, although the track event has already fired.
        IMMessageListActivity.messageStrategyOf(acti)?.sendImage(
            path = compressedPath ?: useFallback,
            sendCallback = {
                IMMessageListActivity.refreshInputHint(acti)
            }
        )
    }
}
