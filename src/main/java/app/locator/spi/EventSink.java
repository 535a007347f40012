/*
 * Lifecycle of an event sink: init, track events, flush, release, each receiving a Context.
 */
package app.locator.spi;

import android.content.Context;

public interface EventSink {

    void init(Context context, String data);

    void track(Context context, String event, String data);

    void flush(Context context, String data);

    void release(Context context);
}
