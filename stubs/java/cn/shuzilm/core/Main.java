// Stand-in for the shuzilm device-fingerprint SDK (native code and its server), which can't be had
// here: the query id it answers is one random id made on first use and kept where the app reads
// the SDK's id (device_id in the "<package>_dna" preferences), so it stays the same for this
// install and tells nothing about the device.
package cn.shuzilm.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Main {

    private static final Map<String, String> config = new HashMap<>();

    public static void init(Context context, String key) {
    }

    public static void setConfig(String key, String value) {
        config.put(key, value);
    }

    public static synchronized String getQueryID(Context context, String channel, String message) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_dna", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
