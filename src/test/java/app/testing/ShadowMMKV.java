package app.testing;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * MMKV's store is native code that doesn't load on the JVM: in tests its default instance keeps
 * the strings in memory. Use with instrumentedPackages = "com.tencent.mmkv".
 */
@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {

    private static final Map<String, String> values = new HashMap<>();
    private static MMKV defaultInstance;

    @RealObject
    private MMKV realObject;

    @Implementation
    protected static MMKV defaultMMKV() {
        if (defaultInstance == null) {
            defaultInstance = ReflectionHelpers.callConstructor(MMKV.class,
                    ReflectionHelpers.ClassParameter.from(long.class, 1L));
        }
        return defaultInstance;
    }

    @Implementation
    protected String decodeString(String key) {
        return values.get(key);
    }

    @Implementation
    protected boolean encode(String key, String value) {
        values.put(key, value);
        return true;
    }

    @Implementation
    protected SharedPreferences.Editor remove(String key) {
        values.remove(key);
        return realObject;
    }

    @Resetter
    public static void reset() {
        values.clear();
        defaultInstance = null;
    }
}
