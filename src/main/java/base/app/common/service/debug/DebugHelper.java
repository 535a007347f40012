package base.app.common.service.debug;

import com.quavatro.ingkee.mechanism.config.InkeConfig;

/**
 * Whether this is a debug package (InkeConfig.isDebugPkg, set at start from the build).
 */
public final class DebugHelper {

    private DebugHelper() {
    }

    public static boolean isDebugBuild() {
        // Read on each call, so it reflects the value once start has set it.
        return InkeConfig.isDebugPkg;
    }
}
