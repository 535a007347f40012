package app.callback

import i.u.a.b.a.j_2
import i.u.a.b.d.c

/**
 * Adapts a Kotlin lambda to the c interface by forwarding every call to it.
 */
class ActionConsumer(@JvmField val callback: (j_2) -> Unit) : c {
    override fun f(any: j_2) {
        callback(any)
    }
}
