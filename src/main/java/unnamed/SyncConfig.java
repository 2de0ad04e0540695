/*
 * Immutable sync setup compared by value: an account, a region, primary and fallback endpoints,
 * four int settings, six long values and an enabled flag. The constructor stores every argument as
 * given, with no clamping or null checks, so for example an endTime earlier than startTime is kept
 * unchanged. equals, hashCode and toString all cover the same 15 fields.
 */
package unnamed;

public final class SyncConfig extends ValueObject {

    public final ClientIdentity account;
    public final SyncRegion region;
    public final SessionAction primaryEndpoint;
    public final SessionAction fallbackEndpoint;
    public final int connectTimeout;
    public final int readTimeout;
    public final int retryCount;
    public final int batchSize;
    public final long startTime;
    public final long endTime;
    public final long pollInterval;
    public final long backoffDelay;
    public final long maxDelay;
    public final long timestamp;
    public final boolean enabled;

    public SyncConfig(ClientIdentity account, SyncRegion region, SessionAction primaryEndpoint, SessionAction fallbackEndpoint, int connectTimeout, int readTimeout, int retryCount, int batchSize, long startTime, long endTime, long pollInterval, long backoffDelay, long maxDelay, long timestamp, boolean enabled) {
        this.account = account;
        this.region = region;
        this.primaryEndpoint = primaryEndpoint;
        this.fallbackEndpoint = fallbackEndpoint;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.retryCount = retryCount;
        this.batchSize = batchSize;
        this.startTime = startTime;
        this.endTime = endTime;
        this.pollInterval = pollInterval;
        this.backoffDelay = backoffDelay;
        this.maxDelay = maxDelay;
        this.timestamp = timestamp;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SyncConfig) {
            SyncConfig entry = (SyncConfig) obj;
            // Primitive fields are compared first, so a mismatch there returns before any equals
            // call. The four object fields of this instance are dereferenced, so they must be
            // non-null.
            return enabled == entry.enabled && this.connectTimeout == entry.connectTimeout && this.readTimeout == entry.readTimeout && this.retryCount == entry.retryCount && this.batchSize == entry.batchSize && this.startTime == entry.startTime && this.endTime == entry.endTime && this.pollInterval == entry.pollInterval && this.backoffDelay == entry.backoffDelay && this.maxDelay == entry.maxDelay && this.timestamp == entry.timestamp && this.account.equals(entry.account) && this.region.equals(entry.region) && this.primaryEndpoint.equals(entry.primaryEndpoint) && this.fallbackEndpoint.equals(entry.fallbackEndpoint);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash folds in enabled and the four ints with multiply-by-31 steps, then the six
        // longs through addLongHash, then account through addHash, and finally region and both
        // endpoints through their own hashCode. Reordering these steps changes every hash value
        // but not correctness, as long as equal configs still produce equal hashes.
        int n = ValueObject.addLongHash(ValueObject.addLongHash(ValueObject.addLongHash(ValueObject.addLongHash(ValueObject.addLongHash(ValueObject.addLongHash(((((Boolean.hashCode(this.enabled) * 31 + this.connectTimeout) * 31 + this.readTimeout) * 31 + this.retryCount) * 31 + this.batchSize) * 31, 31, this.startTime), 31, this.endTime), 31, this.pollInterval), 31, this.backoffDelay), 31, this.maxDelay), 31, this.timestamp);
        n = ValueObject.addHash(this.account, n, 31);
        n = (this.region.hashCode() + n) * 31;
        n = (this.primaryEndpoint.hashCode() + n) * 31;
        return this.fallbackEndpoint.hashCode() + n;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(SyncConfig.class.getSimpleName()).append("[");
        // The loop runs to strArray.length, so each of the 15 labels must line up with the value
        // at the same index. A new field needs a label and a value added at the same position, or
        // trailing values are dropped or misnamed.
        String[] strArray = "c;f;i;k;l;m;n;o;p;q;r;s;t;u;v".length() == 0 ? new String[]{} : "c;f;i;k;l;m;n;o;p;q;r;s;t;u;v".split(";");
        Object[] objectArray = new Object[]{this.account, this.region, this.primaryEndpoint, this.fallbackEndpoint, this.connectTimeout, this.readTimeout, this.retryCount, this.batchSize, this.startTime, this.endTime, this.pollInterval, this.backoffDelay, this.maxDelay, this.timestamp, this.enabled};
        int n = 0;
        while (true) {
            int length = strArray.length;
            if (n >= length) {
                break;
            }
            sb.append(strArray[n]).append("=").append(objectArray[n]);
            if (n != length - 1) {
                sb.append(", ");
            }
            n++;
        }
        return sb.append("]").toString();
    }

}
