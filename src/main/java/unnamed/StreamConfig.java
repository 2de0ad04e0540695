/*
 * Holds stream playback settings as an immutable value. equals, hashCode and toString all cover
 * the same twelve fields.
 */
package unnamed;

public final class StreamConfig extends BaseCacheEntry {

    public final boolean enabled;
    public final long startUs;
    public final long endUs;
    public final long durationUs;
    public final int retryCount;
    public final long bufferUs;
    public final int maxSize;
    public final Confidence loader;
    public final TrustLevel listener;
    public final Confidence factory;
    public final boolean loop;
    public final long timeoutUs;

    public StreamConfig(boolean enabled, long startUs, long endUs, long durationUs, int retryCount, long bufferUs, int maxSize, Confidence loader, TrustLevel listener, Confidence factory, boolean loop, long timeoutUs) {
        this.enabled = enabled;
        // startUs, endUs, durationUs, retryCount and bufferUs are clamped to zero or above, while
        // maxSize and timeoutUs are stored as given. For example, a startUs of -5 is stored as 0,
        // so a config built with -5 equals one built with 0.
        this.startUs = Math.max(0, startUs);
        this.endUs = Math.max(0, endUs);
        this.durationUs = Math.max(0, durationUs);
        this.retryCount = Math.max(0, retryCount);
        this.bufferUs = Math.max(0, bufferUs);
        this.maxSize = maxSize;
        this.loader = loader;
        this.listener = listener;
        this.factory = factory;
        this.loop = loop;
        this.timeoutUs = timeoutUs;
    }

    @Override
    public final boolean equals(Object o) {
        // The primitive fields are compared before the three object fields, and the object fields
        // use their own equals.
        return o instanceof StreamConfig && enabled == ((StreamConfig) o).enabled && loop == ((StreamConfig) o).loop && retryCount == ((StreamConfig) o).retryCount && maxSize == ((StreamConfig) o).maxSize && startUs == ((StreamConfig) o).startUs && endUs == ((StreamConfig) o).endUs && durationUs == ((StreamConfig) o).durationUs && bufferUs == ((StreamConfig) o).bufferUs && timeoutUs == ((StreamConfig) o).timeoutUs && loader.equals(((StreamConfig) o).loader) && listener.equals(((StreamConfig) o).listener) && factory.equals(((StreamConfig) o).factory);
    }

    @Override
    public final int hashCode() {
        // Each step folds the next field into the running result times 31, in the order enabled,
        // loop, retryCount and maxSize. The longs follow through combineHash, and the three
        // objects come last.
        int result = Boolean.hashCode(enabled) * 31;
        result = (Boolean.hashCode(loop) + result) * 31 + retryCount;
        result = result * 31 + maxSize;
        result = BaseCacheEntry.combineHash(result * 31, 31, startUs);
        result = BaseCacheEntry.combineHash(result, 31, endUs);
        result = BaseCacheEntry.combineHash(result, 31, durationUs);
        result = BaseCacheEntry.combineHash(result, 31, bufferUs);
        result = BaseCacheEntry.combineHash(result, 31, timeoutUs);
        result = (loader.hashCode() + result) * 31;
        result = (listener.hashCode() + result) * 31;
        return factory.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The labels come in order from the semicolon-separated string and are paired by index
        // with this array, so the two must stay the same length and order.
        Object[] objects = {enabled, startUs, endUs, durationUs, retryCount, bufferUs, maxSize, loader, listener, factory, loop, timeoutUs};
        String[] keys;
        if ("c;f;i;k;l;m;n;o;p;q;r;s".length() == 0) {
            keys = new String[0];
        } else {
            keys = "c;f;i;k;l;m;n;o;p;q;r;s".split(";");
        }
        StringBuilder builder = new StringBuilder(StreamConfig.class.getSimpleName());
        builder.append("[");
        // Writes label=value pairs separated by commas, with none after the last pair.
        for (int i = 0; i < keys.length; i++) {
            builder.append(keys[i]);
            builder.append("=");
            builder.append(objects[i]);
            if (i != keys.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
