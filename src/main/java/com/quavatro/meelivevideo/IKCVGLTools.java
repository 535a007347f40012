/*
 * Shared OpenGL ES 2.0 helpers for drawing a textured full-screen quad. They hold a vertex shader,
 * two fragment shaders (one samples a regular 2D texture, the other an external OES texture) and
 * the quad's positions and texture coordinates in native-order float buffers. Other calls create
 * and delete buffers, textures and framebuffers, and log GL errors. IKCVShaderProgram compiles
 * these shaders and builds its geometry with the two buffer-creating methods. Every GLES20 call
 * here acts on the GL context current on the calling thread.
 */
package com.quavatro.meelivevideo;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * OpenGL ES 辅助类
 */
public class IKCVGLTools
{
    static public String TAG = "IKCVGLTools";
    /**
     * Four corners in triangle-strip order, spanning clip space from -1 to 1: bottom-right,
     * top-right, bottom-left, top-left.
     */
    static public float[] POSITIONS       = { 1.0f, -1.0f, 1.0f, 1.0f, -1.0f, -1.0f, -1.0f, 1.0f };
    /**
     * These pair index by index with POSITIONS, mapping each corner x,y to (x+1)/2,(y+1)/2; clip
     * corner (1,-1) samples texture corner (1,0).
     */
    static public float[] TEX_COORDS      = { 1.0f,  0.0f, 1.0f, 1.0f,  0.0f,  0.0f,  0.0f, 1.0f };

    /**
     * Passes texture coordinates through and transforms each 2D position, with z 0 and w 1, by the
     * u_m_model matrix.
     */
    static public String shaderVertex     = "attribute vec2 a_position;\nattribute vec2 a_texCoord;\nvarying vec2 v_texCoord;\nuniform mat4 u_m_model;\nvoid main() {\n   v_texCoord = a_texCoord;\n   gl_Position = u_m_model * vec4(a_position, 0.0, 1.0);\n}";
    static public String shaderFragment   = "precision highp float;\n        varying vec2 v_texCoord;\n        uniform sampler2D u_texture0;\n        void main() {\n        gl_FragColor = texture2D(u_texture0, v_texCoord);\n    }";
    /**
     * Same as shaderFragment but samples an external OES texture, which needs the
     * GL_OES_EGL_image_external extension line first.
     */
    static public String shaderFragmentEXT= "#extension GL_OES_EGL_image_external : require\n        precision highp float;\n        varying vec2 v_texCoord;\n        uniform samplerExternalOES u_texture0;\n        void main() {\n        gl_FragColor = texture2D(u_texture0, v_texCoord);\n    }";

    /**
     * Direct buffers in native byte order at 4 bytes per float, as GL requires. put leaves the
     * position at the end, which is why the create methods rewind to 0 before uploading.
     */
    static public FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(POSITIONS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(POSITIONS);
    static public FloatBuffer textureBuffer= ByteBuffer.allocateDirect(TEX_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(TEX_COORDS);

    /**
     * Reads one pending error flag per call, so at most one error is reported. Known codes log a
     * name only; any other code logs the str label and the code in hex.
     */
    public static void glCheckError(String str)
    {
        int error = GLES20.glGetError();
        if (error != 0)
        {
            String errStr = null;
            switch (error)
            {
                case 0x500:
                    errStr = "INVALID_ENUM";
                    break;
                case GLES20.GL_INVALID_VALUE:
                    errStr = "INVALID_VALUE";
                    break;
                case GLES20.GL_INVALID_OPERATION:
                    errStr = "INVALID_OPERATION";
                    break;
                case 0x506:
                    errStr = "INVALID_FRAMEBUFFER_OPERATION";
                    break;
                case GLES20.GL_OUT_OF_MEMORY:
                    errStr = "OUT_OF_MEMORY";
                    break;
                    //不能够表示的错误类型
                default:
                    break;
            }
            if (errStr != null)
            {
                Log.e(TAG, "glCheckError:" + errStr);
            }
            else
            {
                String errMsg = String.format("GL %s Error code 0x%x\n", str, error);
                Log.e(TAG, errMsg);
            }
        }
    }

    /**
     * Checks the framebuffer currently bound to GL_FRAMEBUFFER. When it is not complete, it logs
     * the status in hex and returns false.
     */
    public static boolean glCheckFramebufferIsComplete()
    {
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        if (GLES20.GL_FRAMEBUFFER_COMPLETE != status) {
            String errMsg = String.format("GL Framebuffer Error: failed to make complete framebuffer object 0x%x \n", status);
            Log.e(TAG, errMsg);
            return false;
        }
        return true;
    }

    /**
     * Uploads the 8 position floats (32 bytes) into a new static array buffer and returns its id,
     * leaving no array buffer bound.
     */
    public static int createArrayVertexBuffer()
    {
        int vertexBuffers[] = new int[1];

        // position
        vertexBuffer.position(0);
        GLES20.glGenBuffers(1, vertexBuffers, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffers[0]);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, POSITIONS.length * 4, vertexBuffer, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        return vertexBuffers[0];
    }

    public static int createArrayTexCoordBuffer()
    {
        int texcoordBuffers[] = new int[1];

        // texture coordinates
        textureBuffer.position(0);
        GLES20.glGenBuffers(1, texcoordBuffers, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, texcoordBuffers[0]);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, TEX_COORDS.length * 4, textureBuffer, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        return texcoordBuffers[0];
    }

    /**
     * Attaches inTextureID as color attachment 0 of a new framebuffer and returns the framebuffer
     * id. The texture and framebuffer bindings are reset to 0, but texture unit GL_TEXTURE0 plus
     * uniformIndex stays active.
     */
    public static int createFramebuffer(int inTextureID, int uniformIndex)
    {
        int framebuffers[] = new int[1];

        GLES20.glGenFramebuffers(1, framebuffers, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + uniformIndex);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inTextureID);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, inTextureID, 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        return framebuffers[0];
    }

    /**
     * Returns a new texture id set up with linear filtering and edge clamping, or -1 when GL gives
     * an id that is not positive. No image storage is allocated.
     */
    public static int createTexture(int type)
    {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // -------------------------------
        if (textures[0] > 0)
        {
            GLES20.glBindTexture(type, textures[0]);
            // ---------------------------
            GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // ---------------------------
            GLES20.glBindTexture(type, 0);
        }
        else
        {
            Log.e(TAG, "GL Error: invalid GL texture id generated\n");
            return -1;
        }

        return textures[0];
    }

    public static int createTextureWithSize(int type, int width, int height)
    {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // -------------------------------
        if (textures[0] > 0)
        {
            GLES20.glBindTexture(type, textures[0]);
            // ---------------------------
            GLES20.glTexImage2D(type, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,null);

            GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // ---------------------------
            GLES20.glBindTexture(type, 0);
        }
        else
        {
            Log.e(TAG, "GL Error: invalid GL texture id generated\n");
            return -1;
        }

        return textures[0];
    }

    /**
     * 销毁数组缓冲区对象
     */
    public static void destroyArrayBuffer(int arrayBuffers)
    {
        // Ids of 0 or less are ignored, so the -1 from a failed texture create can be passed here.
        if (arrayBuffers > 0)
        {
          GLES20.glDeleteBuffers(1, new int[] {arrayBuffers}, 0);
        }
    }

    public static void destroyFramebuffer(int textureID)
    {
        if (textureID > 0)
        {
            GLES20.glDeleteFramebuffers(1, new int[] { textureID }, 0);
        }
    }

    public static void destroyTexture(int textures)
    {
        if (textures > 0)
        {
            GLES20.glDeleteTextures(1, new int[] {textures}, 0);
        }
    }

    /**
     * Compares height-to-width ratios and returns x and y scale factors, one of which is always 1.
     * Inputs are truncated to ints first. For example, bi 1000x1000 with ist 1000x2000 gives
     * 0.5,1; ist 2000x1000 gives 1,0.5; equal ratios give 1,1.
     */
    public static float[] inputSizeScale(float biW, float biH, float istW, float istH)
    {
        IKGLSize biSize  = new IKGLSize((int)biW, (int)biH);
        IKGLSize intSize = new IKGLSize((int)istW, (int)istH);

        // 得到需要缩放比例
        float[] aspectRatio = new float[2];
        aspectRatio[0] = biSize.height * 1.0f /(intSize.height * 1.0f / intSize.width) / biSize.width;
        aspectRatio[1] = 1.0f;

        // When the ist size is relatively wider than bi, x is kept at 1 and y is scaled instead.
        if ( intSize.height * 1.0f / (intSize.width * 1.0f) < biSize.height * 1.0f / biSize.width)
        {
            aspectRatio[0] = 1.0f;
            aspectRatio[1] = biSize.width * (intSize.height * 1.0f / intSize.width) / biSize.height;
        }


        return aspectRatio;
    }

    /**
     * OpenGL ES 尺寸描述类
     */
    public static class IKGLSize
    {
        public float width  = 0;
        public float height = 0;
        public IKGLSize(int w,int h)
        {
            width = w;
            height = h;
        }
    }
}
