/*
 * Turns camera frames into RGBA textures with OpenGL ES 2.0 and draws them onward. init sizes four
 * framebuffer/texture pairs, fills the coordinate buffers and compiles three programs: YUV-to-RGB,
 * a plain 2D copy and an external-OES copy. A frame enters as an OES texture or as raw YUV bytes
 * and lands in framebuffer 0. The copy program then redraws a texture into framebuffer 2, into
 * framebuffer 3, or onto the bound surface, each with its own coordinate buffer. Every method
 * issues GL calls, so it needs a current GL context, and init must run first.
 */
package video.render;

import android.opengl.GLES20;
import android.util.Log;

import com.quavatro.glrender.util.OpenGlUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.ArrayBlockingQueue;

import sensetime.glutils.GlUtil;
import sensetime.util.TextureRotateUtil;

public class YuvTextureRenderer
{
  public int copyPositionLocation = -1;
  public int copyProgram = -1;
  public int copyTexCoordLocation = -1;
  public int copyTextureUniform = -1;
  public FloatBuffer cubeBuffer = null;
  /**
   * Each framebuffer renders into the texture at the same index of textures. Slot 0 takes the
   * output of renderOesTexture and renderYuv, slot 2 that of renderToFramebuffer2, and slot 3 that
   * of renderToFramebuffer3.
   */
  public int[] framebuffers = new int[4];
  public boolean initialized = false;
  public int oesPositionLocation = -1;
  public int oesProgram = -1;
  public int oesTexCoordLocation = -1;
  public int oesTextureUniform = -1;
  /**
   * The first initFramebuffers call adds 1, 2 and 3, which exactly fills the capacity of three.
   * Later calls add nothing because initialized stays true.
   */
  public ArrayBlockingQueue<Integer> pendingIds = new ArrayBlockingQueue<>(3);
  public int positionLocation = -1;
  /**
   * Stays null until updateRotation or updateTextureCoords runs, so one of them must come before
   * renderToFramebuffer2.
   */
  public FloatBuffer rotationBuffer = null;
  public FloatBuffer sendPicBuffer = null;
  public FloatBuffer renderBuffer = null;
  public FloatBuffer textureStBuffer = null;
  public int[] textures = new int[4];
  public boolean tallOffset = false;
  public int texCoordLocation = -1;
  public FloatBuffer textureBuffer = null;
  public int uTexture = -1;
  /**
   * Staging copies for uploadSemiPlanar, reallocated only when the frame size changes.
   */
  public byte[] uvBytes = null;
  public int vTexture = -1;
  public int width;
  public int height;
  public byte[] yBytes = null;
  /**
   * The plane texture ids are -1 until the first upload. Each upload passes in the current id and
   * stores the id OpenGlUtils returns, and releaseTextures resets all three to -1.
   */
  public int yTexture = -1;
  public int yuvProgram = -1;
  /**
   * updateTextureCoords uses this as the mirror flag. The shader is chosen from init's own
   * argument instead.
   */
  public boolean yuvPlanar = true;
  public boolean shortOffset = false;
  /**
   * Read only in init to pick renderBuffer's coordinates, so setChorus must be called before init
   * to have any effect.
   */
  public boolean chorus = false;

  public YuvTextureRenderer()
  {
    new ArrayBlockingQueue<Integer>(3);
  }

  /**
   * Gives textureId RGBA storage of width by height with no initial data, linear filtering and
   * clamp-to-edge wrapping. It then attaches the texture as colour attachment 0 of framebufferId
   * and unbinds both.
   */
  public final void initFramebufferTexture(int textureId, int framebufferId, int width, int height)
  {
    GLES20.glBindTexture(3553, textureId);
    GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
    GLES20.glTexParameterf(3553, 10240, 9729.0F);
    GLES20.glTexParameterf(3553, 10241, 9729.0F);
    GLES20.glTexParameterf(3553, 10242, 33071.0F);
    GLES20.glTexParameterf(3553, 10243, 33071.0F);
    GLES20.glBindFramebuffer(36160, framebufferId);
    GLES20.glFramebufferTexture2D(36160, 36064, 3553, textureId, 0);
    GLES20.glBindTexture(3553, 0);
    GLES20.glBindFramebuffer(36160, 0);
  }

  public void setTallOffset(boolean tallOffset) {
    Log.e("dev", "shaderMagic setFourVideo " + tallOffset);
    this.tallOffset = tallOffset;
  }

  /**
   * releaseTextures first deletes the old objects and nulls both arrays, so the null check always
   * passes and four new pairs are generated at the given size. Example: a call at 1280x720 after
   * one at 640x480 replaces every pair.
   */
  public final void initFramebuffers(int width, int height)
  {
    releaseTextures();
    int i;
    if (this.framebuffers == null) {
      this.framebuffers = new int[4];
      this.textures = new int[4];
      GLES20.glGenFramebuffers(4, this.framebuffers, 0);
      GLES20.glGenTextures(4, this.textures, 0);
      for (i = 0; i < 4; i++)
        initFramebufferTexture(this.textures[i], this.framebuffers[i], width, height);
    }
    if (!this.initialized) {
      this.initialized = true;
      for (i = 1; i < 4; i++)
        this.pendingIds.add(Integer.valueOf(i));
    }
  }

  /**
   * Only the yuvPlanar argument selects the shader, so renderYuv must later get a matching planar
   * flag. Each float buffer is rewound to position 0 after filling, because GL reads a client-side
   * buffer from its current position.
   */
  public void init(boolean yuvPlanar, int width, int height, int bufSize, int texRotation)
  {
    this.width = width;
    this.height = height;
    initFramebuffers(width, height);
    float[] textureVertices;
    if (true){
      textureVertices = TextureRotateUtil.CUBE;
      this.cubeBuffer = ByteBuffer.allocateDirect(textureVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
      this.cubeBuffer.put(textureVertices).position(0);
    }
    textureVertices = TextureRotateUtil.TEXTURE_LOAD_FRONT;
    this.textureBuffer = ByteBuffer.allocateDirect(textureVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    this.textureBuffer.put(textureVertices).position(0);
    textureVertices = TextureRotateUtil.TEXTURE_ST_ROTATION_SENDPIC;
    this.sendPicBuffer = ByteBuffer.allocateDirect(textureVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    this.sendPicBuffer.put(textureVertices).position(0);
    if (this.chorus) {
      textureVertices = TextureRotateUtil.TEXTURE_RENDER_CHORUS;
      this.renderBuffer = ByteBuffer.allocateDirect(textureVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
      this.renderBuffer.put(textureVertices).position(0);
    } else {
      textureVertices = TextureRotateUtil.TEXTURE_RENDER;
      this.renderBuffer = ByteBuffer.allocateDirect(textureVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
      this.renderBuffer.put(textureVertices).position(0);
    }
    // The planar shader samples three single-channel textures. The semi-planar shader reads both
    // chroma values from one texture, U from alpha and V from red. createProgram returns 0 on any
    // failure.
    this.yuvProgram = createProgram("attribute vec4 position;\nattribute vec2 inputTexture;\nvarying vec2 textureCoordinate;\nvoid main(){\ngl_Position = position;\ntextureCoordinate = inputTexture;\n}\n", yuvPlanar ? "varying lowp vec2 textureCoordinate;\nuniform sampler2D SamplerY;\nuniform sampler2D SamplerU;\nuniform sampler2D SamplerV;\nvoid main(void)\n{\nmediump vec3 yuv;\nlowp vec3 rgb;\nyuv.x = texture2D(SamplerY, textureCoordinate).r;\nyuv.y = texture2D(SamplerU, textureCoordinate).r - 0.5;\nyuv.z = texture2D(SamplerV, textureCoordinate).r - 0.5;\nhighp float  r = yuv.x + 1.4075 * yuv.z;\nhighp float  g = yuv.x - 0.3455 * yuv.y - 0.7169 * yuv.z;\nhighp float  b = yuv.x + 1.7790 * yuv.y;\ngl_FragColor = vec4(r,g,b, 1.0);\n}\n" : "varying highp vec2 textureCoordinate;\nuniform sampler2D SamplerY;\nuniform sampler2D SamplerU;\nvoid main(void)\n{\nmediump vec3 yuv;\nlowp vec3 rgb;\nyuv.x = texture2D(SamplerY, textureCoordinate).r;\nyuv.y = texture2D(SamplerU, textureCoordinate).a - 0.5;\nyuv.z = texture2D(SamplerU, textureCoordinate).r - 0.5;\nhighp float  r = yuv.x + 1.4075 * yuv.z;\nhighp float  g = yuv.x - 0.3455 * yuv.y - 0.7169 * yuv.z;\nhighp float  b = yuv.x + 1.7790 * yuv.y;\ngl_FragColor = vec4(r,g,b, 1.0);\n}\n");
    this.positionLocation = GLES20.glGetAttribLocation(this.yuvProgram, "position");
    this.texCoordLocation = GLES20.glGetAttribLocation(this.yuvProgram, "inputTexture");
    this.copyProgram = createProgram("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n\nvarying vec2 textureCoordinate;\n\nvoid main()\n{\n\ttextureCoordinate = inputTextureCoordinate.xy;\n\tgl_Position = position;\n}", "precision mediump float;\nvarying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
    this.copyPositionLocation = GLES20.glGetAttribLocation(this.copyProgram, "position");
    this.copyTexCoordLocation = GLES20.glGetAttribLocation(this.copyProgram, "inputTextureCoordinate");
    this.copyTextureUniform = GLES20.glGetUniformLocation(this.copyProgram, "inputImageTexture");
    // Sampling an external texture requires the extension directive and samplerExternalOES.
    this.oesProgram = createProgram("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n\nvarying vec2 textureCoordinate;\n\nvoid main()\n{\n\ttextureCoordinate = inputTextureCoordinate.xy;\n\tgl_Position = position;\n}", "#extension GL_OES_EGL_image_external : require\n\nprecision mediump float;\nvarying vec2 textureCoordinate;\nuniform samplerExternalOES inputImageTexture;\n\nvoid main()\n{\n\tgl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
    this.oesPositionLocation = GLES20.glGetAttribLocation(this.oesProgram, "position");
    this.oesTexCoordLocation = GLES20.glGetAttribLocation(this.oesProgram, "inputTextureCoordinate");
    this.oesTextureUniform = GLES20.glGetUniformLocation(this.oesProgram, "inputImageTexture");
  }

  /**
   * Draws textureId as a four-vertex triangle strip into framebuffer 0 at width by height and
   * returns textures[0], which now holds the RGBA copy. The OES binding, framebuffer and program
   * are reset afterwards.
   */
  public int renderOesTexture(int textureId)
  {
    GLES20.glUseProgram(this.oesProgram);
    GlUtil.checkGlError("UseProgram 1");

    GLES20.glVertexAttribPointer(this.oesPositionLocation, 2, 5126, false, 0, this.cubeBuffer);
    GLES20.glEnableVertexAttribArray(this.oesPositionLocation);

    GLES20.glVertexAttribPointer(this.oesTexCoordLocation, 2, 5126, false, 0, this.textureBuffer);
    GLES20.glEnableVertexAttribArray(this.oesTexCoordLocation);

    GLES20.glActiveTexture(33984);
    GLES20.glBindTexture(36197, textureId);
    GLES20.glUniform1i(this.oesTextureUniform, 0);

    GLES20.glBindFramebuffer(36160, this.framebuffers[0]);
    GLES20.glViewport(0, 0, this.width, this.height);
    GLES20.glDrawArrays(5, 0, 4);
    GLES20.glDisableVertexAttribArray(this.oesPositionLocation);
    GLES20.glDisableVertexAttribArray(this.oesTexCoordLocation);

    GLES20.glActiveTexture(33984);
    GLES20.glBindTexture(36197, 0);
    GLES20.glBindFramebuffer(36160, 0);

    GLES20.glUseProgram(0);
    return this.textures[0];
  }

  /**
   * The three plane textures are deleted only when textures is non-null. Nulling both arrays makes
   * a repeat call do nothing.
   */
  public void releaseTextures()
  {
    if (this.textures != null) {
      GLES20.glDeleteTextures(4, this.textures, 0);
      this.textures = null;

      GLES20.glDeleteTextures(3, new int[] { this.yTexture, this.uTexture, this.vTexture }, 0);
      this.vTexture = (this.uTexture = this.yTexture = -1);
    }
    if (this.framebuffers != null) {
      GLES20.glDeleteFramebuffers(4, this.framebuffers, 0);
      this.framebuffers = null;
    }
  }

  /**
   * Returns the linked program id, or 0 if either compile or the link fails. The shaders are
   * deleted only after a successful link, when the program still holds them.
   */
  public final int createProgram(String vertexSource, String fragmentSource)
  {
    int[] linkStatus = new int[1];
    int vs = compileShader(vertexSource, 35633);
    if (vs == 0) {
      Log.d("Load Program", "Vertex Shader Failed");
      return 0;
    }
    int fs = compileShader(fragmentSource, 35632);
    if (fs == 0) {
      Log.d("Load Program", "Fragment Shader Failed");
      return 0;
    }
    int program = GLES20.glCreateProgram();
    GLES20.glAttachShader(program, vs);
    GLES20.glAttachShader(program, fs);
    GLES20.glLinkProgram(program);
    GLES20.glGetProgramiv(program, 35714, linkStatus, 0);
    if (linkStatus[0] <= 0) {
      Log.d("Load Program", "Linking Failed");
      return 0;
    }
    GLES20.glDeleteShader(vs);
    GLES20.glDeleteShader(fs);
    return program;
  }

  /**
   * Returns the shader id, or logs the info log and returns 0 when the compile status is 0. type
   * is 35633 for vertex or 35632 for fragment, as createProgram passes.
   */
  public final int compileShader(String shaderCode, int type) {
    int[] compiled = new int[1];
    int shader = GLES20.glCreateShader(type);
    GLES20.glShaderSource(shader, shaderCode);
    GLES20.glCompileShader(shader);

    GLES20.glGetShaderiv(shader, 35713, compiled, 0);
    if (compiled[0] == 0) {
      Log.e("Load Shader Failed", "Compilation\n" + GLES20.glGetShaderInfoLog(shader));
      return 0;
    }
    return shader;
  }

  /**
   * Uploads the frame in y, binds Y to unit 0, U to unit 1 and, for planar frames only, V to unit
   * 2, then draws RGB into framebuffer 0 and returns textures[0]. Sampler locations are looked up
   * by name on every call.
   */
  public int renderYuv(boolean planar, ByteBuffer y, ByteBuffer bmp)
  {
    GLES20.glUseProgram(this.yuvProgram);
    GlUtil.checkGlError("UseProgram 2");

    if (planar) {
      uploadPlanar(y);
    } else {
      uploadSemiPlanar(y);
    }

    GLES20.glVertexAttribPointer(this.positionLocation, 2, 5126, false, 0, this.cubeBuffer);
    GLES20.glEnableVertexAttribArray(this.positionLocation);
    GLES20.glVertexAttribPointer(this.texCoordLocation, 2, 5126, false, 0, this.textureBuffer);
    GLES20.glEnableVertexAttribArray(this.texCoordLocation);

    GLES20.glActiveTexture(33984);
    GLES20.glBindTexture(3553, this.yTexture);
    GLES20.glUniform1i(GLES20.glGetUniformLocation(this.yuvProgram, "SamplerY"), 0);

    GLES20.glActiveTexture(33985);
    GLES20.glBindTexture(3553, this.uTexture);
    GLES20.glUniform1i(GLES20.glGetUniformLocation(this.yuvProgram, "SamplerU"), 1);

    if (planar) {
      GLES20.glActiveTexture(33986);
      GLES20.glBindTexture(3553, this.vTexture);
      GLES20.glUniform1i(GLES20.glGetUniformLocation(this.yuvProgram, "SamplerV"), 2);
    }

    GLES20.glBindFramebuffer(36160, this.framebuffers[0]);
    GLES20.glViewport(0, 0, this.width, this.height);
    GLES20.glDrawArrays(5, 0, 4);
    GLES20.glDisableVertexAttribArray(this.positionLocation);
    GLES20.glDisableVertexAttribArray(this.texCoordLocation);

    GLES20.glBindFramebuffer(36160, 0);
    GLES20.glUseProgram(0);
    return this.textures[0];
  }

  /**
   * Copies textureId into framebuffer 2 through rotationBuffer's coordinates and returns
   * textures[2]. A textureId of -1 skips binding, so whatever is bound to unit 0 is drawn.
   */
  public int renderToFramebuffer2(int textureId, boolean bmpTexture)
  {
    GLES20.glUseProgram(this.copyProgram);
    GlUtil.checkGlError("glUseProgram 5");
    this.cubeBuffer.position(0);
    GLES20.glVertexAttribPointer(this.copyPositionLocation, 2, 5126, false, 0, this.cubeBuffer);
    GLES20.glEnableVertexAttribArray(this.copyPositionLocation);
    GLES20.glVertexAttribPointer(this.copyTexCoordLocation, 2, 5126, false, 0, this.rotationBuffer);
    GLES20.glEnableVertexAttribArray(this.copyTexCoordLocation);
    if (textureId != -1) {
      GLES20.glActiveTexture(33984);
      GLES20.glBindTexture(3553, textureId);
      GLES20.glUniform1i(this.copyTextureUniform, 0);
    }
    GLES20.glBindFramebuffer(36160, this.framebuffers[2]);
    GLES20.glViewport(0, 0, this.width, this.height);
    GLES20.glDrawArrays(5, 0, 4);
    GLES20.glDisableVertexAttribArray(this.copyPositionLocation);
    GLES20.glDisableVertexAttribArray(this.copyTexCoordLocation);
    GLES20.glBindFramebuffer(36160, 0);
    GLES20.glUseProgram(0);
    return this.textures[2];
  }
  /**
   * Binds no framebuffer and draws into whichever one is bound. The other passes leave framebuffer
   * 0 bound, so this normally reaches the window surface. With flush set, glFinish blocks until
   * all queued GL work completes.
   */
  public void renderToScreen(int textureId, int screenWidth, int screenHeight, boolean flush){

    GLES20.glUseProgram(this.copyProgram);
    GlUtil.checkGlError("glUseProgram 4");

    this.cubeBuffer.position(0);
    GLES20.glVertexAttribPointer(this.copyPositionLocation, 2, 5126, false, 0, this.cubeBuffer);
    GLES20.glEnableVertexAttribArray(this.copyPositionLocation);
    GLES20.glVertexAttribPointer(this.copyTexCoordLocation, 2, 5126, false, 0, this.renderBuffer);
    GLES20.glEnableVertexAttribArray(this.copyTexCoordLocation);
    if (textureId != -1) {
      GLES20.glActiveTexture(33984);
      GLES20.glBindTexture(3553, textureId);
      GLES20.glUniform1i(this.copyTextureUniform, 0);
    }

    // shift the output up for the tall and short layouts
    if (this.tallOffset) {
      // tallOffset is checked first and wins over shortOffset. The viewport keeps its full size
      // but its origin moves 120 pixels up from the bottom edge.
      GLES20.glViewport(0, 120, screenWidth, screenHeight);
    }else if (this.shortOffset) {
      GLES20.glViewport(0, 80, screenWidth, screenHeight);
    }else{
      GLES20.glViewport(0, 0, screenWidth, screenHeight);
    }

    GLES20.glDrawArrays(5, 0, 4);
    GLES20.glDisableVertexAttribArray(this.copyPositionLocation);
    GLES20.glDisableVertexAttribArray(this.copyTexCoordLocation);
    GLES20.glActiveTexture(33984);
    GLES20.glBindTexture(3553, 0);
    GLES20.glUseProgram(0);

    if (flush)
      GLES20.glFinish();
  }

  /**
   * Works like renderToFramebuffer2, but uses sendPicBuffer's coordinates, which are set only in
   * init, and writes to framebuffer 3, returning textures[3].
   */
  public int renderToFramebuffer3(int textureId, boolean bmpTexture){
    GLES20.glUseProgram(this.copyProgram);
    GlUtil.checkGlError("glUseProgram 5");
    this.cubeBuffer.position(0);
    GLES20.glVertexAttribPointer(this.copyPositionLocation, 2, 5126, false, 0, this.cubeBuffer);
    GLES20.glEnableVertexAttribArray(this.copyPositionLocation);
    GLES20.glVertexAttribPointer(this.copyTexCoordLocation, 2, 5126, false, 0, this.sendPicBuffer);
    GLES20.glEnableVertexAttribArray(this.copyTexCoordLocation);
    if (textureId != -1) {
      GLES20.glActiveTexture(33984);
      GLES20.glBindTexture(3553, textureId);
      GLES20.glUniform1i(this.copyTextureUniform, 0);
    }
    GLES20.glBindFramebuffer(36160, this.framebuffers[3]);
    GLES20.glViewport(0, 0, this.width, this.height);
    GLES20.glDrawArrays(5, 0, 4);
    GLES20.glDisableVertexAttribArray(this.copyPositionLocation);
    GLES20.glDisableVertexAttribArray(this.copyTexCoordLocation);
    GLES20.glBindFramebuffer(36160, 0);
    GLES20.glUseProgram(0);
    return this.textures[3];
  }
  public void setYuvPlanar(boolean yuvPlanar) {
    this.yuvPlanar = yuvPlanar;
  }
  /**
   * Allocates a new rotationBuffer on every call. Front with mirror selects the mirror coordinates
   * and front without mirror selects the non-mirror ones. Any non-front call selects
   * TEXTURE_RENDER and ignores mirror. One branch always runs, and the result is always 0.
   */
  public int updateRotation(boolean front, boolean mirror) {
    if ((front) && (mirror)) {
      float[] coords = TextureRotateUtil.TEXTURE_ROTATION_MIRROR;
      this.rotationBuffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
      this.rotationBuffer.put(coords).position(0);
    }
    else if ((front) && (!mirror)) {
      float[] coords = TextureRotateUtil.TEXTURE_ROTATION_NO_MIRROR;
      this.rotationBuffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
      this.rotationBuffer.put(coords).position(0);
    }else if (!front) {
      float[] coords = TextureRotateUtil.TEXTURE_RENDER;
      this.rotationBuffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
      this.rotationBuffer.put(coords).position(0);
    }
    return 0;
  }

  public void setFlipX(boolean flip)
  {
  }

  public void setFlipY(boolean flip)
  {
  }

  public void setShortOffset(boolean shortOffset) {
    this.shortOffset = shortOffset;
  }

  public void setChorus(boolean chorus) {
    this.chorus = chorus;
  }

  /**
   * Only rotation 90 picks the back coordinate sets and updateRotation(false, ...), which yields
   * TEXTURE_RENDER. Any other value picks the front sets, with yuvPlanar as the mirror flag.
   * Example: rotation 0 with yuvPlanar true gives TEXTURE_ROTATION_MIRROR.
   */
  public void updateTextureCoords(int rotation,boolean isFront){
    // Both buffers are sized from the FRONT arrays, so a longer BACK array would make put throw
    // BufferOverflowException.
    if (this.textureBuffer == null)
      this.textureBuffer = ByteBuffer.allocateDirect(TextureRotateUtil.TEXTURE_LOAD_FRONT.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    this.textureBuffer.clear();

    if (this.textureStBuffer == null)
      this.textureStBuffer = ByteBuffer.allocateDirect(TextureRotateUtil.TEXTURE_ST_ROTATION_FRONT.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    this.textureStBuffer.clear();

    if (rotation == 90)
    {
      this.updateRotation(false,this.yuvPlanar);
      this.textureBuffer.put(TextureRotateUtil.TEXTURE_LOAD_BACK).position(0);
      this.textureStBuffer.put(TextureRotateUtil.TEXTURE_ST_ROTATION_BACK).position(0);
    }
    else {
      this.updateRotation(true,this.yuvPlanar);
      this.textureBuffer.put(TextureRotateUtil.TEXTURE_LOAD_FRONT).position(0);
      this.textureStBuffer.put(TextureRotateUtil.TEXTURE_ST_ROTATION_FRONT).position(0);
    }
  }

  // Semi-planar frame: a full Y plane followed by one interleaved UV plane.
  public final void uploadSemiPlanar(ByteBuffer frame)
  {
    // array() throws for buffers with no accessible array, and the copy starts at index 0
    // regardless of position. Example: 640x480 gives ySize 307200 and needs at least 460800 bytes.
    // A shorter frame is skipped silently, leaving the previous textures in place.
    int ySize = this.width * this.height;

    byte[] data = frame.array();
    int length = data.length;
    if (ySize + ySize / 2 <= length)
    {
      if (this.yBytes == null || this.yBytes.length != this.width * this.height) {
        this.yBytes = new byte[this.width * this.height];
      }

      if (this.uvBytes == null || this.uvBytes.length != this.width * this.height / 2) {
        this.uvBytes = new byte[this.width * this.height / 2];
      }

      System.arraycopy(data, 0, this.yBytes, 0, this.width * this.height);
      // The width*height/2 UV bytes go up at half width and half height, which is two bytes per
      // texel.
      System.arraycopy(data, ySize, this.uvBytes, 0, ySize / 2);
      this.yTexture = OpenGlUtils.loadYUVTexture(ByteBuffer.wrap(this.yBytes), this.width, this.height, this.yTexture);
      this.uTexture = OpenGlUtils.loadUVTexture(ByteBuffer.wrap(this.uvBytes), this.width / 2, this.height / 2, this.uTexture);
    }
  }

  // Planar frame: a full Y plane followed by two quarter-size chroma planes.
  public final void uploadPlanar(ByteBuffer frame)
  {
    // Makes three views without copying, each starting at frame's current position. The first view
    // is limited to the Y plane. The second covers the next quarter-size plane and is sampled as
    // V. The third starts after that and runs to the limit, sampled as U. Example: 640x480 gives Y
    // at bytes 0 to 307200, V from 307200 to 384000, and U from 384000 on.
    int ySize = height * width;
    int quarterSize = (width * height) / 4;

    ByteBuffer yPlane = frame.slice();
    ByteBuffer uPlane = frame.slice();
    ByteBuffer vPlane = frame.slice();
    yPlane.limit(ySize);
    vPlane.position(ySize);

    vPlane.limit(ySize += quarterSize);
    uPlane.position(ySize);

    this.yTexture = OpenGlUtils.loadYUVTexture(yPlane, this.width, this.height, this.yTexture);
    this.uTexture = OpenGlUtils.loadYUVTexture(uPlane, this.width / 2, this.height / 2, this.uTexture);
    this.vTexture = OpenGlUtils.loadYUVTexture(vPlane, this.width / 2, this.height / 2, this.vTexture);
  }
}
