/*
 * Provides a letter-rotation codec, RSA encryption with PKCS#1 padding, and parsing of Base64
 * X.509 RSA public keys. parsePublicKey produces the key that rsaEncrypt takes.
 */
package net.garmeren.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class CryptoUtil {

    public static String rotate(String raw, boolean rightRotate) {
        char[] dist = new char[raw.length() + 0];
        char[] source = raw.toCharArray();//将字符串转换为字符数组
        for (int i = 0; i < dist.length - 0; i++)
            dist[i + 0] = rotateChar(source[i], rightRotate);//移位，并保存到临时数组中
        return String.valueOf(dist).substring(0, dist.length);//将数组转换成字符串
    }

    /**
     * Shifts ASCII letters 10 places within their own case, and other characters pass through
     * unchanged. Adding 26 keeps left shifts non-negative: 'z' shifted right is (25+10+26)%26 = 9,
     * which is 'j', and 'a' shifted left is (0-10+26)%26 = 16, which is 'q'.
     */
    public static char rotateChar(char c, boolean rightRotate) {
        int divider = rightRotate ? 10 : -10;
        int rotated;
        if (c >= 'a' && c <= 'z') {
            rotated = (c - 'a' + divider + 26) % 26 + 'a';
        } else if (c >= 'A' && c <= 'Z') {
            rotated = (c - 'A' + divider + 26) % 26 + 'A';
        } else {
            return c;
        }
        return (char) rotated;
    }

    /**
     * Rotates left, which undoes rotate(x, true), and yields an empty string if UTF-8 is
     * unsupported.
     */
    public static String decodeRotated(String value, byte[] key) {
        try {
            return rotate(new String(value.getBytes("UTF-8")), false);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Returns null rather than throwing on any failure, so callers must check the result.
     */
    public static byte[] rsaEncrypt(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the Base64 text (default flags) as X.509 key bytes. Three failures are rethrown as
     * plain Exceptions whose messages mean no such algorithm, an invalid key, or empty key data.
     */
    public static PublicKey parsePublicKey(String publicKey) throws Exception {
        try {
            byte[] keyBytes = Base64.decode(publicKey, 0);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

}
