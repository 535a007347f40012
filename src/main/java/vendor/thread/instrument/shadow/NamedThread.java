package vendor.thread.instrument.shadow;

import android.os.HandlerThread;

import app.instrument.thread.naming.ThreadNaming;

/**
 * A looper thread named after its task, with its maker's tag as a suffix.
 */
public class NamedThread extends HandlerThread {

    public NamedThread(String name, String tag) {
        // The name is fixed at construction; its form is up to ThreadNaming.
        super(ThreadNaming.makeThreadName(name, tag));
    }
}
