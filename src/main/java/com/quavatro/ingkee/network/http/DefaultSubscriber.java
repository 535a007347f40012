package com.quavatro.ingkee.network.http;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber that ignores the values and logs an error with the message it was made with.
 */
public class DefaultSubscriber<T> extends Subscriber<T> {

    private final String errorMessage;

    public DefaultSubscriber(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The error is logged with the message given at construction and then dropped; nothing
        // rethrows it.
        Log.e("DefaultSubscriber", errorMessage, e);
    }

    @Override
    public void onNext(T t) {
    }
}
