package app.rx.hook;

import rx.functions.Action0;

public class RunnableAdapter {
    public static Action0 toAction(final Runnable runnable) {
        // This wraps the Runnable so it can be passed where an Action0 is expected.
        return new Action0() {
            @Override
            public void call() {
                // Each call runs the same Runnable instance again.
                runnable.run();
            }
        };
    }
}
