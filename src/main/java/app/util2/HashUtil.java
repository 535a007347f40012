/*
 * Computes MD5 digests as hex strings via Commons Codec, returning an empty string for empty text
 * and null if hashing throws.
 */
package app.util2;

import org.apache.commons.codec.digest.DigestUtils;

import core.foundation.base.text.StringUtil;

public class HashUtil {

    public static String md5String(String text) {
        if (StringUtil.isEmpty(text)) {
            return "";
        }
        // Uses the platform default charset, so the digest depends on that charset for non-ASCII
        // text.
        byte[] data = text.getBytes();
        return HashUtil.md5Bytes(data);
    }

    public static String md5Bytes(byte[] bytes) {
        try {
            return DigestUtils.md5Hex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
