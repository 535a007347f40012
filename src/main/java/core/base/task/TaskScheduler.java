package core.base.task;

import java.util.Timer;

/**
 * Runs tasks on one background thread of its own, once or at a fixed period.
 */
public class TaskScheduler {

    private final Timer timer = new Timer("TaskScheduler", true);

    public void schedule(TimerTaskBase task, long delay) {
        timer.schedule(task, delay);
    }

    public void schedule(TimerTaskBase task, long delay, long period) {
        timer.schedule(task, delay, period);
    }

    public void cancel() {
        timer.cancel();
    }
}
