package com.serenegiant.glutils;

/**
 * Stand-in for libcommon's EGL helper (com.serenegiant.glutils, not served by a registry), which
 * screen capture renders through: a renderer, so no EGL display or context is made; surfaces only
 * keep what they were made from and making them current or swapping does nothing.
 */
public abstract class EGLBase {

    /** The EGL context that a task shares with the contexts it makes. */
    public interface IContext {
    }

    /** A window or offscreen surface to draw into. */
    public interface IEglSurface {
        void makeCurrent();

        void swap();

        void release();
    }

    public static EGLBase createFrom(int maxClientVersion, IContext sharedContext, boolean withDepthBuffer,
                                     int stencilBits, boolean isRecordable) {
        return new PlainEGL();
    }

    public abstract IContext getContext();

    public abstract IEglSurface createFromSurface(Object nativeWindow);

    public abstract IEglSurface createOffscreen(int width, int height);

    public abstract void makeDefault();

    public abstract void release();

    private static final class PlainEGL extends EGLBase {
        private final IContext context = new IContext() {
        };

        @Override
        public IContext getContext() {
            return context;
        }

        @Override
        public IEglSurface createFromSurface(Object nativeWindow) {
            return new PlainSurface();
        }

        @Override
        public IEglSurface createOffscreen(int width, int height) {
            return new PlainSurface();
        }

        @Override
        public void makeDefault() {
        }

        @Override
        public void release() {
        }
    }

    private static final class PlainSurface implements IEglSurface {
        @Override
        public void makeCurrent() {
        }

        @Override
        public void swap() {
        }

        @Override
        public void release() {
        }
    }
}
