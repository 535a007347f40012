package lib.net.response

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Handlers that see every answer that did not succeed; one that returns true has taken it.
 */
object ResponseHub {
    /**
     * CopyOnWriteArrayList lets handlers be added or removed while an answer is handed round, with
     * no ConcurrentModificationException.
     */
    val handlers: MutableList<(Any?) -> Boolean> = CopyOnWriteArrayList()
}
