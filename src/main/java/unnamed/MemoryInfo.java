package unnamed;

import java.util.Objects;

/**
 * Timing hints of a live stream (ms, null when unknown): the target latency, the part duration
 * and the target segment duration.
 */
public final class MemoryInfo {
    public final Long timeoutPrimary;
    public final Long timeoutSecondary;
    public final Long timeoutTertiary;

    public MemoryInfo(Long timeoutPrimary, Long timeoutSecondary, Long timeoutTertiary) {
        this.timeoutPrimary = timeoutPrimary;
        this.timeoutSecondary = timeoutSecondary;
        this.timeoutTertiary = timeoutTertiary;
    }

    // No hints known.
    public static MemoryInfo getDefault() {
        return new MemoryInfo(null, null, null);
    }

    // The hints known outside any stream: none.
    public static MemoryInfo current() {
        return getDefault();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MemoryInfo)) return false;
        MemoryInfo other = (MemoryInfo) obj;
        return Objects.equals(this.timeoutPrimary, other.timeoutPrimary) && Objects.equals(this.timeoutSecondary, other.timeoutSecondary)
                && Objects.equals(this.timeoutTertiary, other.timeoutTertiary);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.timeoutPrimary, this.timeoutSecondary, this.timeoutTertiary);
    }
}
