package app.threads.named.impl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Executors whose threads come from the given factory; name tells which class uses them.
 */
public final class NamedExecutors {
    public static ScheduledExecutorService newScheduledExecutor(ThreadFactory factory, String name) {
        // Tasks run one at a time on the single thread the factory makes.
        return Executors.newSingleThreadScheduledExecutor(factory);
    }
}
