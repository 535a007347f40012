package app.instrument.thread.naming;

/**
 * Names threads after what they do, with the class that made them as a suffix.
 */
public class ThreadNaming {

    /**
     * The name followed by the tag; a tag that starts with a zero-width space marks the maker.
     */
    public static String makeThreadName(String name, String tag) {
        // A null or empty tag leaves the name unchanged. A null name with a tag gives "null"
        // followed by the tag.
        if (tag == null || tag.isEmpty()) {
            return name;
        }
        return name + tag;
    }

    /**
     * Renames the thread to its name followed by the tag, and returns it.
     */
    public static Thread setThreadName(Thread thread, String tag) {
        thread.setName(makeThreadName(thread.getName(), tag));
        return thread;
    }

    /**
     * Renames the thread on every call, so applying the same tag twice appends it twice.
     */
    public static Thread applyName(Thread thread, String tag) {
        return setThreadName(thread, tag);
    }
}
