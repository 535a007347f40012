/*
 * One process-wide single-thread scheduler, built when the class loads and reached through
 * getInstance, so delayed tasks run one at a time.
 */
package platform.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The app's shared executor for delayed work.
 */
public class TaskExecutors {

    private static final TaskExecutors INSTANCE = new TaskExecutors();

    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TaskExecutors-scheduler");
        // A daemon thread, so pending tasks do not keep the process alive.
        thread.setDaemon(true);
        return thread;
    });

    public static TaskExecutors getInstance() {
        return INSTANCE;
    }

    public ScheduledExecutorService getScheduler() {
        return scheduler;
    }
}
