/*
 * Holds an immutable set of buffering and cache settings for playback, normalizing raw inputs in
 * the constructor before storing them. Durations are either passed through
 * PlaybackSupport.roundToCacheStep or floored at zero, and null connection and memory values
 * become UNKNOWN defaults. createDefault builds a non-live policy from a cache duration and a
 * memory reason. equals and hashCode cover all nineteen fields, so policies whose inputs normalize
 * to the same values are equal.
 */
package unnamed;

public final class BufferPolicy extends RecordBase {

    public final boolean live;
    /**
     * Stored exactly as passed, with no null default unlike memory; equals and hashCode call
     * methods on it and on both ranges, so these three must not be null once a policy is compared
     * or hashed.
     */
    public final MpvAutoReason minMemory;
    public final long startBufferUs;
    public final MergedRange primaryBuffer;
    public final MergedRange secondaryBuffer;
    public final long minBufferUs;
    public final long minRebufferUs;
    public final long maxBufferUs;
    public final boolean useTargetLimit;
    public final long targetLimitUs;
    public final long bufferAheadUs;
    public final long bufferBehindUs;
    public final long minAheadBehindUs;
    public final PressureLevel connection;
    public final boolean loadAtStart;
    public final boolean isPersistent;
    public final long maxCacheBytes;
    public final boolean isOffline;
    public final MpvAutoReason memory;

    public BufferPolicy(boolean live, MpvAutoReason minMemory,
                        long startBuffer, MergedRange primaryBuffer, MergedRange secondaryBuffer,
                        long minBuffer, long minRebuffer, long maxBuffer, boolean useTargetLimit,
                        long loadTarget, long bufferAhead, long bufferBehind,
                        PressureLevel connection, boolean loadAtStart, boolean isPersistent,
                        long maxCacheBytes, boolean isOffline, MpvAutoReason memory) {
        // Start, ahead and behind durations and the optional target all go through the same
        // rounding helper, so each stored value is the helper's result rather than the raw
        // argument.
        long roundedStart = PlaybackSupport.roundToCacheStep(startBuffer);
        // The three bounds are only floored at zero, not rounded: minBuffer -5 becomes 0 and 7
        // stays 7.
        long clampedMinBuffer = Math.max(0L, minBuffer);
        long clampedMinRebuffer = Math.max(0L, minRebuffer);
        long clampedMaxBuffer = Math.max(0L, maxBuffer);
        // When useTargetLimit is false, loadTarget is ignored and -1 is stored, so equality never
        // depends on it.
        long roundedTarget = useTargetLimit ? PlaybackSupport.roundToCacheStep(loadTarget) : -1L;
        long roundedAhead = PlaybackSupport.roundToCacheStep(bufferAhead);
        long roundedBehind = PlaybackSupport.roundToCacheStep(bufferBehind);
        // Takes the smaller of the already rounded ahead and behind values and rounds it once
        // more; with ahead 10 and behind 4 after rounding, it rounds 4.
        long roundedMin = PlaybackSupport.roundToCacheStep(Math.min(roundedAhead, roundedBehind));
        // Null connection and memory fall back to UNKNOWN and MEMORY_UNKNOWN so equals and
        // hashCode can call methods on them.
        PressureLevel level = connection == null ? PressureLevel.UNKNOWN : connection;
        // Collapses every negative byte limit to -1, so inputs -1 and -500 give equal policies.
        long cacheBytes = maxCacheBytes < 0L ? -1L : maxCacheBytes;
        MpvAutoReason memoryReason = memory == null ? MpvAutoReason.MEMORY_UNKNOWN : memory;
        this.live = live;
        this.minMemory = minMemory;
        this.startBufferUs = roundedStart;
        this.primaryBuffer = primaryBuffer;
        this.secondaryBuffer = secondaryBuffer;
        this.minBufferUs = clampedMinBuffer;
        this.minRebufferUs = clampedMinRebuffer;
        this.maxBufferUs = clampedMaxBuffer;
        this.useTargetLimit = useTargetLimit;
        this.targetLimitUs = roundedTarget;
        this.bufferAheadUs = roundedAhead;
        this.bufferBehindUs = roundedBehind;
        this.minAheadBehindUs = roundedMin;
        this.connection = level;
        this.loadAtStart = loadAtStart;
        this.isPersistent = isPersistent;
        this.maxCacheBytes = cacheBytes;
        this.isOffline = isOffline;
        this.memory = memoryReason;
    }

    /**
     * Uses maxCacheUs for both the start and ahead buffers, a fixed behind value, zero bounds, no
     * target limit, empty ranges and no byte limit; memoryReason fills minMemory and memory, but
     * only memory is replaced when it is null.
     */
    public static BufferPolicy createDefault(long maxCacheUs, MpvAutoReason memoryReason) {
        return new BufferPolicy(false, memoryReason, maxCacheUs, MergedRange.empty(), MergedRange.empty(),
                0L, 0L, 0L, false, -1L, maxCacheUs, 201326592L,
                PressureLevel.UNKNOWN, false, false, -1L, false, memoryReason);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof BufferPolicy) {
            BufferPolicy policy = (BufferPolicy) other;
            // Primitive fields are compared with == before object fields with equals; any
            // mismatch, a non-BufferPolicy or a null argument yields false.
            if (live == policy.live && useTargetLimit == policy.useTargetLimit && loadAtStart == policy.loadAtStart
                    && isPersistent == policy.isPersistent && isOffline == policy.isOffline
                    && startBufferUs == policy.startBufferUs && minBufferUs == policy.minBufferUs
                    && minRebufferUs == policy.minRebufferUs && maxBufferUs == policy.maxBufferUs
                    && targetLimitUs == policy.targetLimitUs && bufferAheadUs == policy.bufferAheadUs
                    && bufferBehindUs == policy.bufferBehindUs && minAheadBehindUs == policy.minAheadBehindUs
                    && maxCacheBytes == policy.maxCacheBytes && minMemory.equals(policy.minMemory)
                    && primaryBuffer.equals(policy.primaryBuffer) && secondaryBuffer.equals(policy.secondaryBuffer)
                    && connection.equals(policy.connection) && memory.equals(policy.memory)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds fields in a fixed order, passing 31 to each helper; it hashes exactly the fields
        // equals compares, so equal policies hash alike.
        int hash = Boolean.hashCode(live) * 31;
        hash = HashUtils.hashBoolean(hash, 31, useTargetLimit);
        hash = HashUtils.hashBoolean(hash, 31, loadAtStart);
        hash = HashUtils.hashBoolean(hash, 31, isPersistent);
        hash = HashUtils.hashBoolean(hash, 31, isOffline);
        hash = RecordBase.hashLong(hash, 31, startBufferUs);
        hash = RecordBase.hashLong(hash, 31, minBufferUs);
        hash = RecordBase.hashLong(hash, 31, minRebufferUs);
        hash = RecordBase.hashLong(hash, 31, maxBufferUs);
        hash = RecordBase.hashLong(hash, 31, targetLimitUs);
        hash = RecordBase.hashLong(hash, 31, bufferAheadUs);
        hash = RecordBase.hashLong(hash, 31, bufferBehindUs);
        hash = RecordBase.hashLong(hash, 31, minAheadBehindUs);
        hash = RecordBase.hashLong(hash, 31, maxCacheBytes);
        // Object fields are folded inline as (field hash + running hash) * 31, and the last one,
        // memory, is added without a final multiply.
        hash = (minMemory.hashCode() + hash) * 31;
        hash = (primaryBuffer.hashCode() + hash) * 31;
        hash = (secondaryBuffer.hashCode() + hash) * 31;
        hash = (connection.hashCode() + hash) * 31;
        return memory.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // Values follow constructor-parameter order and are paired by position with the labels
        // split from the string below, so both must keep the same length and order.
        Object[] values = {live, minMemory, startBufferUs, primaryBuffer, secondaryBuffer, minBufferUs, minRebufferUs,
                maxBufferUs, useTargetLimit, targetLimitUs, bufferAheadUs, bufferBehindUs, minAheadBehindUs,
                connection, loadAtStart, isPersistent, maxCacheBytes, isOffline, memory};
        int index;
        String[] names;
        if ("c;f;i;k;l;m;n;o;p;q;r;s;t;u;v;w;x;y;z".length() == 0) {
            index = 0;
            names = new String[0];
        } else {
            index = 0;
            names = "c;f;i;k;l;m;n;o;p;q;r;s;t;u;v;w;x;y;z".split(";");
        }
        StringBuilder builder = new StringBuilder(BufferPolicy.class.getSimpleName());
        builder.append("[");
        // Builds text such as BufferPolicy[label=value, label=value], with a separator after every
        // pair except the last.
        for (; index < names.length; index++) {
            builder.append(names[index]);
            builder.append("=");
            builder.append(values[index]);
            if (index != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }

}
