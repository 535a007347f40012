/*
 * Lets callers choose the wait before each retry and the retry cap.
 */
package app.network.retry;

public interface RetryPolicy {
    // 此次重试的延时
    long getDelay(int retryCount);
    // 重试最大次数
    int getMaxRetries();
}
