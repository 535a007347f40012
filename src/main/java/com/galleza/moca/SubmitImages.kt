/*
 * Compresses a batch of images on the caller's thread. Then, on the main dispatcher, it records
 * one send event and sends each compressed image through the message strategy. sourceList is only
 * logged.
 */
package com.galleza.moca

import app.autotrack.log.Logger
import com.galleza.imagepipeline.ImageOptimizer
import com.galleza.moca.track.SendMsgTrack
import com.galleza.moca.util.optimizeEasy
import com.galleza.moca.util.toJson3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun IMMessageListActivity.submitImages(scope: CoroutineScope, uriList: List<String?>, acti: IMMessageListActivity, sourceList: List<String?>) {
    val compressedPaths = try {
        Logger.d("compress ${uriList.toJson3()}".formatLog())
        // A null entry throws at !!, and the catch turns any failure into null. One bad image
        // therefore drops the whole batch.
        uriList.map { ImageOptimizer.instance.optimizeEasy(it!!) }
    } catch (e: Exception) {
        null
    }
    scope.launch(Dispatchers.Main) {
        Logger.d("submit ${sourceList.toJson3()}".formatLog())
        // An empty list or failed compression sends nothing and records no track event.
        if (!compressedPaths.isNullOrEmpty()) {
            SendMsgTrack(IMMessageListActivity.peerIdOf(acti), IMMessageListActivity.fromOf(acti), 3).send()
            compressedPaths.forEach { path ->
                IMMessageListActivity.messageStrategyOf(acti)?.sendImage(
                    path = path,
                    sendCallback = {
                        IMMessageListActivity.refreshInputHint(acti)
                    }
                )
            }
        }
    }
}
