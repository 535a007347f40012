/*
 * Carries a Priority with a wrapped Runnable and forwards run() to it unchanged.
 */
package i.p.c.n.e.task;

import com.quavatro.ingkee.network.download.task.Priority;

/**
 * 一个有优先级的Runnable
 */

public class PriorityRunnable extends PriorityItem<Runnable> implements Runnable {

    public PriorityRunnable(Priority priority, Runnable runnable) {
        super(priority, runnable);
    }

    @Override
    public void run() {
        item.run();
    }
}
