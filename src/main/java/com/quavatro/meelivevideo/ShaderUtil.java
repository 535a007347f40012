/*
 * Compiles GLES 2.0 vertex and fragment shaders and links them into a program, returning 0 on any
 * failure after logging the GL info log. All calls need a current GL context on the calling
 * thread.
 */
package com.quavatro.meelivevideo;

import android.opengl.GLES20;
import android.util.Log;

public class ShaderUtil {

    /**
     *     使用源码创建Program
     * @param vertexSource vertexSource
     * @param fragmentSource fragmentSource
     */

    public static int createProgram(String vertexSource, String fragmentSource) {
        // Any compile failure returns 0 before a program object is created.
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }

        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (pixelShader == 0) {
            return 0;
        }

        int program = GLES20.glCreateProgram();
        if (program != 0) {
        	  GLES20.glAttachShader(program, vertexShader);
              GLUtil.checkGlError("ljc", "glAttachShader");
              GLES20.glAttachShader(program, pixelShader);
              GLUtil.checkGlError("ljc", "glAttachShader");
              GLES20.glLinkProgram(program);
              int[] linkStatus = new int[1];
              GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
              // When linking fails, the program is deleted so the caller gets 0 rather than a
              // handle to an unusable program.
              if (linkStatus[0] != GLES20.GL_TRUE) {
                  Log.e("ljc", "Failed to link program: "
                          + GLES20.glGetProgramInfoLog(program));
                  GLES20.glDeleteProgram(program);
                  program = 0;
              }
        }
        
        return program;
    }

    /**
     * Returns 0 both when glCreateShader fails and when compilation fails. A shader that fails to
     * compile is deleted after its log is printed.
     */
    public static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                Log.e("ljc", "Could not compile shader " + shaderType + ":");
                Log.e("ljc", GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }

}
