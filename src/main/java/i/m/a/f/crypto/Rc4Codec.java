/*
 * Wraps a fixed RC4 key string; rc4Payload applies the cipher only, while encryptPayload applies
 * the cipher and then gunzips the result.
 */
package i.m.a.f.crypto;

import net.garmeren.util.IoUtils;

public class Rc4Codec {

    public final String key;

    public Rc4Codec(String key) {
        this.key = key;
    }

    public byte[] encryptPayload(final byte[] data) {
        try {
            return IoUtils.gunzip(Rc4Cipher.rc4Crypt(data, this.key));
        } catch (Exception e) {
            // Checked failures from either step are rethrown unchecked, with the original
            // exception kept as the cause.
            throw new RuntimeException("impossible", e);
        }
    }

    public byte[] rc4Payload(final byte[] data) {
        try {
            return Rc4Cipher.rc4Crypt(data, this.key);
        } catch (Exception e) {
            throw new RuntimeException("impossible", e);
        }
    }
}
