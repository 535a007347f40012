package com.quavatro.ingkee.base.utils.rx;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Rx's shared schedulers as executors: Io for blocking work, Computation for CPU work. One-shot
 * tasks release their worker when they end; a periodic task keeps it until unsubscribed.
 */
public enum RxExecutors implements Executor {
    Io(Schedulers.io()),
    Computation(Schedulers.computation());

    private final Scheduler scheduler;

    RxExecutors(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void execute(Runnable task) {
        // The subscription is discarded, so a task passed here cannot be cancelled.
        submit(task);
    }

    public Subscription submit(Runnable task) {
        // Even with zero delay, the task runs on a scheduler thread, never on the caller's.
        return delay(task, 0, TimeUnit.MILLISECONDS);
    }

    public Subscription delay(final Runnable task, long delay, TimeUnit unit) {
        final Scheduler.Worker worker = scheduler.createWorker();
        worker.schedule(() -> {
            try {
                task.run();
            } finally {
                // Runs in finally, so the worker is released even when the task throws.
                worker.unsubscribe();
            }
        }, delay, unit);
        // Unsubscribing the returned worker before the task runs cancels it.
        return worker;
    }

    public Subscription schedulePeriodically(final Runnable task, long initialDelay, long period, TimeUnit unit) {
        Scheduler.Worker worker = scheduler.createWorker();
        // Nothing here releases the worker. The caller must unsubscribe the returned subscription
        // to stop the task and free the worker.
        worker.schedulePeriodically(task::run, initialDelay, period, unit);
        return worker;
    }
}
