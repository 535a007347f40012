package app.client.config;

/**
 * Keeps the DomainProvider that ThirdPartySdkComponent installs in every process.
 */
public class DomainConfig {

    /**
     * volatile so a provider set on one thread is seen by the others; null until set.
     */
    private static volatile DomainProvider provider;

    public static void setProvider(DomainProvider domainProvider) {
        provider = domainProvider;
    }

    public static DomainProvider getProvider() {
        return provider;
    }
}
