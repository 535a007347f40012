package com.quavatro.meelivevideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Facts about a recorded video or audio file, the files made from it, and the media engine's GL
 * pixel-buffer calls (native).
 */
public final class VideoEffect {

    private VideoEffect() {
    }

    /** Writes the file to be uploaded from the recorded one: an exact copy. */
    public static void optimizeMP4File(String src, String dst) throws IOException {
        // dst is overwritten if it exists. Both streams are closed even when the copy fails.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
    }

    /** Milliseconds, 0 when the file cannot be read. */
    public static long getVideoDuration(String path) {
        String value = metadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
        // The value is in milliseconds. A missing key or an unreadable file gives 0.
        return value == null ? 0L : Long.parseLong(value);
    }

    public static int getVideoWidth(String path) {
        String value = metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        // 0 for an audio-only file, which has no width key.
        return value == null ? 0 : Integer.parseInt(value);
    }

    public static int getVideoHeight(String path) {
        String value = metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        return value == null ? 0 : Integer.parseInt(value);
    }

    /** Saves the first frame as a JPEG; false when there is none. */
    public static boolean obtainVideoFirstFrame(String videoPath, String jpgPath) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // getFrameAtTime(0) returns a sync frame at or near the start, not necessarily the
            // exact first frame.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) return false;
            try (OutputStream out = new FileOutputStream(jpgPath)) {
                // JPEG quality is 90 out of 100. Returns false when compression fails.
                return frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (RuntimeException e) {
            // An unreadable video gives false. An unwritable jpgPath still throws IOException.
            return false;
        } finally {
            // release can throw IOException, which this method passes on.
            retriever.release();
        }
    }

    /** Loads the GLES 3 entry points of the media engine's native library; 0 when unavailable. */
    public static native int glLoadGlesV3();

    public static native void glBufferDataPBO(int glHandle, int target, int size, int data, int usage);

    public static native void glReadPixelsPBO(int glHandle, int x, int y, int width, int height, int format, int type, int offset);

    private static String metadata(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // null when the file does not have this key.
            return retriever.extractMetadata(key);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // On newer API levels release declares IOException, so it is caught here.
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // already released
            }
        }
    }
}
