/*
 * Immutable snapshot of playback settings whose constructor replaces missing references with
 * fallback values and clamps numeric amounts, so two instances built from equivalent input compare
 * equal. equals and hashCode cover the same eighteen fields, which lets instances serve as value
 * keys. toString lists every field in declaration order under short fixed keys.
 */
package unnamed;

/**
 * Every field is final and assigned exactly once in the constructor.
 */
public final class PlaybackInput extends BaseCacheEntry {

    public final boolean        enabled;
    public final boolean        paused;
    public final boolean        looping;
    public final StreamProtocol protocol;
    public final boolean        muted;
    public final StreamType     streamType;
    public final boolean        useMemoryInfo;
    public final MemoryInfo     memoryInfo;
    public final boolean        trimEnabled;
    public final PressureLevel   pressure;
    public final boolean        useProcessInfo;
    public final MemorySnapshot processInfo;
    public final boolean        buffered;
    public final long           bufferUs;
    public final boolean        live;
    public final int            bufferCount;
    public final boolean        ignoreErrors;
    /**
     * Unlike the other amounts, the floor here is -1 rather than 0, so -1 stays a distinct
     * storable value.
     */
    public final long           timeoutUs;

    // Missing values fall back to defaults; negative amounts are clamped.
    public PlaybackInput(
            boolean enabled,
            boolean paused,
            boolean looping,
            StreamProtocol protocol,
            boolean muted,
            StreamType streamType,
            boolean useMemoryInfo,
            MemoryInfo memoryInfo,
            boolean trimEnabled,
            PressureLevel pressure,
            boolean useProcessInfo,
            MemorySnapshot processInfo,
            boolean buffered,
            long bufferUs,
            boolean live,
            int bufferCount,
            boolean ignoreErrors,
            long timeoutUs
    ) {
        this.enabled        = enabled;
        this.paused         = paused;
        this.looping        = looping;
        this.protocol       = protocol       == null ? StreamProtocol.UNKNOWN                                                            : protocol;
        this.muted          = muted;
        this.streamType     = streamType     == null ? StreamType.UNKNOWN                                                                : streamType;
        this.useMemoryInfo  = useMemoryInfo;
        // A supplied memoryInfo is dropped whenever useMemoryInfo is false, so two inputs that
        // differ only in an ignored memoryInfo end up equal and hash alike.
        this.memoryInfo     = (useMemoryInfo == false || memoryInfo == null) ? MemoryInfo.getDefault()                                      : memoryInfo;
        this.trimEnabled    = trimEnabled;
        this.pressure       = pressure       == null ? PressureLevel.UNKNOWN                                                              : pressure;
        this.useProcessInfo = useProcessInfo;
        // Same rule as memoryInfo: processInfo is kept only when useProcessInfo is true and a
        // value was given.
        this.processInfo    = (useProcessInfo == false || processInfo == null) ? MemorySnapshot.empty()                                       : processInfo;
        this.buffered       = buffered;
        // Negative durations are clamped up, e.g. -200 becomes 0 while 1500 is kept.
        this.bufferUs       = Math.max(0L, bufferUs);
        this.live           = live;
        this.bufferCount    = Math.max(0, bufferCount);
        this.ignoreErrors   = ignoreErrors;
        // For example, -5 becomes -1, while -1, 0 and positive values pass through unchanged.
        this.timeoutUs      = Math.max(-1L, timeoutUs);
    }

    @Override
    public boolean equals(Object other) {
        // Because the class is final, only PlaybackInput instances match, and a null argument
        // fails the instanceof test and falls through to false.
        if (other instanceof PlaybackInput other_input) {
            // The reference-typed fields are compared with equals after the constructor's null
            // fallbacks, while primitives use ==.
            return  this.enabled        == other_input.enabled        &&
                    this.paused         == other_input.paused         &&
                    this.looping        == other_input.looping        &&
                            this.protocol.equals(other_input.protocol) &&
                    this.muted          == other_input.muted          &&
                            this.streamType.equals(other_input.streamType) &&
                    this.useMemoryInfo  == other_input.useMemoryInfo  &&
                            this.memoryInfo.equals(other_input.memoryInfo) &&
                    this.trimEnabled    == other_input.trimEnabled    &&
                            this.pressure.equals(other_input.pressure) &&
                    this.useProcessInfo == other_input.useProcessInfo &&
                            this.processInfo.equals(other_input.processInfo) &&
                    this.buffered       == other_input.buffered       &&
                    this.bufferUs       == other_input.bufferUs       &&
                    this.live           == other_input.live           &&
                    this.bufferCount    == other_input.bufferCount    &&
                    this.ignoreErrors   == other_input.ignoreErrors   &&
                    this.timeoutUs      == other_input.timeoutUs      ;
        }
        return false;
    }
    @Override
    public int hashCode() {
        // Every field compared in equals is folded in here, in a different order, so equal
        // instances produce equal hashes; int overflow during multiplication simply wraps.
        int resultant = Boolean.hashCode(this.enabled) * 31;
        resultant = HashMixer.mix(resultant, 31, this.paused);
        resultant = HashMixer.mix(resultant, 31, this.looping);
        resultant = HashMixer.mix(resultant, 31, this.muted);
        resultant = HashMixer.mix(resultant, 31, this.useMemoryInfo);
        resultant = HashMixer.mix(resultant, 31, this.trimEnabled);
        resultant = HashMixer.mix(resultant, 31, this.useProcessInfo);
        resultant = HashMixer.mix(resultant, 31, this.buffered);
        resultant = HashMixer.mix(resultant, 31, this.live);
        // Inline form of the multiply-by-31 pattern: starting from r it yields ((ignoreErrors hash
        // + r) * 31 + bufferCount) * 31.
        resultant = ((Boolean.hashCode(this.ignoreErrors) + resultant) * 31 + this.bufferCount) * 31;
        resultant = mixLong( resultant, 31, this.bufferUs);
        resultant = mixLong( resultant, 31, this.timeoutUs);
        // Reference fields are mixed in last, each added and then multiplied by 31, except
        // processInfo, which is only added.
        resultant = (this.protocol.hashCode() + resultant) * 31;
        resultant = (this.streamType.hashCode() + resultant) * 31;
        resultant = (this.memoryInfo.hashCode() + resultant) * 31;
        resultant = (this.pressure.hashCode() + resultant) * 31;
        return this.processInfo.hashCode() + resultant;
    }

    @Override
    public String toString() {
        Object[] values = {
                this.enabled, this.paused, this.looping, this.protocol, this.muted, this.streamType,
                this.useMemoryInfo, this.memoryInfo, this.trimEnabled, this.pressure,
                this.useProcessInfo, this.processInfo, this.buffered, this.bufferUs,
                this.live, this.bufferCount, this.ignoreErrors, this.timeoutUs
                };
        // Keys are paired with values by position, so this list must keep eighteen entries in the
        // same order as the values array.
        String names = "c;f;i;k;l;m;n;o;p;q;r;s;t;u;v;w;x;y";
        // An empty names string yields no keys, which produces just the class name and empty
        // brackets.
        String[] keys = names.length() == 0 ? new String[0] : names.split(";");
        StringBuilder builder = new StringBuilder(PlaybackInput.class.getSimpleName());
        builder.append("[");
        // The loop is bounded by keys.length, so the output shows one key=value pair per key, for
        // example PlaybackInput[c=true, f=false, ...].
        for (int index = 0; index < keys.length; index++) {
            builder.append(keys[index]);
            builder.append("=");
            builder.append(values[index]);
            // The separator is skipped after the last pair so the list does not end with a
            // trailing comma.
            if (index != keys.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
