/*
 * Wraps a Fresco animation backend so the delegate reports a fixed loop count, while all other
 * calls go to the wrapped backend.
 */
package app.image

import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegate

class LoopCountBackend<T : AnimationBackend>(
    backend: T,
    @JvmField val loopCount: Int
) : AnimationBackendDelegate<T>(backend) {

    override fun getLoopCount(): Int {
        return loopCount
    }
}
