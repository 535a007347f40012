package infra.thread.shadow.timer;

import java.util.Timer;

import app.instrument.thread.naming.ThreadNaming;

/**
 * A timer whose thread is named after its task, with its maker's tag as a suffix.
 */
public class NamedTimer extends Timer {

    public NamedTimer(String name, String tag) {
        // Timer(String) starts a non-daemon thread with this name.
        super(ThreadNaming.makeThreadName(name, tag));
    }
}
