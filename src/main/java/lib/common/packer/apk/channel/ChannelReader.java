package lib.common.packer.apk.channel;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel string that the packer writes into the installed APK: the comment of the ZIP's
 * end-of-central-directory record.
 */
public final class ChannelReader {

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;
    private static final int MAX_COMMENT = 0xFFFF;

    private ChannelReader() {
    }

    /** The channel, or null when the APK carries none or cannot be read. */
    public static String getChannel(Context context) {
        if (context == null || context.getApplicationInfo() == null) return null;
        String path = context.getApplicationInfo().sourceDir;
        if (path == null || !new File(path).isFile()) return null;
        try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
            return readComment(apk);
        } catch (IOException e) {
            return null;
        }
    }

    static String readComment(RandomAccessFile zip) throws IOException {
        long length = zip.length();
        // A file shorter than the fixed record cannot hold one.
        if (length < EOCD_SIZE) return null;
        // Searches back only as far as the longest possible comment allows. For example, length
        // 100000 gives stop 100000 - 22 - 65535 = 34443.
        long stop = Math.max(0, length - EOCD_SIZE - MAX_COMMENT);
        for (long pos = length - EOCD_SIZE; pos >= stop; pos--) {
            zip.seek(pos);
            // ZIP fields are little-endian, but RandomAccessFile reads big-endian, so the bytes
            // are swapped.
            if (Integer.reverseBytes(zip.readInt()) != EOCD_SIGNATURE) continue;
            // The comment length is the last two bytes of the 22-byte fixed record.
            zip.seek(pos + EOCD_SIZE - 2);
            int commentLength = Short.reverseBytes(zip.readShort()) & 0xFFFF;
            // The record must end exactly where its comment ends. Otherwise the signature bytes
            // sit inside the data or the comment, and the search goes on.
            if (pos + EOCD_SIZE + commentLength != length) continue;
            if (commentLength == 0) return null;
            byte[] comment = new byte[commentLength];
            zip.readFully(comment);
            // Surrounding whitespace or padding in the comment is dropped.
            return new String(comment, StandardCharsets.UTF_8).trim();
        }
        return null;
    }
}
