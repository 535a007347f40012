package core.base.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import core.base.inject.Provider;

/**
 * Services by name: each name holds the provider that makes its service when asked.
 */
public class ServiceRegistry {

    private static final Map<String, Provider<?>> providers = new ConcurrentHashMap<>();

    public static void register(String name, Provider<?> provider) {
        providers.put(name, provider);
    }

    /**
     * The service registered under the name, or null when none is.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String name) {
        Provider<?> provider = providers.get(name);
        return provider == null ? null : (T) provider.get();
    }
}
