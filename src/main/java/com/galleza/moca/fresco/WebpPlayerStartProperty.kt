/*
 * Wraps one WebpPlayer's animate field as a bound mutable property reference, so callers read or
 * replace its AnimatedDrawable2 through get and set.
 */
package com.galleza.moca.fresco

import app.image.WebpPlayer
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import kotlin.jvm.internal.MutablePropertyReference0Impl

class WebpPlayerStartProperty : MutablePropertyReference0Impl {
    constructor(player: WebpPlayer?) : super(player, WebpPlayer::class.java, "animate", "getAnimate()Lcom/facebook/fresco/animation/drawable/AnimatedDrawable2;", 0)

    override fun get(): Any? {
        // The receiver is cast back to WebpPlayer on each call, so a reference built with a null
        // player throws here.
        return (receiver as WebpPlayer).animate
    }

    override fun set(value: Any?) {
        (receiver as WebpPlayer).animate = value as AnimatedDrawable2
    }
}
