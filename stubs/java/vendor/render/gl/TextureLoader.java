package vendor.render.gl;

import android.graphics.BitmapFactory;

/**
 * Stand-in for the video filter's picture-to-texture loader (the GL renderer runs only on a
 * device): it reads the picture's size and hands out a texture number, {id, width, height}; null
 * when the file is no picture.
 */
public class TextureLoader {

    private static int nextId = 1;

    public static synchronized int[] loadTexture(Object context, String path, Object options) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        return new int[]{nextId++, bounds.outWidth, bounds.outHeight};
    }

    public static void deleteTexture(int textureId) {
    }
}
