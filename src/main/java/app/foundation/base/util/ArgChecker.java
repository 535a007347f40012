package app.foundation.base.util;

/**
 * Each guard returns its argument, so a check can sit inside an assignment or a call.
 */
public class ArgChecker {

    /**
     * Throws a NullPointerException for a null argument, and returns it otherwise.
     */
    public static <T> T checkNotNull(T arg) {
        if (arg == null) {
            throw new NullPointerException();
        }
        return arg;
    }
}
