package com.galleza.moca.http

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class ImRequestQueue {

    /**
     * The channel is unlimited, so send never suspends on capacity and requests are never dropped
     * for lack of room.
     */
    private var requests: Channel<() -> Job> = Channel(Channel.UNLIMITED)

    init {

        GlobalScope.launch(Dispatchers.IO) {
            // 按顺序逐个执行请求，上一个结束后再执行下一个
            for (request in requests) {
                // Each request is started, then awaited before the next one is taken, so only one
                // runs at a time in the order received.
                request().join()
            }
            requests.close()
        }
    }

    fun addRequest(
            request: () -> Job) {

        // Sending is done directly on the caller's thread, so requests are enqueued in call order.
        // This check is only a guard: sending after the channel closes would fail.
        if (!requests.isClosedForSend) {
            requests.trySend(request)
        }
    }
}
