package com.galleza.moca.fresco

import app.image.WebpPlayer
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Same binding as the start property: a mutable reference to WebpPlayer.animate, read and written
 * through the receiver.
 */
class WebpPlayerStopProperty : MutablePropertyReference0Impl {
    constructor(player: WebpPlayer?) : super(player, WebpPlayer::class.java, "animate", "getAnimate()Lcom/facebook/fresco/animation/drawable/AnimatedDrawable2;", 0)

    override fun get(): Any? {
        return (receiver as WebpPlayer).animate
    }

    /**
     * animate can't be cleared: a null or any non-AnimatedDrawable2 value fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as WebpPlayer).animate = value as AnimatedDrawable2
    }
}
