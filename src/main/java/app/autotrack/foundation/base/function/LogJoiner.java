package app.autotrack.foundation.base.function;

/**
 * Joins values into one log line with a separator; null values are written as the text given to
 * useForNull, or "null".
 */
public class LogJoiner {

    private final String separator;
    private final String nullText;

    private LogJoiner(String separator, String nullText) {
        this.separator = separator;
        this.nullText = nullText;
    }

    public static LogJoiner on(String separator) {
        return new LogJoiner(separator, "null");
    }

    /**
     * Returns a new joiner and leaves this one unchanged, so a shared joiner keeps its null text.
     */
    public LogJoiner useForNull(String text) {
        return new LogJoiner(separator, text);
    }

    public String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            // One part gets no separator and no parts give "": on(", ").join(1, null) gives "1,
            // null".
            builder.append(parts[i] == null ? nullText : String.valueOf(parts[i]));
        }
        return builder.toString();
    }
}
