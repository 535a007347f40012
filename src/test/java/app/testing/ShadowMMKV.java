/*
 * Stands in for MMKV's native store with one static in-memory map. Every shadowed encode and
 * decode call ignores its handle and reads or writes that map by key alone, so all MMKV instances
 * share the same values. defaultMMKV hands out one cached instance and empties the map whenever
 * the running application changes. reset clears the map, the instance and the owner between tests.
 */
package app.testing;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * MMKV's store is native code that doesn't load on the JVM: under Robolectric its native calls
 * keep the values in memory. Named in robolectric.properties (shadows, instrumentedPackages), so
 * the app's own start (InKeApplication's MMKV.initialize) runs too.
 */
@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {

    /**
     * Keys map to boxed values, or to the String array itself for sets. A key stored as one type
     * and decoded as another fails with ClassCastException when the caller unboxes or uses it.
     */
    private static final Map<String, Object> values = new HashMap<>();
    private static MMKV defaultInstance;
    /**
     * The application that last called defaultMMKV, compared by identity, so a new test's
     * application is noticed.
     */
    private static Object owner;

    @Implementation
    protected static String initialize(Context context) {
        // Only builds the path MMKV would report, under the app's files directory; nothing is
        // created on disk.
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        // Each test's application starts with an empty store, as it starts with empty preferences.
        Object app = RuntimeEnvironment.getApplication();
        if (app != owner) {
            values.clear();
            owner = app;
        }
        if (defaultInstance == null) {
            // Built through MMKV's constructor that takes a long handle; none of the shadowed
            // calls read that handle.
            defaultInstance = ReflectionHelpers.callConstructor(MMKV.class,
                    ReflectionHelpers.ClassParameter.from(long.class, 1L));
        }
        return defaultInstance;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(String key, T defaultValue) {
        Object value = values.get(key);
        // A missing key, or one stored as null, returns the caller's default.
        return value == null ? defaultValue : (T) value;
    }

    private static boolean put(String key, Object value) {
        values.put(key, value);
        return true;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        // A null string removes the key, so a later decodeString returns its default and
        // containsKey reports false.
        if (value == null) {
            values.remove(key);
            return true;
        }
        return put(key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        // The array is kept as given, so changes the caller makes to it afterwards show in later
        // decodes.
        return put(key, value);
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        return get(key, null);
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        return values.containsKey(key);
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        values.remove(key);
    }

    @Implementation
    protected void removeValuesForKeys(String[] keys) {
        // Keys that aren't present are ignored.
        values.keySet().removeAll(Arrays.asList(keys));
    }

    @Implementation
    protected void clearAll() {
        values.clear();
    }

    @Resetter
    public static void reset() {
        values.clear();
        defaultInstance = null;
        owner = null;
    }
}
