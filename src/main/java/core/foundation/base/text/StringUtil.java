package core.foundation.base.text;

/**
 * String checks.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
