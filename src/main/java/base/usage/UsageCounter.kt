package base.usage

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the work in progress that keeps the app from being idle.
 */
object UsageCounter {
    /**
     * There is one count for the whole process; being atomic, any thread may change it without a
     * lock.
     */
    private val count = AtomicInteger(0)

    @JvmStatic
    fun counter(): AtomicInteger = count
}
