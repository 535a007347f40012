/*
 * Checks that LinkDispatcher turns an event type and its JSON payload into a typed message, and
 * that posting that message delivers it to observers subscribed by class. dispatch only builds the
 * message and post delivers it, so each test calls them in that order. An empty first argument or
 * an unknown type gives null. A dispatcher built with true keeps the latest posted message and
 * hands it to anyone who subscribes later.
 */
package com.galleza.moca.link.model

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Call signalling as it arrives on the long connection: the dispatcher turns each event into its
 * message and hands it to the screens that observe it.
 */
@RunWith(RobolectricTestRunner::class)
class LinkDispatcherTest {

    @Test
    fun incomingCallAndItsCancelReachTheObserver() {
        val dispatcher = LinkDispatcher()
        val received = mutableListOf<LinkMessage>()
        // One subscription covers both classes, so the list at the end shows the order in which
        // the two kinds were posted.
        val subscription = dispatcher
            .observeAny(VideoCallLinkMessage::class.java, VideoCallCancelMessage::class.java)
            .subscribe { received += it }

        // Payload keys are renamed: liveid becomes live and remaining_time becomes timer, and the
        // first argument is kept as event.
        val call = dispatcher.dispatch(
            "s.m", "video.call.info",
            JSONObject("""{"liveid":"L1","slot":2,"remaining_time":60}""")
        ) as VideoCallLinkMessage
        assertEquals("L1", call.live)
        assertEquals(60, call.timer)
        assertEquals("s.m", call.event)
        // Nothing reaches the observer until this post; dispatch alone delivers nothing.
        dispatcher.post(call)

        val cancel = dispatcher.dispatch("s.m", "video.call.cancel", JSONObject("""{"single_end":true}"""))
                as VideoCallCancelMessage
        assertTrue(cancel.singleEnd)
        dispatcher.post(cancel)

        assertEquals(listOf<LinkMessage>(call, cancel), received)
        subscription.unsubscribe()
    }

    @Test
    fun answerRefuseTimeoutAndBalanceNoticesMapToTheirMessages() {
        val dispatcher = LinkDispatcher()
        val empty = JSONObject()
        assertTrue(dispatcher.dispatch("s.m", "video.call.linked", empty) is VideoCallConnectMessage)
        assertTrue(dispatcher.dispatch("s.m", "video.call.reject", empty) is VideoCallRefuseMessage)
        assertTrue(dispatcher.dispatch("s.m", "video.call.timeout", empty) is VideoCallTimeoutMessage)
        // The payload key t is read into duration, here 30.
        val balance = dispatcher.dispatch("s.m", "call.notify.balance", JSONObject("""{"t":30}"""))
        assertEquals(30, (balance as LinkNotifyBalanceMessage).duration)
        // An empty first argument gives null even for a type that maps to a message.
        assertNull(dispatcher.dispatch("", "video.call.info", empty))
        assertNull(dispatcher.dispatch("s.m", "no.such.type", empty))
    }

    @Test
    fun stickyDispatcherReplaysTheLastMessageToALateObserver() {
        val dispatcher = LinkDispatcher(true)
        val first = VideoCallLinkMessage(live = "A")
        val last = VideoCallLinkMessage(live = "B")
        dispatcher.post(first)
        dispatcher.post(last)
        val received = mutableListOf<VideoCallLinkMessage>()
        // The subscription ends as soon as it starts, so only a message replayed during subscribe
        // is received: the latest one, B, and not A.
        dispatcher.observe(VideoCallLinkMessage::class.java).subscribe { received += it }.unsubscribe()
        assertEquals(listOf(last), received)
    }
}
