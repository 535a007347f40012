package app.render.egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

/**
 * An EGL display, config and context of its own, with a surface to make current.
 */
public final class EglEnvironment {

    private final EGLDisplay display;
    private final EGLConfig config;
    private final EGLContext context;
    private EGLSurface surface = EGL14.EGL_NO_SURFACE;

    private EglEnvironment(EGLDisplay display, EGLConfig config, EGLContext context) {
        this.display = display;
        this.config = config;
        this.context = context;
    }

    /**
     * A context of GLES glVersion sharing with shared (or none), RGBA8888 (alpha when withAlpha),
     * depthSize bits of depth, usable for recording when recordable.
     */
    public static EglEnvironment create(int glVersion, EGLContext shared, boolean withAlpha, int depthSize, boolean recordable) {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The major version goes to version[0], the minor to version[1].
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw new IllegalStateException("eglInitialize failed");
        }
        int renderable = glVersion >= 3 ? EGLExt.EGL_OPENGL_ES3_BIT_KHR : EGL14.EGL_OPENGL_ES2_BIT;
        // EGL_NONE ends the list; when not recordable the pair becomes EGL_NONE, 0, so the list
        // stops there.
        int[] attribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, withAlpha ? 8 : 0,
                EGL14.EGL_DEPTH_SIZE, depthSize,
                EGL14.EGL_RENDERABLE_TYPE, renderable,
                recordable ? 0x3142 : EGL14.EGL_NONE, recordable ? 1 : 0,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // The call can succeed yet match nothing, hence the count check; only the first match is
        // taken.
        if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new IllegalStateException("no EGL config");
        }
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, glVersion, EGL14.EGL_NONE};
        EGLContext context = EGL14.eglCreateContext(display, configs[0],
                shared == null ? EGL14.EGL_NO_CONTEXT : shared, contextAttribs, 0);
        if (context == null || context == EGL14.EGL_NO_CONTEXT) {
            throw new IllegalStateException("eglCreateContext failed");
        }
        return new EglEnvironment(display, configs[0], context);
    }

    /** An offscreen surface of the given size; replaces the previous one. */
    public EglEnvironment createPbufferSurface(int width, int height) {
        releaseSurface();
        int[] attribs = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
        surface = EGL14.eglCreatePbufferSurface(display, config, attribs, 0);
        return this;
    }

    public void makeCurrent() {
        // Before createPbufferSurface the surface is EGL_NO_SURFACE, which binds only on displays
        // that support surfaceless contexts.
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            throw new IllegalStateException("eglMakeCurrent failed");
        }
    }

    private void releaseSurface() {
        if (surface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(display, surface);
            surface = EGL14.EGL_NO_SURFACE;
        }
    }

    public void release() {
        // Unbinding first lets the surface and context be destroyed at once; EGL defers destroying
        // ones that are still current.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        releaseSurface();
        EGL14.eglDestroyContext(display, context);
        // Terminates the default display, which every EglEnvironment in the process shares.
        EGL14.eglTerminate(display);
    }
}
