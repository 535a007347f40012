package app.rx.hook;

import app.autotrack.util.concurrent.ThreadPools;

import rx.Scheduler;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;
import rx.schedulers.Schedulers;

public class SchedulerHooks {
    public static void install() {
        // Registers a schedulers hook that makes the computation and io schedulers use the
        // shared ThreadPools executors.
        RxJavaPlugins.getInstance().registerSchedulersHook(new RxJavaSchedulersHook() {
            @Override
            public Scheduler getComputationScheduler() {
                // Each call wraps the executor currently held by cpuExecutor, read fresh every
                // time.
                return Schedulers.from(ThreadPools.cpuExecutor.get());
            }

            @Override
            public Scheduler getIOScheduler() {
                // Likewise, this reads ioExecutor anew on each call.
                return Schedulers.from(ThreadPools.ioExecutor.get());
            }
        });
    }

}
