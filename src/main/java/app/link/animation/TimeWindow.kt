package app.link.animation

/**
 * A time range for controlling animation.
 */
class TimeWindow(private val start: Long) {
    /**
     * Gives 0 at start and 1 after one duration, goes negative before start, and grows past 1
     * after the end. A duration of zero gives infinity or NaN.
     */
    fun progress(now: Long, duration: Long) = (now - start).toFloat() / duration

    /**
     * The comparison is strict, so the window has not started when now equals start.
     */
    fun hasStarted(now: Long) = now > start

    /**
     * The window counts as complete only once progress exceeds 1, so at exactly one duration it is
     * still running.
     */
    fun isComplete(now: Long, duration: Long) = progress(now, duration) > 1
}
