/*
 * Builds scheduled pools of daemon threads named name-1, name-2 and so on, in order of creation;
 * each pool has its own counter, so two pools with the same name repeat numbers.
 */
package threadpool;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadExecutors {

    /**
     * A scheduled pool whose threads carry the given name and a number.
     */
    public static ScheduledExecutorService newScheduledThreadPool(int size, String name) {
        AtomicInteger count = new AtomicInteger();
        return Executors.newScheduledThreadPool(size, runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }
}
