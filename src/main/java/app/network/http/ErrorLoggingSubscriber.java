/*
 * Base subscriber that does nothing on completion and, on error, logs the full stack trace under
 * the "IKNetwork" tag before calling the subclass's handleError(), which receives no error
 * details.
 */
package app.network.http;

import android.util.Log;

import rx.Subscriber;

public abstract class ErrorLoggingSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        String trace = Log.getStackTraceString(e);
        Log.e("IKNetwork", trace);
        handleError();
    }

    public abstract void handleError();

}
