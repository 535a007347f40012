package net.garmeren.config;

import net.garmeren.util.LogFacade;

/**
 * Told when the stored connection settings change; the settings are read on use, so telling it
 * is all a change needs.
 */
public final class ConfigChangeNotifier {
    public static void notifyChanged() {
        // Only logs; the settings are read on use, so there is nothing to reload.
        LogFacade.info("ConfigChangeNotifier", "connection settings changed");
    }
}
