/*
 * Hands Fresco executors from the app's shared ThreadPools instead of letting it create its own.
 * Storage reads and writes, thumbnails and background tasks use executors from the IO pool, while
 * decoding and lightweight tasks use executors from the CPU pool. All four are fetched once, in
 * the constructor.
 */
package app.image;

import com.facebook.imagepipeline.core.ExecutorSupplier;

import app.autotrack.util.concurrent.ThreadPools;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class PoolExecutorSupplier implements ExecutorSupplier {
    public final Executor decodeExecutor;

    public final Executor ioExecutor;

    public final Executor backgroundExecutor;

    public final Executor lightweightExecutor;

    public PoolExecutorSupplier() {
        ioExecutor = ThreadPools.ioExecutor.get();
        decodeExecutor = ThreadPools.cpuExecutor.get();
        backgroundExecutor = ThreadPools.ioExecutor.get();
        lightweightExecutor = ThreadPools.cpuExecutor.get();
    }

    @Override
    public Executor forLocalStorageRead() {
        return ioExecutor;
    }

    @Override
    public Executor forLocalStorageWrite() {
        return ioExecutor;
    }

    @Override
    public Executor forDecode() {
        return decodeExecutor;
    }

    @Override
    public Executor forThumbnailProducer() {
        return ioExecutor;
    }

    @Override
    public Executor forBackgroundTasks() {
        return backgroundExecutor;
    }

    @Override
    public Executor forLightweightBackgroundTasks() {
        return lightweightExecutor;
    }

    /**
     * Delayed background work, which this Fresco version also asks for, runs on a thread of its
     * own, made on first use.
     */
    private ScheduledExecutorService scheduledExecutor;

    /**
     * Synchronized so that concurrent first calls create a single scheduled executor, and every
     * caller gets that same one.
     */
    @Override
    public synchronized ScheduledExecutorService scheduledExecutorServiceForBackgroundTasks() {
        if (scheduledExecutor == null) {
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        return scheduledExecutor;
    }

}
