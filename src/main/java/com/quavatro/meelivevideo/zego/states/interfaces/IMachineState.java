/*
 * Defines a state whose single action, onAction, runs when called, while Stub supplies subclasses
 * with a shared IZegoSaber reference.
 */
package com.quavatro.meelivevideo.zego.states.interfaces;

import com.quavatro.meelivevideo.zego.interfaces.IZegoSaber;

public interface IMachineState { //1、行为  2、行为发布者
    public void onAction();

    /**
     * Subclasses must still implement onAction, and mZegoSaber is public and non-final, so it may
     * be null or reassigned.
     */
    public abstract class Stub implements IMachineState {
        public IZegoSaber mZegoSaber = null;

        public Stub(IZegoSaber mZegoSaber) {
            super();
            this.mZegoSaber = mZegoSaber;
        }
    }
}
