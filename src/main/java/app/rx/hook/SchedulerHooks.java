package app.rx.hook;

import app.lib.common.framework.base.thread.ThreadPools;

import r.h_2;
import r.q.f_2;
import r.q.g_2;

public class SchedulerHooks {
    public static void install() {
        // Installs g_2 on f_2.c(), which makes the two schedulers use the shared ThreadPools
        // executors.
        f_2.c().h(new g_2() {
            @Override
            public h_2 g() {
                // Each call wraps the executor currently held by cpuExecutor, read fresh every
                // time.
                return r.r.a_2.b(ThreadPools.cpuExecutor.get());
            }

            @Override
            public h_2 i() {
                // Likewise, this reads ioExecutor anew on each call.
                return r.r.a_2.b(ThreadPools.ioExecutor.get());
            }
        });
    }

}
