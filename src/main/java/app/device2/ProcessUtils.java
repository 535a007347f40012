/*
 * Works out which app process the code is running in by comparing the current process name with
 * the package name. mainProcess and pushProcess each compute their comparison once, memoized and
 * synchronized, so later calls reuse the first answer.
 */
package app.device2;

import android.text.TextUtils;

import app.autotrack.foundation.base.ObjectUtils;
import app.autotrack.context.GlobalContext;
import core.base.inject.Provider;

import com.quavatro.ingkee.base.utils.android.Processes;
import com.quavatro.ingkee.base.utils.guava.Suppliers;

public class ProcessUtils {
    public static Provider<Boolean> mainProcess = Suppliers.synchronizedSupplier(Suppliers.memoize(new Provider<Boolean>() {
        @Override
        public Boolean get() {
            return ObjectUtils.equal(Processes.getProcessName(), GlobalContext.getPackageName());
        }
    }));

    public static Provider<Boolean> pushProcess = Suppliers.synchronizedSupplier(Suppliers.memoize(new Provider<Boolean>() {
        @Override
        public Boolean get() {
            // The push process is the package name followed by ":pushservice".
            return ObjectUtils.equal(Processes.getProcessName(), GlobalContext.getPackageName() + ":pushservice");
        }
    }));

    /**
     * Returns "moca" for the main process, otherwise the process name, or "moca_" plus the pid
     * when no name is available.
     */
    public static String getProcessTag() {
        String processName = Processes.getProcessName();
        if (ObjectUtils.equal(Processes.getProcessName(), GlobalContext.getPackageName())) {
            return "moca";
        }
        if (TextUtils.isEmpty(processName)) {
            processName = "moca_" + android.os.Process.myPid();
        }
        return processName;
    }

    public static boolean isMainProcess() {
        return mainProcess.get();
    }
}
