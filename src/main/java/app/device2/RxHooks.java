/*
 * Installs global RxJava hooks once per process: buffer-size system properties, an error handler
 * that renders values for error messages, an onError hook that logs messages, and the scheduler
 * hooks. The initialized flag is checked and set under the class lock, so only the first caller
 * goes on to install.
 */
package app.device2;

import app.autotrack.foundation.base.ObjectFormatter;
import app.autotrack.foundation.base.function.LogJoiner;
import app.autotrack.log.Logger;
import app.network.response.ApiResult;
import app.rx.hook.SchedulerHooks;

import java.util.Collection;

public class RxHooks {
    /**
     * Volatile so that the unlocked reads in the log lines see the latest value.
     */
    public static volatile boolean initialized = false;

    public static void initRxHooks() {
        Logger.log("RxJavaHooks.onAttachBaseContext() start:" + initialized);
        synchronized (RxHooks.class) {
            if (initialized) {
                return;
            }
            initialized = true;
        }
        // These properties take effect only if set before the RxJava buffer classes are
        // initialized; the log line below shows the size RxRingBuffer actually ended up with.
        System.setProperty("rx.ring-buffer.size", 1024 + "");
        System.setProperty("rx2.buffer-size", 1024 + "");
        Logger.debug("rx.ring-buffer.size -> " + rx.internal.util.RxRingBuffer.SIZE);

        rx.plugins.RxJavaPlugins.getInstance().registerErrorHandler(new rx.plugins.RxJavaErrorHandler() {
            @Override
            protected String render(Object t) throws InterruptedException {
                if (t == null) {
                    return "null";
                }
                // Every render prints the current thread's stack to standard error.
                Thread.dumpStack();
                if (t instanceof ApiResult) {
                    ApiResult result = (ApiResult) t;
                    Object v = result.getData();
                    String msg = result.getErrorMsg();
                    int errNo = result.getErrorCode();
                    Object params = result.getParamEntity();
                    // Produces "code-<n>-msg-<msg>-result-<data>-params-<params>", with null parts
                    // written as "NULL".
                    return LogJoiner.on("-").useForNull("NULL").join("code", errNo, "msg", msg, "result", describe(v), "params", describe(params));
                } else if (t instanceof Collection) {
                    String outName = t.getClass().getSimpleName();
                    Collection<?> list = (Collection<?>) t;
                    // An empty collection is rendered as its class name alone; otherwise the
                    // output is the collection class, the first element's class and the described
                    // collection, joined by "::".
                    if (list.isEmpty()) {
                        return "" + outName;
                    } else {
                        String name = list.iterator().next().getClass().getSimpleName();
                        return LogJoiner.on("::").join(outName, name, describe(t));
                    }
                }
                return describe(t);
            }
        });
        rx.plugins.RxJavaHooks.setOnError(new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable == null) {
                    return;
                }
                // Only the message is logged, and a null throwable is ignored.
                Logger.log(throwable.getMessage());
            }
        });

        SchedulerHooks.install();

        Logger.log("RxJavaHooks.onAttachBaseContext() done:" + initialized);
    }

    public static String describe(Object o) {
        return safeToString(o);
    }

    /**
     * Falls back to toString when ObjectFormatter throws, or to "null" for a null object.
     */
    public static String safeToString(Object object) {
        try {
            return ObjectFormatter.format(object);
        } catch (Throwable throwable) {
            return object == null ? "null" : object.toString();
        }

    }
}
