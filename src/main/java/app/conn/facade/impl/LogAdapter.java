/*
 * Adapts the SDK's Logger interface: warn, info and error go to the autotrack logger, and debug
 * goes straight to Android's Log.d.
 */
package app.conn.facade.impl;

import android.util.Log;

import net.garmeren.util.Logger;

public class LogAdapter implements Logger {
    @Override
    public void warn(String tag, String msg) {
        app.autotrack.log.Logger.warn(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        app.autotrack.log.Logger.info(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void error(String tag, String msgs, Throwable throwable) {
        // The throwable is rendered with Log.getStackTraceString and formatted after the message.
        app.autotrack.log.Logger.error(tag, "%s, exception: %s", msgs, Log.getStackTraceString(throwable));
    }

}
