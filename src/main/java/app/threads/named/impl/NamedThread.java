package app.threads.named.impl;

import app.instrument.thread.naming.ThreadNaming;

/**
 * A thread named after its task; prefix tells which class started it.
 */
public class NamedThread extends Thread {
    public NamedThread(Runnable runnable, String name, String prefix) {
        // Named prefix#name, e.g. "Player#decode"; daemon, so it does not keep the process's JVM
        // alive.
        super(runnable, prefix + "#" + name);
        setDaemon(true);
    }

    /**
     * A thread named by its maker's tag alone.
     */
    public NamedThread(Runnable runnable, String tag) {
        // Not a daemon thread, unlike the other constructor's.
        super(runnable, ThreadNaming.makeThreadName("Thread", tag));
    }

    public static String makeThreadName(String name, String tag) {
        return ThreadNaming.makeThreadName(name, tag);
    }

    public static Thread setThreadName(Thread thread, String tag) {
        return ThreadNaming.setThreadName(thread, tag);
    }
}
