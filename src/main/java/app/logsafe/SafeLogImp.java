/*
 * Wraps another xlog Log.LogImp and forwards every call to it. Any Throwable thrown by a call is
 * caught and its stack trace printed, so logging failures do not propagate to the caller. Only
 * getLogLevel has to supply its own result when the delegate fails.
 */
package app.logsafe;

import com.tencent.mars.xlog.Log;

public class SafeLogImp implements Log.LogImp {

    /**
     * Every call goes to this object, and a failure in any of them is printed and swallowed.
     */
    public final Log.LogImp delegate;

    public SafeLogImp(Log.LogImp logImp) {
        this.delegate = logImp;
    }

    @Override
    public void appenderClose() {
        // Closing failures are logged and ignored, so callers cannot tell whether the appender
        // actually closed.
        try {
            this.delegate.appenderClose();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void appenderFlush(boolean sync) {
        // sync is passed through unchanged, and a failed flush is only printed.
        try {
            this.delegate.appenderFlush(sync);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public int getLogLevel() {
        try {
            return this.delegate.getLogLevel();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // This is the fallback level reported when the delegate throws.
        return 6;
    }

    @Override
    public void logD(String tag, String FileNameString, String FuncString, int line, int pid, long tid, long mainTid, String msg) {
        try {
            // Each log method passes all eight arguments through untouched; a dropped line leaves
            // only a stack trace on standard error.
            this.delegate.logD(tag, FileNameString, FuncString, line, pid, tid, mainTid, msg);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void logE(String tag, String FileNameString, String FuncString, int line, int pid, long tid, long mainTid, String msg) {
        try {
            this.delegate.logE(tag, FileNameString, FuncString, line, pid, tid, mainTid, msg);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void logF(String tag, String FileNameString, String FuncString, int line, int pid, long tid, long mainTid, String msg) {
        try {
            // Fatal-level lines are swallowed on failure like the rest, so no exception escapes
            // here either.
            this.delegate.logF(tag, FileNameString, FuncString, line, pid, tid, mainTid, msg);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void logI(String tag, String FileNameString, String FuncString, int line, int pid, long tid, long mainTid, String msg) {
        try {
            this.delegate.logI(tag, FileNameString, FuncString, line, pid, tid, mainTid, msg);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void logV(String tag, String FileNameString, String FuncString, int line, int pid, long tid, long mainTid, String msg) {
        try {
            this.delegate.logV(tag, FileNameString, FuncString, line, pid, tid, mainTid, msg);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void logW(String tag, String FileNameString, String FuncString, int line, int pid, long tid, long mainTid, String msg) {
        try {
            this.delegate.logW(tag, FileNameString, FuncString, line, pid, tid, mainTid, msg);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
