// Stand-in for the Cocos2d-x engine's event queue to its Spine player (native code that can't be
// had here): it takes the events and plays nothing.
package org.cocos2dx.lib;

public class SpineEventManager {

    private static final SpineEventManager INSTANCE = new SpineEventManager();

    public static SpineEventManager ins() {
        return INSTANCE;
    }

    public void postEvent(int event, Object... args) {
    }
}
