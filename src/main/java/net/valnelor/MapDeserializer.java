/*
 * A Gson deserializer that turns a JSON object into a HashMap<String, Object> of plain Java
 * values, recursing through nested objects and arrays. parseObject handles each child by kind, and
 * parseArray routes each element through parseElement. Both use parsePrimitive for leaves, which
 * maps whole numbers to Long, other numbers to Number, booleans to Boolean and the rest to String.
 */
package net.valnelor;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MapDeserializer implements JsonDeserializer<HashMap<String, Object>> {
    @Override
    public HashMap<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        if (!json.isJsonObject()) {
            // For example, "[1,2]" or "5" as the top-level value fails here, while arrays nested
            // inside an object go to parseArray.
            throw new JsonParseException(json + "is not instance of JsonObject, cannot be parsed to Map");
        }

        return parseObject(json.getAsJsonObject());
    }

    public final ArrayList<Object> parseArray(JsonArray array) {
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JsonElement element = array.get(i);
            list.add(parseElement(element));
        }
        return list;
    }

    public final Object parseElement(JsonElement element) {
        if (element.isJsonPrimitive()) {
            JsonPrimitive jsonPrimitive = element.getAsJsonPrimitive();
            return parsePrimitive(jsonPrimitive);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            return parseObject(object);
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            return parseArray(array);
        }
        // Reached for JsonNull, so a null array element stays in the list as null.
        return null;
    }

    public final HashMap<String, Object> parseObject(JsonObject jsonObject) {
        Set<Map.Entry<String, JsonElement>> set = jsonObject.entrySet();
        HashMap<String, Object> map = new HashMap<>();
        // Keys whose value is JSON null are still put with a null value, so containsKey reports
        // them.
        for (Map.Entry<String, JsonElement> entry : set) {
            JsonElement element = entry.getValue();
            if (element.isJsonPrimitive()) {
                map.put(entry.getKey(), parsePrimitive(element.getAsJsonPrimitive()));
            } else if (element instanceof JsonObject) {
                map.put(entry.getKey(), parseObject(element.getAsJsonObject()));
            } else if (element.isJsonArray()) {
                map.put(entry.getKey(), parseArray(element.getAsJsonArray()));
            } else if (element.isJsonNull()) {
                map.put(entry.getKey(), null);
            }
        }
        return map;
    }

    public final Object parsePrimitive(JsonPrimitive jsonPrimitive) {
        // 这里处理基本数据类型,Number,Boolean,String
        if (jsonPrimitive.isNumber()) {
            String numberStr = jsonPrimitive.getAsString();
            // 这里字符串判断是否包含.，e和E区分下小数和long类型
            if (numberStr.contains(".") || numberStr.contains("e") || numberStr.contains("E")) {
                // Example: 4.2 and 1e3 are returned as a Number rather than a specific boxed type,
                // while 42 takes the branch below as Long 42.
                return jsonPrimitive.getAsNumber();
            } else {
                return jsonPrimitive.getAsLong();
            }
        } else if (jsonPrimitive.isBoolean()) {
            return jsonPrimitive.getAsBoolean();
        } else {
            // Strings land here, so a JSON string such as "12" stays a String and is not turned
            // into a number.
            return jsonPrimitive.getAsString();
        }
    }
}
