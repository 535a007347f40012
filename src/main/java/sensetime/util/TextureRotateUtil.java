package sensetime.util;

/**
 * Vertex and texture coordinates for drawing a frame as a full-screen quad (triangle strip:
 * bottom-left, bottom-right, top-left, top-right).
 */
public final class TextureRotateUtil {

    /**
     * Each array holds four pairs in the vertex order of CUBE and is drawn vertex by vertex
     * against it, so reordering one array changes the picture. A t of 1 at the bottom row flips
     * textures stored top first, and s from 0 to 0.5 takes the left half.
     */
    private TextureRotateUtil() {
    }

    /** The quad over the whole viewport. */
    public static final float[] CUBE = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    /** A texture drawn upright (rows stored top first). */
    public static final float[] TEXTURE_RENDER = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };

    /** The left half of the texture, upright: one side of a two-person frame. */
    public static final float[] TEXTURE_RENDER_CHORUS = {
            0.0f, 1.0f,
            0.5f, 1.0f,
            0.0f, 0.0f,
            0.5f, 0.0f,
    };

    /** Upright and mirrored left to right, as a front camera preview is shown. */
    public static final float[] TEXTURE_ROTATION_MIRROR = {
            1.0f, 1.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 0.0f,
    };

    /** Upright, not mirrored. */
    public static final float[] TEXTURE_ROTATION_NO_MIRROR = TEXTURE_RENDER;

    /** A front camera frame (sensor turned 270 degrees) loaded upright. */
    public static final float[] TEXTURE_LOAD_FRONT = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f,
    };

    /** A back camera frame (sensor turned 90 degrees) loaded upright. */
    public static final float[] TEXTURE_LOAD_BACK = {
            1.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            0.0f, 0.0f,
    };

    /** TEXTURE_LOAD_FRONT in SurfaceTexture space (origin at the bottom). */
    public static final float[] TEXTURE_ST_ROTATION_FRONT = {
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            1.0f, 0.0f,
    };

    /** TEXTURE_LOAD_BACK in SurfaceTexture space (origin at the bottom). */
    public static final float[] TEXTURE_ST_ROTATION_BACK = {
            1.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            0.0f, 1.0f,
    };

    /** A picture sent in place of the camera, in SurfaceTexture space: upright. */
    public static final float[] TEXTURE_ST_ROTATION_SENDPIC = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };
}
