/*
 * Adapts a Kotlin lambda to Runnable; run simply calls the lambda.
 */
package app.function

class InvokeRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action.invoke()
    }
}
