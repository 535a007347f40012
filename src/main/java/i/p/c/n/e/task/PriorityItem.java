/*
 * Pairs an item with a Priority, using Priority.DEFAULT when the given priority is null.
 */
package i.p.c.n.e.task;

import com.quavatro.ingkee.network.download.task.Priority;

/**
 * 有优先级的对象
 *
 * @param <E> The Object
 */

public class PriorityItem<E> {
    public final Priority priority;
    public final E item;

    public PriorityItem(Priority priority, E item) {
        this.priority = priority == null ? Priority.DEFAULT : priority;
        this.item = item;
    }
}
