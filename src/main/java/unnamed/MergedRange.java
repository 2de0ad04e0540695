package unnamed;

import java.util.Objects;

/** A total merged from sampled values, with where it came from and how certain it is. */
public final class MergedRange {
    public final long total;
    public final TrackType type;
    public final ValueSource source;
    public final Certainty certainty;

    public MergedRange(long total, TrackType type, ValueSource source, Certainty certainty) {
        this.total = total;
        this.type = type;
        this.source = source;
        this.certainty = certainty;
    }

    // No value: total -1 of unknown certainty.
    public static MergedRange empty() {
        return new MergedRange(-1L, TrackType.defaultType(), null, Certainty.UNKNOWN);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MergedRange)) return false;
        MergedRange other = (MergedRange) obj;
        return this.total == other.total && this.type == other.type && Objects.equals(this.source, other.source) && this.certainty == other.certainty;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.total, this.type, this.source, this.certainty);
    }
}
