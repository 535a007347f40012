package net.garmeren.util;

import app.conn.ConnectionManager;

/**
 * Routes every call to whichever logger ConnectionManager returns at call time.
 */
public final class LogFacade {

    public static void debug(String tag, String s) {
        ConnectionManager.getLogger().debug(tag, s);
    }

    public static void error(String tag, String s, Throwable throwable) {
        ConnectionManager.getLogger().error(tag, s, throwable);
    }

    public static void info(String tag, String s) {
        ConnectionManager.getLogger().info(tag, s);
    }

    public static void warn(String tag, String s) {
        ConnectionManager.getLogger().warn(tag, s);
    }

}
