package com.serenegiant.glutils;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for libcommon's EglTask (com.serenegiant.glutils, not served by a registry): a task
 * that owns an EGL context (the plain one of {@link EGLBase}) and runs queued events on the
 * thread that runs it, from onStart until releaseSelf, then onStop.
 */
public abstract class EglTask implements Runnable {

    private static final Runnable RELEASE = new Runnable() {
        @Override
        public void run() {
        }
    };

    private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    private final EGLBase egl;

    public EglTask(EGLBase.IContext sharedContext, int flags) {
        egl = EGLBase.createFrom(3, sharedContext, false, 0, false);
    }

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract boolean onError(Exception e);

    protected abstract Object processRequest(int request, int arg1, int arg2, Object obj);

    public EGLBase getEgl() {
        return egl;
    }

    public EGLBase.IContext getContext() {
        return egl.getContext();
    }

    protected void makeCurrent() {
        egl.makeDefault();
    }

    public void queueEvent(Runnable event) {
        if (event != null) {
            queue.offer(event);
        }
    }

    public void releaseSelf() {
        queue.offer(RELEASE);
    }

    @Override
    public void run() {
        try {
            onStart();
            for (Runnable event = queue.take(); event != RELEASE; event = queue.take()) {
                try {
                    event.run();
                } catch (Exception e) {
                    if (onError(e)) {
                        break;
                    }
                }
            }
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        } finally {
            onStop();
            egl.release();
        }
    }
}
