/*
 * Turns bytes into lowercase hexadecimal text, two characters per byte, and computes MD5 digests
 * in that form; md5Hex returns null when the digest cannot be computed.
 */
package app.util;

import java.security.MessageDigest;

public class HexUtils {
    public static char[] hexChars = new char[]
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                    'a', 'b', 'c', 'd', 'e', 'f'};

    public static String toHex(byte[] bytes) {
        int i = 0;
        int length = bytes.length;
        char[] chars = new char[length * 2];
        int m;
        // j advances by two per byte: high nibble at chars[j], low nibble at chars[j+1]. The
        // unsigned shift and the mask keep sign extension out, so byte -1 (0xFF) gives ff and byte
        // 10 gives 0a.
        for (int j = 0; i < length; j = m + 1) {
            int k = bytes[i];
            m = j + 1;
            char[] digits = hexChars;
            chars[j] = digits[(k >>> 4 & 0xF)];
            j = m + 1;
            chars[m] = digits[(k & 0xF)];
            i += 1;
        }
        return new String(chars);
    }

    public static String md5Hex(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            // MD5 yields 16 bytes, so the result is 32 characters.
            return toHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
