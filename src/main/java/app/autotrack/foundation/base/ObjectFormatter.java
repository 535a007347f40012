/*
 * Turns any value into log text. Null becomes the word null, arrays are expanded, and anything
 * else uses its own toString.
 */
package app.autotrack.foundation.base;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Writes an object for a log line; arrays are written element by element.
 */
public class ObjectFormatter {

    public static String format(Object object) {
        if (object == null) {
            return "null";
        }
        // Arrays of objects, including arrays nested inside them, are expanded by deepToString.
        if (object instanceof Object[]) {
            return Arrays.deepToString((Object[]) object);
        }
        // Primitive arrays are not Object[], so each element is read and boxed by reflection; an
        // int[] of 1 and 2 gives "[1, 2]".
        if (object.getClass().isArray()) {
            int length = Array.getLength(object);
            Object[] boxed = new Object[length];
            for (int i = 0; i < length; i++) {
                boxed[i] = Array.get(object, i);
            }
            return Arrays.toString(boxed);
        }
        return object.toString();
    }
}
