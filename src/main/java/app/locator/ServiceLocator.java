/*
 * Registers and looks up providers in ServiceRegistry, keyed by each class's canonical name; both
 * calls are synchronized on ServiceLocator.
 */
package app.locator;

import core.base.inject.Provider;
import core.base.registry.ServiceRegistry;

public class ServiceLocator {

    public synchronized static <T> void register(Class<T> clazz, Provider<? extends T> provider) {
        ServiceRegistry.register(clazz.getCanonicalName(), provider);
    }

    public synchronized static <T> T get(Class<T> clazz) {
        return ServiceRegistry.get(clazz.getCanonicalName());
    }

}
