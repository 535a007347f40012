/*
 * Substitutes arguments into a pattern in order, one at each marker found by indexOf, and appends
 * any unused arguments at the end.
 */
package app.fileutil;

public class MessageFormatter {

    public static String format(String messagePattern, Object... argArray) {
        // A null pattern becomes the text "null" instead of throwing.
        messagePattern = String.valueOf(messagePattern);
        StringBuilder buffer = new StringBuilder(messagePattern.length() + 16 * argArray.length);

        int i = 0;
        int j;
        for(j = 0; i < argArray.length; ++i) {
            int k = messagePattern.indexOf("", j);
            if (k == -1) {
                break;
            }

            buffer.append(messagePattern, j, k);
            buffer.append(argArray[i]);
            j = k + 2;
        }

        buffer.append(messagePattern, j, messagePattern.length());
        // Leftover arguments are listed in brackets; for example, two leftover arguments 1 and 2
        // give " [1, 2]".
        if (i < argArray.length) {
            buffer.append(" [");
            buffer.append(argArray[i]);
            for(i = i + 1; i < argArray.length; ++i) {
                buffer.append(", ");
                buffer.append(argArray[i]);
            }

            buffer.append(']');
        }

        return buffer.toString();
    }
}
