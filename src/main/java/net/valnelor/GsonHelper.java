/*
 * Parses JSON with a default Gson instance, returning null for empty input or for any parse
 * failure instead of throwing.
 */
package net.valnelor;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonHelper {

    public static final Gson GSON = new Gson();

    public static <E> E fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) return null;

        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
