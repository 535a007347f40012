// Stand-in for the Cocos2d-x engine's view, which renders Spine animations in native code that
// can't be had here: an empty frame in the given parent; GL-thread work runs on the UI thread and
// nothing is drawn.
package org.cocos2dx.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class Cocos2dxView extends FrameLayout {

    public Cocos2dxView(Context context, FrameLayout parent, int flags) {
        super(context);
        parent.addView(this, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** The engine's log lines. */
    public void log(String logString) {
    }

    /** Called when an animation has played to its end. */
    public void animComplete(String filepathName) {
    }

    public void runOnGLThread(Runnable runnable) {
        post(runnable);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void doExitView() {
        if (getParent() instanceof FrameLayout) {
            ((FrameLayout) getParent()).removeView(this);
        }
    }
}
