package chat.emotion

/**
 * run does nothing, so scheduling this task has no effect.
 */
class ListUpdateTask : Runnable {

    lateinit var holder: CallbackHolder

    override fun run() {
    }
}
