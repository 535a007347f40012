/*
 * Holds the single connection a session binds to, which attach sets once; subclasses define how
 * send uses it.
 */
package net.garmeren.session;

import app.conn.core.LongConnection;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractSession {

    public final AtomicReference<LongConnection> session = new AtomicReference<>(null);

    public LongConnection getSession() {
        return session.get();
    }

    public abstract void send(String cmd);

    /**
     * Compare-and-set from null makes a second attach fail, even when two threads race.
     */
    public void attach(LongConnection l) {
        if (!session.compareAndSet(null, l)) {
            throw new IllegalStateException("has initialized!");
        }
    }
}
