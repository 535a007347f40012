package vendor.render.gl;

/**
 * Stand-in for the video filter's texture drawer (the GL renderer runs only on a device): a draw
 * hands the texture on as it is.
 */
public class TextureDrawer {

    public TextureDrawer(float[] vertices, float[] texCoords, boolean oes) {
    }

    public void init(int width, int height) {
    }

    public int draw(int textureId, float[] texMatrix, int offset, int width, int height, int flags) {
        return textureId;
    }

    public void release() {
    }
}
