/*
 * RC4 stream cipher. createKeyState scrambles a 256-byte permutation from the key, and rc4Crypt
 * walks that permutation to XOR each input byte with a keystream byte. Running it twice with the
 * same key therefore restores the input.
 */
package i.m.a.f.crypto;

public class Rc4Cipher {

    //使用rc4算法对包体进行加解密（对称）
    public static byte[] rc4Crypt(byte[] bytes, String key) {
        byte[] keyState = createKeyState(key);

        byte[] outBytes = new byte[bytes.length];

        int i = 0, j = 0;
        for (int n = 0; n < bytes.length; n++) {
            i = (i + 1) & 0xff;
            j = ((keyState[i] & 0xff) + j) & 0xff;

            byte t = keyState[i];
            keyState[i] = keyState[j];
            keyState[j] = t;

            int tp = (((keyState[i] & 0xff) + (keyState[j] & 0xff)) & 0xff);
            outBytes[n] = (byte) (keyState[tp] ^ bytes[n]);
        }
        return outBytes;
    }

    public static byte[] createKeyState(String keyStr) {
        byte keyState[] = new byte[256];
        for (int i = 0; i < keyState.length; i++) {
            keyState[i] = (byte) i;
        }

        // Uses the platform default charset, so the same key string can yield different bytes, and
        // so a different keystream, under different defaults.
        byte[] key = keyStr.getBytes();

        if (key.length == 0) {
            return null;
        }

        int i = 0, j = 0;
        for (int n = 0; n < keyState.length; n++) {
            j = ((key[i] & 0xff) + (keyState[n] & 0xff) + j) & 0xff;
            byte t = keyState[n];
            keyState[n] = keyState[j];
            keyState[j] = t;

            i++;
            i %= key.length;
        }

        return keyState;
    }
}
