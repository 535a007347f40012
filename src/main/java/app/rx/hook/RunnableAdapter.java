package app.rx.hook;

import r.m.a_2;

public class RunnableAdapter {
    public static a_2 toAction(final Runnable runnable) {
        // This wraps the Runnable so it can be passed where an a_2 action is expected.
        return new a_2() {
            @Override
            public void call() {
                // Each call runs the same Runnable instance again.
                runnable.run();
            }
        };
    }
}
