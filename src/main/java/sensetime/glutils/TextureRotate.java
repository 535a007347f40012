/*
 * Rotates and optionally mirrors a GPU texture by drawing it onto a full-screen quad in an
 * offscreen framebuffer, and returns the texture that receives the result. init must run first, on
 * a thread with a current GL context: it builds the mirrored texture coordinates, compiles one of
 * two shader programs depending on whether the input is an external (OES) texture, and creates the
 * framebuffer and the output texture. render then rebuilds the rotation matrix only when the angle
 * changes and sends the draw to the OES or 2D path. setTransformMatrix supplies the
 * texture-coordinate matrix that only the OES path uses, and release frees the GL objects so init
 * can run again.
 */
package sensetime.glutils;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TextureRotate {
    private static final String TAG = "GlTrace";
    private final String SURFACETEXTURE_ROTATE_VERTEX_SHADER = "attribute vec4 vPosition;\n" + "attribute vec4 vTexCords;\n" + "varying vec2 yuvTexCoords;\n" + "uniform highp mat4 texMatrix;\n" + "uniform highp mat4 trans; \n" + "void main() {\n" + "  yuvTexCoords = (texMatrix*vTexCords).xy;\n" + "  gl_Position = trans * vPosition;\n" + "}\n";
    private final String SURFACETEXTURE_ROTATE_FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n" + "precision mediump float;\n" + "uniform samplerExternalOES yuvTexSampler;\n" + "varying vec2 yuvTexCoords;\n" + "void main() {\n" + "  gl_FragColor = texture2D(yuvTexSampler, yuvTexCoords);\n" + "}\n";
    private final String TEXTURE2D_ROTATE_VERTEX_SHADER = "attribute vec4 vPosition;\n" + "attribute vec4 vTexCords;\n" + "varying vec2 yuvTexCoords;\n" + "uniform highp mat4 trans; \n" + "void main() {\n" + "  yuvTexCoords = vTexCords.xy;\n" + "  gl_Position = trans * vPosition;\n" + "}\n";
    private final String TEXTURE2D_ROTATE_FRAGMENT_SHADER = "precision mediump float;\n" + "uniform sampler2D yuvTexSampler;\n" + "varying vec2 yuvTexCoords;\n" + "void main() {\n" + "  gl_FragColor = texture2D(yuvTexSampler, yuvTexCoords);\n" + "}\n";
    private int mWidth;
    private int mHeight;
    private boolean mIsOES;
    private FloatBuffer mVertexBuffer;
    private FloatBuffer mFragmentBuffer;
    private float[] mVertexCoords;
    private float[] mTextureCoords;
    private boolean mInited;
    private int mAngle;
    private int mGLProgId;
    private int mGLVertexCoords;
    private int mGLTextureCoords;
    private int mGLUniformTexture;
    private int mUniformTexMatrix;
    private int mUniformTransforms;
    /**
     * Uploaded as the vertex shader's "trans" uniform, so it rotates vertex positions rather than
     * texture coordinates; render rewrites it in place.
     */
    public float[] mRotateMarix;
    /**
     * Uploaded as "texMatrix" only in OES mode; it is identity after init until setTransformMatrix
     * replaces the array.
     */
    public float[] mTransformMatrix;
    /**
     * Zero means no output texture exists yet; init creates it only in that case, and release
     * resets it to zero.
     */
    private int mOutTex;
    /**
     * Null means no framebuffer exists; both render paths then return their input unchanged.
     */
    private int[] mFrameBuffers;

    public TextureRotate() {
        // The four corners of the full clip-space square, ordered bottom-left, bottom-right,
        // top-left, top-right; mTextureCoords pairs each corner with the matching texture corner
        // in the same order.
        this.mVertexCoords = new float[]{-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F};
        this.mTextureCoords = new float[]{0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F};
        this.mInited = false;
        this.mAngle = 0;
        this.mRotateMarix = new float[16];
        this.mTransformMatrix = new float[16];
        this.mOutTex = 0;
        this.mFrameBuffers = null;
    }

    /**
     * Used when the input is an external texture; unlike texture2DRender it also uploads
     * mTransformMatrix, which the OES vertex shader applies to each texture coordinate before
     * sampling.
     */
    private int surfaceTextureRender(int inputTexture) {
        if (this.mFrameBuffers == null) {
            return inputTexture;
        } else {
            // The viewport matches the output texture's size, so the quad fills every pixel of
            // mOutTex.
            GLES20.glViewport(0, 0, this.mWidth, this.mHeight);
            GLES20.glBindTexture('\u0de1', this.mOutTex);
            GlUtil.checkGlError("glBindTexture");
            GLES20.glBindFramebuffer('\u8d40', this.mFrameBuffers[0]);
            GlUtil.checkGlError("glBindFramebuffer");
            // Attaches mOutTex to the framebuffer so the draw below writes into that texture
            // rather than to the screen.
            GLES20.glFramebufferTexture2D('\u8d40', '\u8ce0', '\u0de1', this.mOutTex, 0);
            GlUtil.checkGlError("glFramebufferTexture2D2");
            GLES20.glUseProgram(this.mGLProgId);
            GlUtil.checkGlError("glUseProgram OES");
            // Positions and texture coordinates are read from the direct buffers built in init,
            // two floats per vertex.
            GLES20.glVertexAttribPointer(this.mGLVertexCoords, 2, 5126, false, 0, this.mVertexBuffer);
            GLES20.glEnableVertexAttribArray(this.mGLVertexCoords);
            GlUtil.checkGlError("glEnableVertexAttribArray1");
            GLES20.glVertexAttribPointer(this.mGLTextureCoords, 2, 5126, false, 0, this.mFragmentBuffer);
            GLES20.glEnableVertexAttribArray(this.mGLTextureCoords);
            GlUtil.checkGlError("glEnableVertexAttribArray2");
            // The input goes in texture unit 0, which matches the value given to the sampler
            // uniform two lines later.
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(36197, inputTexture);
            GLES20.glUniform1i(this.mGLUniformTexture, 0);
            GlUtil.checkGlError("glUniform1i");
            GLES20.glUniformMatrix4fv(this.mUniformTexMatrix, 1, false, this.mTransformMatrix, 0);
            GLES20.glUniformMatrix4fv(this.mUniformTransforms, 1, false, this.mRotateMarix, 0);
            GLES20.glDrawArrays(5, 0, 4);
            GlUtil.checkGlError("glDrawArrays");
            GLES20.glDisableVertexAttribArray(this.mGLVertexCoords);
            GLES20.glDisableVertexAttribArray(this.mGLTextureCoords);
            // Unbinding the texture, detaching it and restoring framebuffer 0 means later drawing
            // by the caller goes to the default framebuffer and cannot overwrite mOutTex.
            GLES20.glBindTexture('\u0de1', 0);
            GLES20.glFramebufferTexture2D('\u8d40', '\u8ce0', '\u0de1', 0, 0);
            GLES20.glBindFramebuffer('\u8d40', 0);
            GlUtil.checkGlError("after rotate");
            return this.mOutTex;
        }
    }

    /**
     * Same steps as surfaceTextureRender but with the 2D-sampler program; the texMatrix uniform is
     * never set because that shader does not declare it.
     */
    private int texture2DRender(int inputTexture) {
        if (this.mFrameBuffers == null) {
            return inputTexture;
        } else {
            GLES20.glViewport(0, 0, this.mWidth, this.mHeight);
            GLES20.glBindTexture('\u0de1', this.mOutTex);
            GlUtil.checkGlError(" glBindTexture 2D");
            GLES20.glBindFramebuffer('\u8d40', this.mFrameBuffers[0]);
            GlUtil.checkGlError("glBindFramebuffer");
            GLES20.glFramebufferTexture2D('\u8d40', '\u8ce0', '\u0de1', this.mOutTex, 0);
            GlUtil.checkGlError("glFramebufferTexture2D2");
            GLES20.glUseProgram(this.mGLProgId);
            GlUtil.checkGlError("glUseProgram");
            GLES20.glVertexAttribPointer(this.mGLVertexCoords, 2, 5126, false, 0, this.mVertexBuffer);
            GLES20.glEnableVertexAttribArray(this.mGLVertexCoords);
            GlUtil.checkGlError("glEnableVertexAttribArray");
            GLES20.glVertexAttribPointer(this.mGLTextureCoords, 2, 5126, false, 0, this.mFragmentBuffer);
            GLES20.glEnableVertexAttribArray(this.mGLTextureCoords);
            GlUtil.checkGlError("glEnableVertexAttribArray2");
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture('\u0de1', inputTexture);
            GlUtil.checkGlError("glBindTexture 2d");
            GLES20.glUniform1i(this.mGLUniformTexture, 0);
            GlUtil.checkGlError("glEnableVertexAttribArray2");
            GLES20.glUniformMatrix4fv(this.mUniformTransforms, 1, false, this.mRotateMarix, 0);
            GlUtil.checkGlError("glUniformMatrix4fv");
            GLES20.glDrawArrays(5, 0, 4);
            GlUtil.checkGlError("glDrawArrays");
            GLES20.glDisableVertexAttribArray(this.mGLVertexCoords);
            GLES20.glDisableVertexAttribArray(this.mGLTextureCoords);
            GLES20.glBindTexture('\u0de1', 0);
            GLES20.glFramebufferTexture2D('\u8d40', '\u8ce0', '\u0de1', 0, 0);
            GLES20.glBindFramebuffer('\u8d40', 0);
            GlUtil.checkGlError("after rotate");
            return this.mOutTex;
        }
    }

    /**
     * A void method rather than a constructor, because it declares a return type; it only logs and
     * changes no state.
     */
    public void TextureRotate() {
        Log.e("GlTrace", "TextureRotate");
    }

    /**
     * Returns 0 on success or when already initialised, in which case the new size and flags are
     * ignored until release is called, and -1 when the program or output texture cannot be
     * created.
     */
    public int init(int width, int height, boolean isOES, boolean hFlip, boolean vFlip) {
        Log.e("GlTrace", "init");
        if (this.mInited) {
            Log.e("GlDebug", "TextureRotate has inited!");
            return 0;
        } else {
            this.mWidth = width;
            this.mHeight = height;
            this.mIsOES = isOES;
            // Reset from the unflipped corners on each init so that flips from an earlier init are
            // not applied twice.
            this.mTextureCoords = new float[]{0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F};
            int len;
            int i;
            // Mirror the texture coordinates horizontally (x components)
            if (hFlip) {
                len = this.mTextureCoords.length;

                for(i = 0; i < len; i += 2) {
                    // Mirrors the x components: {0,0,1,0,0,1,1,1} becomes {1,0,0,0,1,1,0,1}, so
                    // each left corner samples the right edge.
                    this.mTextureCoords[i] = 1.0F - this.mTextureCoords[i];
                }
            }

            // Mirror the texture coordinates vertically (y components)
            if (vFlip) {
                len = this.mTextureCoords.length;

                for(i = 0; i < len; i += 2) {
                    // Mirrors the y components; with both flips set, the result is
                    // {1,1,0,1,1,0,0,0}, a 180-degree turn of the image.
                    this.mTextureCoords[i + 1] = 1.0F - this.mTextureCoords[i + 1];
                }
            }

            Matrix.setIdentityM(this.mRotateMarix, 0);
            Matrix.setIdentityM(this.mTransformMatrix, 0);
            // Matches the identity matrix just set, so render skips rebuilding it for angle 0.
            this.mAngle = 0;
            // GL reads vertex data from native memory, so the buffer is direct, sized at 4 bytes
            // per float and in the platform's byte order; position(0) makes GL read from the first
            // element.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(this.mVertexCoords.length * 4);
            byteBuffer.order(ByteOrder.nativeOrder());
            this.mVertexBuffer = byteBuffer.asFloatBuffer();
            this.mVertexBuffer.put(this.mVertexCoords);
            this.mVertexBuffer.position(0);
            byteBuffer = ByteBuffer.allocateDirect(this.mTextureCoords.length * 4);
            byteBuffer.order(ByteOrder.nativeOrder());
            this.mFragmentBuffer = byteBuffer.asFloatBuffer();
            this.mFragmentBuffer.put(this.mTextureCoords);
            this.mFragmentBuffer.position(0);
            String vertex;
            String fragment;
            // Both vertex shaders transform positions by "trans"; only the external-texture
            // variant also multiplies texture coordinates by "texMatrix", and its fragment shader
            // needs the external-image extension to sample that kind of texture.
            if (this.mIsOES) {
                vertex = "attribute vec4 vPosition;\n" + "attribute vec4 vTexCords;\n" + "varying vec2 yuvTexCoords;\n" + "uniform highp mat4 texMatrix;\n" + "uniform highp mat4 trans; \n" + "void main() {\n" + "  yuvTexCoords = (texMatrix*vTexCords).xy;\n" + "  gl_Position = trans * vPosition;\n" + "}\n";
                fragment = "#extension GL_OES_EGL_image_external : require\n" + "precision mediump float;\n" + "uniform samplerExternalOES yuvTexSampler;\n" + "varying vec2 yuvTexCoords;\n" + "void main() {\n" + "  gl_FragColor = texture2D(yuvTexSampler, yuvTexCoords);\n" + "}\n";
            } else {
                vertex = "attribute vec4 vPosition;\n" + "attribute vec4 vTexCords;\n" + "varying vec2 yuvTexCoords;\n" + "uniform highp mat4 trans; \n" + "void main() {\n" + "  yuvTexCoords = vTexCords.xy;\n" + "  gl_Position = trans * vPosition;\n" + "}\n";
                fragment = "precision mediump float;\n" + "uniform sampler2D yuvTexSampler;\n" + "varying vec2 yuvTexCoords;\n" + "void main() {\n" + "  gl_FragColor = texture2D(yuvTexSampler, yuvTexCoords);\n" + "}\n";
            }

            this.mGLProgId = GlUtil.createProgram(vertex, fragment);
            // A program id of zero or less from GlUtil.createProgram is treated as failure, and
            // mInited stays false.
            if (this.mGLProgId <= 0) {
                Log.e("GlTrace", "create program fail!");
                return -1;
            } else {
                this.mGLVertexCoords = GLES20.glGetAttribLocation(this.mGLProgId, "vPosition");
                GlUtil.checkGlError("glGetAttribLocation vPosition");
                this.mGLTextureCoords = GLES20.glGetAttribLocation(this.mGLProgId, "vTexCords");
                GlUtil.checkGlError("glGetAttribLocation vTexCords");
                this.mGLUniformTexture = GLES20.glGetUniformLocation(this.mGLProgId, "yuvTexSampler");
                GlUtil.checkGlError("glGetAttribLocation yuvTexSampler");
                this.mUniformTexMatrix = GLES20.glGetUniformLocation(this.mGLProgId, "texMatrix");
                GlUtil.checkGlError("glGetUniformLocation mUniformTexMatrix");
                this.mUniformTransforms = GLES20.glGetUniformLocation(this.mGLProgId, "trans");
                GlUtil.checkGlError("glGetUniformLocation mUniformTransforms");
                // Skipped when the framebuffer already exists, so a repeated init does not
                // allocate a second one.
                if (this.mFrameBuffers == null) {
                    this.mFrameBuffers = new int[1];
                    GLES20.glGenFramebuffers(1, this.mFrameBuffers, 0);
                    GlUtil.checkGlError("glGenFramebuffers");
                }

                if (this.mOutTex == 0) {
                    int[] textures = new int[1];
                    GLES20.glGenTextures(1, textures, 0);
                    this.mOutTex = textures[0];
                    // On this failure the framebuffer created above stays allocated and mInited
                    // remains false.
                    if (this.mOutTex <= 0) {
                        Log.e("GlTrace", "gen2DTexture fail");
                        return -1;
                    }

                    GLES20.glBindTexture('\u0de1', this.mOutTex);
                    GlUtil.checkGlError("glBindTexture");
                    GLES20.glTexParameterf('\u0de1', 10241, 9728.0F);
                    GLES20.glTexParameterf('\u0de1', 10240, 9729.0F);
                    GLES20.glTexParameteri('\u0de1', 10242, 33071);
                    GLES20.glTexParameteri('\u0de1', 10243, 33071);
                    GlUtil.checkGlError("glTexParameter");
                    // Allocates storage of mWidth by mHeight with no initial pixels; the null
                    // buffer leaves the contents undefined until the first render fills them.
                    GLES20.glTexImage2D('\u0de1', 0, 6408, this.mWidth, this.mHeight, 0, 6408, 5121, (Buffer)null);
                    GlUtil.checkGlError("glTexImage2D");
                }

                this.mInited = true;
                return 0;
            }
        }
    }

    public boolean isInit() {
        return this.mInited;
    }

    public void release() {
        Log.e("GlTrace", "release");
        // Each object is deleted only if it exists, and its handle is reset so that init recreates
        // it and a second release call does nothing.
        if (this.mGLProgId > 0) {
            GLES20.glDeleteProgram(this.mGLProgId);
            this.mGLProgId = 0;
        }

        if (this.mOutTex > 0) {
            GLES20.glDeleteTextures(1, new int[]{this.mOutTex}, 0);
            this.mOutTex = 0;
        }

        if (this.mFrameBuffers != null && this.mFrameBuffers.length > 0) {
            GLES20.glDeleteFramebuffers(1, this.mFrameBuffers, 0);
            this.mFrameBuffers = null;
        }

        this.mInited = false;
    }

    /**
     * Returns the input texture unchanged before init; otherwise it returns mOutTex holding the
     * rotated image, which is overwritten by the next render.
     */
    public int render(int texture, int angle) {
        if (!this.mInited) {
            Log.e("GlTrace", "TextureRotate has not init");
            return texture;
        } else {
            // Rebuilds the matrix only on a change of angle. For example, 90 rotates about the z
            // axis, so the vertex at (1,-1) moves to (1,1); an angle of zero or below leaves the
            // identity.
            if (angle != this.mAngle) {
                Matrix.setIdentityM(this.mRotateMarix, 0);
                if (angle > 0) {
                    Matrix.setRotateM(this.mRotateMarix, 0, (float)angle, 0.0F, 0.0F, 1.0F);
                }

                this.mAngle = angle;
            }

            if (this.mIsOES) {
                return this.surfaceTextureRender(texture);
            } else {
                return this.texture2DRender(texture);
            }
        }
    }

    public void setTransformMatrix(float[] matrix) {
        // Keeps the caller's array itself, so later changes the caller makes to it are used at the
        // next OES render.
        this.mTransformMatrix = matrix;
    }
}
