/*
 * A lenient Gson deserializer for Boolean that accepts JSON booleans, numbers and strings.
 */
package net.valnelor;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class BooleanDeserializer implements JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonPrimitive()) {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            } else if (primitive.isNumber()) {
                // Numbers are cut to int first, so 1 is true, while 0, -1 and 0.5 are false.
                return primitive.getAsInt() > 0;
            } else if (primitive.isString()) {
                return "true".equalsIgnoreCase(primitive.getAsString());
            }
        }
        // Objects, arrays and any string other than "true" in some letter case, such as "1", give
        // false rather than an error.
        return false;
    }
}
