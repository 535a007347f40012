/*
 * A shared Gson wrapper configured with the lenient Boolean and Map deserializers. The static
 * initializer runs initGson, so the helpers see a configured instance. Empty input makes each
 * parser return null. fromJson and fromJsonClass log parse failures, while fromJsonList returns
 * null without logging. ListType builds the ArrayList<E> type that Gson needs when the element
 * class is known only at run time.
 */
package net.valnelor;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonUtils {
    /**
     * Assigned by initGson; calling initGson again replaces the instance for all callers.
     */
    public static Gson gson = null;

    static {
        initGson();
    }

    public static void initGson() {
        BooleanDeserializer booleanDeserializer = new BooleanDeserializer();
        MapDeserializer mapDeserializer = new MapDeserializer();

        GsonBuilder builder = new GsonBuilder()
                .registerTypeAdapter(Boolean.class, booleanDeserializer)
                .registerTypeAdapter(boolean.class, booleanDeserializer)
                .registerTypeAdapter(HashMap.class, mapDeserializer)
                .registerTypeAdapter(Map.class, mapDeserializer);
        gson = builder.create();
    }


    public static <E> List<E> fromJsonList(String json, Class<E> cls) {
        List<E> objs = null;
        // Empty input or a null gson leaves objs null; a parse error also returns null, with
        // nothing logged.
        if (!TextUtils.isEmpty(json) && gson != null) {
            try {
                objs = gson.fromJson(json, new ListType(cls));
            } catch (Exception e) {
                return null;
            }
        }
        return objs;
    }

    /**
     * json字符串转成对象
     *
     * @param json    json字符串
     * @param typeofT 转换类型
     * @param <E>     转化的类型
     * @return E <E>
     */
    public static <E> E fromJson(String json, Type typeofT) {
        if (TextUtils.isEmpty(json) || gson == null) return null;
        try {
            return gson.fromJson(json, typeofT);
        } catch (Exception e) {
            Log.e("IKLog", "解析json过程中发生异常: json: + " + json + " class: " + typeofT.toString(), e);
        }
        return null;
    }

    public static <E> E fromJsonClass(String json, Class<E> cls) {
        if (TextUtils.isEmpty(json) || gson == null) return null;
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            Log.e("IKLog", "解析json过程中发生异常: json: + " + json + " class: " + cls.getName(), e);
        }
        return null;
    }

    /**
     * 对象转成json字符串
     *
     * @param src 源对象
     * @return String json
     */
    public static String toJson(Object src) {
        if (gson == null) return null;
        // Unlike the parsers, this does not catch errors, so serialization failures reach the
        // caller.
        return gson.toJson(src);
    }

    public static final class ListType implements ParameterizedType {

        public Type elementType;

        public ListType(Type type) {
            elementType = type;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{elementType};
        }

        @Override
        public Type getOwnerType() {
            // No owner type, as for a top-level generic class.
            return null;
        }

        @Override
        public Type getRawType() {
            // Gson builds an ArrayList for this raw type, so a successful parse of a JSON array
            // yields an ArrayList.
            return ArrayList.class;
        }
    }

}
