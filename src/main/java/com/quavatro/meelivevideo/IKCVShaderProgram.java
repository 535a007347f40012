/*
 * Wraps one linked GL program built from a vertex and a fragment shader, together with its
 * attribute and uniform locations and its own two array buffers holding the quad from IKCVGLTools.
 * The constructors compile, link and look everything up through create, so they must run where a
 * GL context is current. drawPicture then binds the texture, matrix and attributes and draws the
 * quad, and release deletes the program. fromType selects either the 2D-texture or the
 * external-OES fragment shader.
 */
package com.quavatro.meelivevideo;

import android.opengl.GLES20;
import android.util.Log;

/**
 * OpenGL 着色器程序封装类
 */
public class IKCVShaderProgram
{
    public static final int    TYPE_NORMAL      = 0;
    public static final int    TYPE_EXT_OES_TEX = 1;
    public static final String IKGL_ATTRIB_POSITION       = "a_position";
    public static final String IKGL_ATTRIB_TEX_COORD      = "a_texCoord";
    public static final String IKGL_UNIFORM_TEXTURE0      = "u_texture0";
    public static final String IKGL_UNIFORM_MATRIX4       = "u_m_model";

    /**
     * Program id; it is 0 when creation failed or after release.
     */
    private int _handle       = 0;

    /**
     * Looked up by name in create; GL gives -1 for a name the linked program lacks.
     */
    private int m_a_vetex     = 0;
    private int m_a_tex_coord = 0;
    private int m_u_matrix4   = 0;
    private int m_u_texture   = 0;

    private int m_buffer_vertex    = 0;
    private int m_buffer_tex_coord = 0;

    public IKCVShaderProgram(String frameShader)
    {
        create(IKCVGLTools.shaderVertex, frameShader);
    }

    public IKCVShaderProgram(String vertexShader, String frameShader)
    {
        create(vertexShader, frameShader);
    }

    private void bind()
    {
        GLES20.glUseProgram(_handle);
    }

    private static IKCVShaderProgram createEXTOES()
    {
        return new IKCVShaderProgram(IKCVGLTools.shaderVertex, IKCVGLTools.shaderFragmentEXT);
    }

    private static IKCVShaderProgram createNormal()
    {
        return new IKCVShaderProgram(IKCVGLTools.shaderVertex, IKCVGLTools.shaderFragment);
    }

    /**
     * 创建着色器程序（顶点着色器 + 片元着色器）
     */
    public static int createProgram(String vertexSource, String fragmentSource)
    {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0)
        {
            return 0;
        }

        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (pixelShader == 0)
        {
            return 0;
        }

        int program = GLES20.glCreateProgram();
        if (program != 0)
        {
            GLES20.glAttachShader(program, vertexShader);
            IKCVGLTools.glCheckError("glAttachShader");
            GLES20.glAttachShader(program, pixelShader);
            IKCVGLTools.glCheckError("glAttachShader");
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE)
            {
                Log.e("ES20_ERROR", "Could not link program: ");
                Log.e("ES20_ERROR", GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }

        return program;
    }

    private void destroy()
    {
        if (_handle > 0)
        {
            GLES20.glDeleteProgram(_handle);
            _handle = 0;
        }
    }

    private void drawArrays()
    {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * The attribute reads two tightly packed floats per vertex from offset 0 of bufferID. The
     * buffer is captured when the pointer is set, so unbinding right after still leaves the
     * attribute its source.
     */
    private void enableVertexAttribArray(int location, int bufferID)
    {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferID);
        GLES20.glEnableVertexAttribArray(location);
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 0, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    /**
     * Any typeID other than TYPE_NORMAL gives the external-OES program.
     */
    public static IKCVShaderProgram fromType(int typeID)
    {
        return typeID == TYPE_NORMAL ? createNormal() : createEXTOES();
    }

    private int getAttribLocation(String location)
    {
        return GLES20.glGetAttribLocation(_handle, location);
    }

    private int getUniformLocation(String location)
    {
        return GLES20.glGetUniformLocation(_handle, location);
    }

    /**
     * Returns the compiled shader id. On a compile failure it logs the info log, deletes the
     * shader and returns 0.
     */
    public static int loadShader(int shaderType, String source)
    {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0)
        {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0)
            {
                Log.e("ES20_ERROR", "Could not compile shader " + shaderType + ":");
                Log.e("ES20_ERROR", GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }

    private void setTexture(int textype, int uniformLocation, int textureID, int texIndex)
    {
        // The texture goes on unit texIndex and the sampler uniform is set to that same index,
        // which is how the shader finds it.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + texIndex);
        GLES20.glBindTexture(textype, textureID);
        GLES20.glUniform1i(uniformLocation, texIndex);
    }

    private void setUniformMatrix4v(int uniformLocation, float[] value)
    {
        // Uploads one 4x4 matrix, read column-major since transpose is false, so value needs 16
        // floats.
        GLES20.glUniformMatrix4fv(uniformLocation, 1, false, value, 0);
    }

    private void unBind()
    {
        GLES20.glUseProgram(0);
    }

    public void create(String vertexSource, String fragmentSource)
    {
        _handle       = IKCVShaderProgram.createProgram(vertexSource, fragmentSource);

        m_a_vetex     = GLES20.glGetAttribLocation(_handle, IKGL_ATTRIB_POSITION);
        m_a_tex_coord = GLES20.glGetAttribLocation(_handle, IKGL_ATTRIB_TEX_COORD);
        m_u_matrix4   = GLES20.glGetUniformLocation(_handle, IKGL_UNIFORM_MATRIX4);
        m_u_texture   = GLES20.glGetUniformLocation(_handle, IKGL_UNIFORM_TEXTURE0);

        // Each instance makes its own two array buffers, filled from the shared quad data.
        m_buffer_vertex    = IKCVGLTools.createArrayVertexBuffer();
        m_buffer_tex_coord = IKCVGLTools.createArrayTexCoordBuffer();
    }

    /**
     * textype must be the target that matches the shader's sampler: GL_TEXTURE_2D for the normal
     * program and the external OES target for the other. The quad is drawn with texture unit 0 as
     * a 4-vertex triangle strip, and the program is unbound afterward.
     */
    public void drawPicture(int textype, int textureID, float[] matrix4v)
    {
        GLES20.glUseProgram(_handle);
        {
            setTexture(textype, m_u_texture, textureID, 0);
            setUniformMatrix4v(m_u_matrix4, matrix4v);
            enableVertexAttribArray(m_a_vetex, m_buffer_vertex);
            enableVertexAttribArray(m_a_tex_coord, m_buffer_tex_coord);
            drawArrays();
        }
        GLES20.glUseProgram(0);
    }

    public void release()
    {
        // destroy zeroes the handle, so the program is deleted once however often release is
        // called.
        destroy();
    }

}
