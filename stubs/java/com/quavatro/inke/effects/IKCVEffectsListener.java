package com.quavatro.inke.effects;

import i.p.d.effects.EffectsListenerDefaults;

/**
 * Stand-in for the beauty/effects SDK's effect event listener (the SDK is native and not served).
 */
public interface IKCVEffectsListener {
    default void onTriggered(String data) {
        EffectsListenerDefaults.$default$onTriggered(this, data);
    }

    default void onEffectPlayEnd(String data) {
        EffectsListenerDefaults.$default$onEffectPlayEnd(this, data);
    }

    default void onInfoReport(String data) {
        EffectsListenerDefaults.$default$onInfoReport(this, data);
    }

    default void onGamePlay(String data) {
        EffectsListenerDefaults.$default$onGamePlay(this, data);
    }
}
