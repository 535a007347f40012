/*
 * Provides stream helpers used to decompress gzip data fully into memory.
 */
package net.garmeren.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

public class IoUtils {

    /**
     * Ignores null. An IOException on close is printed and not rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies in 2 KiB chunks until end of stream; neither stream is closed here.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024 * 2];
        int bytesRead;
        while ((bytesRead = in.read(buffer)) != -1) {
            out.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Decompresses the whole array at once, with an output buffer that starts at the compressed
     * size and grows as needed. Both streams are closed on any exit, and a malformed stream's
     * IOException reaches the caller.
     */
    public static byte[] gunzip(byte[] data) throws IOException {
        GZIPInputStream gzipInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(data));
            byteArrayOutputStream = new ByteArrayOutputStream(data.length);
            copyStream(gzipInputStream, byteArrayOutputStream);
            byteArrayOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } finally {
            closeQuietly(byteArrayOutputStream);
            closeQuietly(gzipInputStream);
        }
    }
}
