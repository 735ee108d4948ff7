/*
 * Holds a request timeout in milliseconds and a maximum retry count passed in at construction.
 */
package app.login2;

// 重试策略配置类
public class RetryPolicyConfig {
    public final int maxRetries;
    public int timeoutMs;
    public int backoffMultiplier;
    public RetryPolicyConfig(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
    }
}
