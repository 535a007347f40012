package lib.app.common;

import rx.Observer;

/**
 * Takes a result that nobody reads: values, completion and errors are all dropped. An Observer,
 * not a Subscriber, so the one instance can serve any number of subscriptions.
 */
public final class NoOpSubscriber implements Observer<Object> {

    public static final NoOpSubscriber INSTANCE = new NoOpSubscriber();

    private NoOpSubscriber() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
    }
}
