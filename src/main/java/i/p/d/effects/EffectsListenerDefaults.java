/*
 * No-op fallback bodies for four IKCVEffectsListener callbacks, each given the listener and a
 * string payload. An event a listener does not handle is simply ignored.
 */
package i.p.d.effects;

import com.quavatro.inke.effects.IKCVEffectsListener;

public final class EffectsListenerDefaults {
    public static void $default$onTriggered(IKCVEffectsListener iKCVEffectsListener, String data) {
    }

    public static void $default$onEffectPlayEnd(IKCVEffectsListener iKCVEffectsListener, String data) {
    }

    public static void $default$onInfoReport(IKCVEffectsListener iKCVEffectsListener, String data) {
    }

    public static void $default$onGamePlay(IKCVEffectsListener iKCVEffectsListener, String data) {
    }
}
