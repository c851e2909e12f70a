/*
 * Snapshot of a RequestConfigBuilder's six settings, copied field by field at construction into
 * final fields. Reassigning builder fields later doesn't reach it, though the referenced objects
 * are shared.
 */
package app.ui3;

public final class RequestConfig {
    public final Header2 header;
    public final Long timeoutMs;
    public final RetryPolicy policy;
    public final Long maxSizeBytes;
    public final Backoff retry;
    public final Long deadlineMs;

    public RequestConfig(RequestConfigBuilder builder) {
        this.header = builder.header;
        this.timeoutMs = builder.timeoutMs;
        this.policy = builder.policy;
        this.maxSizeBytes = builder.maxSizeBytes;
        this.retry = builder.retry;
        this.deadlineMs = builder.deadlineMs;
    }
}
