/*
 * Delays a task by a fixed time and replaces any task still waiting, so a burst of schedule calls
 * runs only the last one.
 */
package net.garmeren.throttle;

import net.garmeren.util.CoreUtils;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

//用于延时执行，取消未执行任务
public class Debouncer {

    public final ScheduledExecutorService executor;
    public final int delay;
    public final TimeUnit unit;


    public ScheduledFuture pendingTask;

    public Debouncer(ScheduledExecutorService executor, int delay, TimeUnit unit) {
        this.executor = executor;
        this.delay = delay;
        this.unit = unit;
    }

    // 取消任务执行防抖调用
    public synchronized void cancelPending() {
        CoreUtils.cancelFuture(pendingTask);
    }

    /**
     * Converts the delay to milliseconds, so a delay of 2 seconds gives 2000.
     */
    public long delayMillis() {
        return unit.toMillis(delay);
    }

    /**
     * Cancelling with interruption before scheduling anew means at most one task waits at a time.
     * Being synchronized keeps the check and the replacement together against the other
     * synchronized methods.
     */
    public synchronized void schedule(Runnable task) {
        ScheduledFuture current = this.pendingTask;
        if (current != null && !current.isDone()) {
            // 取消执行
            CoreUtils.cancelFuture(this.pendingTask);
        }
        this.pendingTask = executor.schedule(task, delay, unit);
    }

}
