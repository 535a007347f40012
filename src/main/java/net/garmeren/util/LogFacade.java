/*
 * Forwards each level to the logger from ConnectionManager.getLogger(), fetched anew on every
 * call, so no logger is held here. Only error passes a throwable along.
 */
package net.garmeren.util;

import app.conn.ConnectionManager;

public final class LogFacade {

    public static void debug(String tag, String message) {
        ConnectionManager.getLogger().debug(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        ConnectionManager.getLogger().error(tag, message, throwable);
    }

    public static void info(String tag, String message) {
        ConnectionManager.getLogger().info(tag, message);
    }

    public static void warn(String tag, String message) {
        ConnectionManager.getLogger().warn(tag, message);
    }

}
