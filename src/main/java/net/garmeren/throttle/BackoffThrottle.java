/*
 * Rate-limits a task with a growing gap. A call runs the task at once when enough time has passed
 * since the last run, and each run raises the required gap by multiplier, up to maxDelay. Calls
 * that come too early leave at most one deferred retry, which re-enters throttle when due. reset
 * returns the gap to initialDelay.
 */
package net.garmeren.throttle;

import net.garmeren.util.CoreUtils;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BackoffThrottle {

    /**
     * A value of zero or below means unset, and getDelay then installs initialDelay.
     */
    public int currentDelay = -1;

    public ScheduledFuture pendingTask;

    private void dispatch(ScheduledExecutorService scheduler, Runnable task) {
        this.throttle(scheduler, task);
    }

    public final int initialDelay, maxDelay;

    public final float multiplier;

    public BackoffThrottle(int initialDelay, float multiplier, int maxDelay) {
        this.initialDelay = initialDelay;
        this.multiplier = multiplier;
        this.maxDelay = maxDelay;
    }

    public synchronized void cancelPending() {
        CoreUtils.cancelFuture(pendingTask);
    }

    public volatile long lastRunTime;

    // 设置最小间隔
    public synchronized void increaseDelay() {
        if (currentDelay <= 0) {
            currentDelay = initialDelay;
        } else {
            // The cast truncates. With initialDelay 1000, multiplier 1.5 and maxDelay 3000, the
            // required gaps go 1000, 1500, 2250, 3000, 3000.
            currentDelay = Math.min((int) (currentDelay * multiplier), maxDelay);
        }
    }

    public synchronized int getDelay() {
        int delay = currentDelay;
        if (delay <= 0) {
            // 初始延迟
            return currentDelay = initialDelay;
        }
        return delay;
    }

    public synchronized void reset() {
        // 重置延迟
        this.currentDelay = -1;
        // 取消未完成任务
        this.cancelPending();
    }

    // 距上次执行已超过当前延迟则立即执行，否则至多保留一个延时任务
    public void throttle(ScheduledExecutorService scheduler, Runnable task) {
        long lastRunGap = CoreUtils.elapsedRealtime() - lastRunTime;
        if (lastRunGap >= getDelay()) {
            lastRunTime = CoreUtils.elapsedRealtime();
            task.run();
            //下次延迟增加
            increaseDelay();
        } else {
            // Only the first early call schedules a retry. Later early calls made while that retry
            // is pending are dropped, and the retry runs the task it was given.
            long waiting = getDelay() - lastRunGap;
            boolean hasPending;
            synchronized (this) {
                ScheduledFuture pendingTask = this.pendingTask;
                hasPending = pendingTask != null && !pendingTask.isDone();
                if (!hasPending) {
                    this.pendingTask = scheduler.schedule(() -> {
                        this.dispatch(scheduler, task);
                    }, waiting, TimeUnit.MILLISECONDS);
                }
            }
        }
    }

}
