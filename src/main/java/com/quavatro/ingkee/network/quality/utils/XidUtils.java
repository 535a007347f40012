package com.quavatro.ingkee.network.quality.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The id that ties a request's network log to the request: the MD5, in hex, of its path, user,
 * xid parameter and send time.
 */
public final class XidUtils {

    private XidUtils() {
    }

    public static String genXid(String path, String userId, String xid, String time) {
        // A null xid counts as empty, but a null path, user or time becomes the text "null".
        String source = path + "|" + userId + "|" + (xid == null ? "" : xid) + "|" + time;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Two lowercase hex digits per byte, so the 16-byte MD5 gives a 32-character id.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Fallback id: the hashCode in hex, at most 8 characters, unlike the 32 of MD5.
            return Integer.toHexString(source.hashCode());
        }
    }
}
