package app.tools.thread.instrument

import android.os.HandlerThread

/**
 * A HandlerThread that is told which class made it: [tag] (a zero-width space and the maker's
 * name) is what ThreadNaming.setThreadName appends to [name] once the caller renames it.
 */
class NamedHandlerThread(name: String, val tag: String) : HandlerThread(name)
