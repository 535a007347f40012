/*
 * Allows up to ten retries, each with zero delay.
 */
package app.network.retry;

public class DefaultRetryPolicy implements RetryPolicy {
    @Override
    public long getDelay(int retryCount) {
        return 0;
    }

    @Override
    public int getMaxRetries() {
        return 10;
    }
}
