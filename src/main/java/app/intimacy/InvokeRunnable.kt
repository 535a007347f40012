/*
 * Adapts a Kotlin lambda to Runnable; run discards the lambda's result.
 */
package app.intimacy

class InvokeRunnable(
    @JvmField val action: () -> Any?
) : Runnable {

    override fun run() {
        action.invoke()
    }
}
