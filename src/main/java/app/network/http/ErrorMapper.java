/*
 * Rx error-mapping function that logs the throwable's stack trace under "IKNetwork", then returns
 * the value the subclass's mapError builds from that throwable.
 */
package app.network.http;

import android.util.Log;

import rx.functions.Func1;

public abstract class ErrorMapper<R> implements Func1<Throwable, R> {
    @Override
    public R call(Throwable t) {
        String trace = Log.getStackTraceString(t);
        Log.e("IKNetwork", trace);
        return mapError(t);
    }

    public abstract R mapError(Throwable t);
}
