/*
 * Reports one click event to ClickTracker from a SelteNoParam: type 0 reports an audio chat click,
 * type 1 a video chat click, and any other type reports nothing. execute then launches a coroutine
 * on the main dispatcher of the given scope.
 */
package com.galleza.moca

import app.stat.click.ClickTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sends one click-tracking event for a SelteNoParam, with type selecting the event kind.
 */
class UploadActionBlock(
    private val scope: CoroutineScope,
    private val param: SelteNoParam,
    private val type: Int
) {

    fun execute() {
        try {
            // All six fields of param are passed through unchanged, and an exception thrown by the
            // tracker is caught and dropped, so execute still goes on to the launch.
            when (type) {
                0 -> ClickTracker.clickAudioChat(
                    sceneId = param.sceneId,
                    itemId = param.itemId,
                    position = param.position,
                    behaviorValue = param.behaviorValue,
                    token = param.token,
                    expr = param.expr
                )
                1 -> ClickTracker.clickVideoChat(
                    sceneId = param.sceneId,
                    itemId = param.itemId,
                    position = param.position,
                    behaviorValue = param.behaviorValue,
                    token = param.token,
                    expr = param.expr
                )
            }
        } catch (e: Exception) {
        }
        scope.launch(Dispatchers.Main) {
            // nothing left to do on the main thread
        }
    }

}
