package app.platform.common.log.upload.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * The MD5 digest of the file's bytes, or null when the file can't be read.
     */
    public static byte[] getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return digest.digest();
        } catch (IOException | NoSuchAlgorithmException e) {
            // A missing file or a read error gives null. MD5 is always present on the platform, so
            // a NoSuchAlgorithmException is not expected.
            return null;
        }
    }

    /**
     * A null array throws.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking keeps each byte in the range 0 to 255, so the byte -1 prints as "ff" and
            // every byte gives exactly two digits.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
