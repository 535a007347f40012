/*
 * Lazily creates one process-wide RxJava Scheduler that runs work on the looper of the handler
 * thread from ThreadPools. getHandler() is the shortcut callers use to reach it.
 */
package app.network.http;

import java.util.concurrent.atomic.AtomicReference;

import app.autotrack.util.concurrent.ThreadPools;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class SchedulerHolder {

    public static final AtomicReference<SchedulerHolder> instanceRef = new AtomicReference<SchedulerHolder>();

    public SchedulerHolder() {
        handler = AndroidSchedulers.from(ThreadPools.HandlerThreadProvider.get().getLooper());
    }

    public static SchedulerHolder getInstance() {
        // Lock-free lazy init: if two threads race, both may construct a holder, but compareAndSet
        // lets only the first publish it; the other loops and returns the published instance.
        while (true) {
            SchedulerHolder old = instanceRef.get();
            if (old != null) {
                return old;
            }
            SchedulerHolder newHolder = new SchedulerHolder();
            if (instanceRef.compareAndSet(null, newHolder)) {
                return newHolder;
            }
        }
    }

    public final Scheduler handler;

    public static Scheduler getHandler() {
        return getInstance().handler;
    }
}
