package app.home

/**
 * Dismissible represents a popup or something else that can be dismissed.
 */
interface Dismissible {
    fun dismiss()

    interface DismissListener {
        // Both callbacks have defaults, so implementers override only what they need; onDismiss
        // returns false unless overridden.
        fun onDismissed() {}

        fun onDismiss(): Boolean = false
    }
}
