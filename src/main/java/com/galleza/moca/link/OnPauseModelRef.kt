/*
 * Mutable property reference bound to one VideoLinkOne2OneActivity. get returns that activity's
 * model, and set casts the value to VideoLinkOne2OneModel and writes it back to the activity.
 */
package com.galleza.moca.link

import com.galleza.moca.link.model.VideoLinkOne2OneModel
import kotlin.jvm.internal.MutablePropertyReference0Impl

class OnPauseModelRef(receiver: VideoLinkOne2OneActivity) : MutablePropertyReference0Impl(receiver, VideoLinkOne2OneActivity::class.java, "model", "getModel()Lcom/galleza/moca/link/model/VideoLinkOne2OneModel;", 0) {
    override fun get(): Any? = (receiver as VideoLinkOne2OneActivity).model

    /**
     * A value that is not a VideoLinkOne2OneModel fails the cast with an exception.
     */
    override fun set(value: Any?) {
        (receiver as VideoLinkOne2OneActivity).model = value as VideoLinkOne2OneModel
    }
}
