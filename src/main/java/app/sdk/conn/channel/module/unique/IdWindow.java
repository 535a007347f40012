package app.sdk.conn.channel.module.unique;

import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * The ids of the last delivered messages (at most capacity of them) and the highest id seen.
 */
public class IdWindow {

    public final int capacity;
    public final LinkedHashSet<Long> ids = new LinkedHashSet<>();
    public long maxId = 0;

    public IdWindow(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Returns false when the id is already in the window.
     */
    public synchronized boolean add(long id) {
        // A repeated id neither counts nor moves, so the order stays by first delivery.
        if (!ids.add(id)) {
            return false;
        }
        // E.g. capacity 3 after 1,2,3,4 holds 2,3,4, and a resent 1 passes again; maxId stays 4.
        if (ids.size() > capacity) {
            Iterator<Long> oldest = ids.iterator();
            oldest.next();
            oldest.remove();
        }
        maxId = Math.max(maxId, id);
        return true;
    }

    public synchronized long getMaxId() {
        return maxId;
    }
}
