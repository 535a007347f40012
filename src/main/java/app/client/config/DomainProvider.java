package app.client.config;

/**
 * Answers the current host of each domain key that the client asks for.
 */
public interface DomainProvider {

    String getAppDomain();

    /**
     * Host for image scaling requests, asked for separately from the app domain.
     */
    String getImageScaleDomain();
}
