package unnamed;

/**
 * Collects the settings of a CacheConfig: the timeout, the policy and a payload; build() makes the
 * config from the values set so far.
 */
public final class CacheConfigBuilder {
    public long timeoutMs;
    public Object policy;
    public Object payload;

    public CacheConfigBuilder(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public CacheConfig build() {
        return new CacheConfig(this);
    }
}
