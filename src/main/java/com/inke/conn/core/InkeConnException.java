package com.inke.conn.core;

/**
 * Failure of the long connection: sending without a channel, no network, or no usable address.
 */
public class InkeConnException extends Exception {

    /**
     * A checked exception, so callers must catch or declare it.
     */
    public InkeConnException(String message) {
        super(message);
    }

    /**
     * Carries a fixed message; the thrower adds no detail.
     */
    public static class NoNetWorkException extends InkeConnException {
        public NoNetWorkException() {
            super("network is not connected");
        }
    }

    public static class InvalidConnAddressException extends InkeConnException {
        public InvalidConnAddressException(String message) {
            super(message);
        }
    }
}
