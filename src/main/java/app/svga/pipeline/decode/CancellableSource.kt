package app.svga.pipeline.decode

import kotlinx.coroutines.CancellableContinuation
import okio.ForwardingSource
import okio.Source

/**
 * A source read on a blocking thread for a coroutine: cancelling the coroutine interrupts that
 * thread, so a blocking read stops. [release] ends the link once decoding is over.
 */
class CancellableSource(continuation: CancellableContinuation<*>, delegate: Source) : ForwardingSource(delegate) {

    /**
     * The building thread is the one interrupted, so build the source on the thread that reads.
     */
    private val thread = Thread.currentThread()

    @Volatile
    private var released = false

    init {
        continuation.invokeOnCancellation {
            // After release the thread may be doing other work, so it is no longer interrupted.
            if (!released) thread.interrupt()
        }
    }

    fun release() {
        released = true
        // Clears an interrupt that came too late to stop a read.
        Thread.interrupted()
    }
}
