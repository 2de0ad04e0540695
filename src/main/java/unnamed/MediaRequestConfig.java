/*
 * An immutable value object holding fifteen media request settings. The constructor normalizes
 * input: null network type, status and cache strategy get default constants, the two durations go
 * through rounding and normalizing helpers, and the numeric limits are clamped. equals compares
 * all fifteen fields, hashCode mixes the same fields so that equal configs hash alike, and
 * toString labels the values by position. createDefault gives an inactive configuration, and
 * isActive reads only status.
 */
package unnamed;

public final class MediaRequestConfig extends ValueObject {

    public final LoadState state;

    public final Source source;

    public final Policy policy;

    public final NetworkType networkType;

    public final ResourceSeverity status;

    public final ConstraintLevel cacheStrategy;

    public final long ttlMillis;

    public final long timeoutMillis;

    public final boolean allowMetered;

    public final boolean cacheEnabled;

    public final boolean prefetch;

    public final boolean preload;

    public final int maxRetries;

    public final long minBytes;

    public final long maxBytes;

    public MediaRequestConfig(LoadState state, Source source, Policy policy, NetworkType networkType, ResourceSeverity status, ConstraintLevel cacheStrategy, long ttlMillis, long timeoutMillis, boolean allowMetered, boolean cacheEnabled, boolean prefetch, boolean preload, int maxRetries, long minBytes, long maxBytes) {
        // state, source and policy get no default, so they must be non-null; equals and hashCode
        // call methods on them.
        this.state = state;
        this.source = source;
        this.policy = policy;
        this.networkType = networkType != null ? networkType : NetworkType.NETWORK_UNKNOWN;
        this.status = status != null ? status : ResourceSeverity.UNKNOWN;
        this.cacheStrategy = cacheStrategy != null ? cacheStrategy : ConstraintLevel.NONE;
        // The stored ttlMillis and timeoutMillis are the results of these helpers, so they can
        // differ from the arguments passed in.
        this.ttlMillis = PlaybackSupport.roundToCacheStep(ttlMillis);
        this.timeoutMillis = Prefs.normalizeTimeout(timeoutMillis);
        this.allowMetered = allowMetered;
        this.cacheEnabled = cacheEnabled;
        this.prefetch = prefetch;
        this.preload = preload;
        // A negative retry count such as -3 is stored as 0.
        this.maxRetries = Math.max(0, maxRetries);
        this.minBytes = Math.max(0L, minBytes);
        // maxBytes is floored at -1, so -5 is stored as -1; createDefault passes -1.
        this.maxBytes = Math.max(-1L, maxBytes);
    }

    public static MediaRequestConfig createDefault() {
        // The arguments run through the constructor's normalization like any other input.
        return new MediaRequestConfig(LoadState.INACTIVE, Source.RUNTIME, Policy.POLICY_INACTIVE, NetworkType.NOT_AUTOMATIC_MPV, ResourceSeverity.INACTIVE, ConstraintLevel.NONE, 201326592L, 67108864L, true, true, false, false, 0, 0L, -1L);
    }

    public final boolean isActive() {
        // Depends only on status; the default config has status INACTIVE and is therefore not
        // active.
        return this.status != ResourceSeverity.INACTIVE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MediaRequestConfig) {
            MediaRequestConfig other = (MediaRequestConfig) obj;
            // The cheap primitive comparisons come first, and the fifteen fields compared match
            // exactly those hashed below.
            if (this.allowMetered == other.allowMetered && this.cacheEnabled == other.cacheEnabled && this.prefetch == other.prefetch && this.preload == other.preload && this.maxRetries == other.maxRetries && this.ttlMillis == other.ttlMillis && this.timeoutMillis == other.timeoutMillis && this.minBytes == other.minBytes && this.maxBytes == other.maxBytes && this.state.equals(other.state) && this.source.equals(other.source) && this.policy.equals(other.policy) && this.networkType.equals(other.networkType) && this.status.equals(other.status) && this.cacheStrategy.equals(other.cacheStrategy)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.cacheStrategy.hashCode() + ((this.status.hashCode() + ((this.networkType.hashCode() + ((this.policy.hashCode() + ((this.source.hashCode() + ((this.state.hashCode() + mixLong(mixLong(mixLong(mixLong(((Boolean.hashCode(this.preload) + HashUtils.mix(HashUtils.mix(Boolean.hashCode(this.allowMetered) * 31, 31, this.cacheEnabled), 31, this.prefetch)) * 31 + this.maxRetries) * 31, 31, this.ttlMillis), 31, this.timeoutMillis), 31, this.minBytes), 31, this.maxBytes)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        Object[] objArr = {this.state, this.source, this.policy, this.networkType, this.status, this.cacheStrategy, Long.valueOf(this.ttlMillis), Long.valueOf(this.timeoutMillis), Boolean.valueOf(this.allowMetered), Boolean.valueOf(this.cacheEnabled), Boolean.valueOf(this.prefetch), Boolean.valueOf(this.preload), Integer.valueOf(this.maxRetries), Long.valueOf(this.minBytes), Long.valueOf(this.maxBytes)};
        // The fifteen labels pair with objArr by position, so the first entry prints as "c="
        // followed by state; adding or reordering a field means changing both lists.
        String[] split = "c;f;i;k;l;m;n;o;p;q;r;s;t;u;v".length() == 0 ? new String[0] : "c;f;i;k;l;m;n;o;p;q;r;s;t;u;v".split(";");
        StringBuilder sb = new StringBuilder(MediaRequestConfig.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < split.length; i++) {
            sb.append(split[i]);
            sb.append("=");
            sb.append(objArr[i]);
            // No separator is appended after the last entry.
            if (i != split.length - 1) {
                sb.append(", ");
            }
        }
        return sb.append("]").toString();
    }
}
