/*
 * Swallows every touch event it receives by returning true, with one shared stateless instance in
 * CONSUMER.
 */
package com.galleza.moca.link.view

import android.view.MotionEvent
import android.view.View

class ConsumeTouchListener : View.OnTouchListener {

    companion object {
        val CONSUMER = ConsumeTouchListener()
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return true
    }
}
