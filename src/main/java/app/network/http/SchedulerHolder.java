package app.network.http;

import java.util.concurrent.atomic.AtomicReference;

import app.autotrack.util.concurrent.ThreadPools;

public class SchedulerHolder {

    public static final AtomicReference<SchedulerHolder> instanceRef = new AtomicReference<SchedulerHolder>();

    public SchedulerHolder() {
        // Scheduler bound to the shared handler thread's looper.
        handler = r.k.b.a_2.a(ThreadPools.HandlerThreadProvider.get().getLooper());
    }

    /**
     * Lock-free lazy singleton: racing threads may each construct a holder, but only the first one
     * stored is ever returned.
     */
    public static SchedulerHolder getInstance() {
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

    public final r.h_2 handler;

    public static r.h_2 getHandler() {
        return getInstance().handler;
    }
}
