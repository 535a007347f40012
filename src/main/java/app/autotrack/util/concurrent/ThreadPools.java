/*
 * Each shared pool sits behind a Provider that creates it on the first get and returns that same
 * object afterwards. The aliases point to the same Provider objects, so whichever name is used,
 * there is one io pool and one computation pool. Pool threads come from factory, which names them
 * and lowers their priority before they run the task.
 */
package app.autotrack.util.concurrent;

import android.os.HandlerThread;
import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared threads, each made on first use: an io pool (blocking work, network
 * dispatchers, background tasks, event delivery), a computation pool sized to the processors,
 * and one background looper thread.
 */
public final class ThreadPools {

    /** Supplies one shared instance, made on the first get. */
    public abstract static class Provider<T> {
        /**
         * Volatile, so the double-checked get publishes a fully built value; only the first caller
         * inside the lock runs create.
         */
        private volatile T value;

        protected abstract T create();

        public final T get() {
            T result = value;
            if (result == null) {
                synchronized (this) {
                    result = value;
                    if (result == null) {
                        result = create();
                        value = result;
                    }
                }
            }
            return result;
        }
    }

    public static final Provider<ExecutorService> IO_THREAD_POOL = new Provider<ExecutorService>() {
        @Override
        protected ExecutorService create() {
            // The cached pool reuses idle threads and adds new ones without a fixed limit.
            return Executors.newCachedThreadPool(factory("io"));
        }
    };

    public static final Provider<ExecutorService> COMPUTATION_THREAD_POOL = new Provider<ExecutorService>() {
        @Override
        protected ExecutorService create() {
            // At least two threads: one processor gives 2, eight give 8.
            int count = Math.max(2, Runtime.getRuntime().availableProcessors());
            return Executors.newFixedThreadPool(count, factory("cpu"));
        }
    };

    /**
     * These aliases share IO_THREAD_POOL's instance.
     */
    public static final Provider<ExecutorService> ioExecutor = IO_THREAD_POOL;

    public static final Provider<ExecutorService> BACKGROUND = IO_THREAD_POOL;

    public static final Provider<ExecutorService> ExecutorProvider = IO_THREAD_POOL;

    public static final Provider<ExecutorService> threadCounter = IO_THREAD_POOL;

    public static final Provider<ExecutorService> cpuExecutor = COMPUTATION_THREAD_POOL;

    public static final Provider<HandlerThread> HandlerThreadProvider = new Provider<HandlerThread>() {
        @Override
        protected HandlerThread create() {
            HandlerThread thread = new HandlerThread("shared-handler", Process.THREAD_PRIORITY_BACKGROUND);
            // Started before it is published, so callers can take its looper right away.
            thread.start();
            return thread;
        }
    };

    private ThreadPools() {
    }

    public static ExecutorService get() {
        return IO_THREAD_POOL.get();
    }

    /** Run first by each worker thread of the app: it works at background priority. */
    public static void onThreadStart() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    }

    private static ThreadFactory factory(String name) {
        AtomicInteger count = new AtomicInteger();
        // Threads are numbered per pool from 1 (io-1, io-2), and each runs onThreadStart before
        // its task.
        return runnable -> new Thread(() -> {
            onThreadStart();
            runnable.run();
        }, name + "-" + count.incrementAndGet());
    }
}
