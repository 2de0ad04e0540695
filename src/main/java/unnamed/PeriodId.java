package unnamed;

import java.util.Objects;

/**
 * Identifies a media period: the uid of the period in its timeline and the sequence number of the
 * window it was created for (-1 when unknown).
 */
public final class PeriodId {
    public final Object periodUid;
    public final long windowSequenceNumber;

    public PeriodId(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PeriodId)) return false;
        PeriodId other = (PeriodId) obj;
        return Objects.equals(periodUid, other.periodUid) && windowSequenceNumber == other.windowSequenceNumber;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, windowSequenceNumber);
    }
}
