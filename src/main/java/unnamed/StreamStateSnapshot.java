/*
 * Immutable value made of sixteen components: nine long durations, an int count, and three
 * LoadKind/Trend pairs. isReadyToPlay derives readiness from the first duration and level alone.
 * equals, hashCode and toString each cover all sixteen fields. The wrappers are compared and
 * hashed through Objects, so they may be null. The Trend levels have equals and hashCode called on
 * them directly, so they must be non-null for those methods.
 */
package unnamed;

import java.util.Objects;

public final class StreamStateSnapshot extends ValueObject {
    public final long durationUs;
    public final LoadKind firstWrapper;
    public final Trend firstLevel;
    public final long secondDurationUs;
    public final LoadKind secondWrapper;
    public final Trend secondLevel;
    public final long thirdDurationUs;
    public final LoadKind thirdWrapper;
    public final Trend thirdLevel;
    public final long fourthDurationUs;
    public final long fifthDurationUs;
    public final int count;
    public final long sixthDurationUs;
    public final long seventhDurationUs;
    public final long eighthDurationUs;
    public final long ninthDurationUs;

    /**
     * Arguments are stored as given, with no checks.
     */
    public StreamStateSnapshot(long durationUs, LoadKind firstWrapper, Trend firstLevel, long secondDurationUs, LoadKind secondWrapper, Trend secondLevel, long thirdDurationUs, LoadKind thirdWrapper, Trend thirdLevel, long fourthDurationUs, long fifthDurationUs, int count, long sixthDurationUs, long seventhDurationUs,
            long eighthDurationUs, long ninthDurationUs) {
        this.durationUs = durationUs;
        this.firstWrapper = firstWrapper;
        this.firstLevel = firstLevel;
        this.secondDurationUs = secondDurationUs;
        this.secondWrapper = secondWrapper;
        this.secondLevel = secondLevel;
        this.thirdDurationUs = thirdDurationUs;
        this.thirdWrapper = thirdWrapper;
        this.thirdLevel = thirdLevel;
        this.fourthDurationUs = fourthDurationUs;
        this.fifthDurationUs = fifthDurationUs;
        this.count = count;
        this.sixthDurationUs = sixthDurationUs;
        this.seventhDurationUs = seventhDurationUs;
        this.eighthDurationUs = eighthDurationUs;
        this.ninthDurationUs = ninthDurationUs;
    }

    /**
     * Returns true only when durationUs is positive and firstLevel is neither LOW nor UNKNOWN. For
     * example, durationUs 0 gives false for any level, and durationUs 5000 with LOW also gives
     * false.
     */
    public final boolean isReadyToPlay() {
        if (this.durationUs > 0L) {
            Trend low = Trend.LOW;
            Trend level = this.firstLevel;
            if (level != low && level != Trend.UNKNOWN) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof StreamStateSnapshot) {
            StreamStateSnapshot snapshot = (StreamStateSnapshot) other;
            // The primitive fields are compared first, then the wrappers with Objects.equals, then
            // the levels through this object's equals.
            if (this.count == snapshot.count && this.durationUs == snapshot.durationUs && this.secondDurationUs == snapshot.secondDurationUs && this.thirdDurationUs == snapshot.thirdDurationUs && this.fourthDurationUs == snapshot.fourthDurationUs && this.fifthDurationUs == snapshot.fifthDurationUs && this.sixthDurationUs == snapshot.sixthDurationUs && this.seventhDurationUs == snapshot.seventhDurationUs
                    && this.eighthDurationUs == snapshot.eighthDurationUs && this.ninthDurationUs == snapshot.ninthDurationUs && Objects.equals(this.firstWrapper, snapshot.firstWrapper) && this.firstLevel.equals(snapshot.firstLevel) && Objects.equals(this.secondWrapper, snapshot.secondWrapper)
                    && this.secondLevel.equals(snapshot.secondLevel) && Objects.equals(this.thirdWrapper, snapshot.thirdWrapper) && this.thirdLevel.equals(snapshot.thirdLevel)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is seeded with count * 31. The nine durations are then folded in field order,
        // using ValueObject.mixHash with 31 as its middle argument.
        int hash = ValueObject.mixHash(ValueObject.mixHash(ValueObject.mixHash(ValueObject.mixHash(ValueObject.mixHash(ValueObject.mixHash(ValueObject.mixHash(ValueObject.mixHash(ValueObject.mixHash(this.count * 31, 31, this.durationUs), 31, this.secondDurationUs), 31, this.thirdDurationUs), 31, this.fourthDurationUs),
                31, this.fifthDurationUs), 31, this.sixthDurationUs), 31, this.seventhDurationUs), 31, this.eighthDurationUs), 31, this.ninthDurationUs);
        // Each reference field is added and then multiplied by 31, except the last. A null wrapper
        // adds 0 through Objects.hashCode.
        int step1 = (Objects.hashCode(this.firstWrapper) + hash) * 31;
        int step2 = (this.firstLevel.hashCode() + step1) * 31;
        int step3 = (Objects.hashCode(this.secondWrapper) + step2) * 31;
        int step4 = (this.secondLevel.hashCode() + step3) * 31;
        int step5 = (Objects.hashCode(this.thirdWrapper) + step4) * 31;
        return this.thirdLevel.hashCode() + step5;
    }

    @Override
    public final String toString() {
        Long durationBoxed = this.durationUs;
        Long secondDurationBoxed = this.secondDurationUs;
        Long thirdDurationBoxed = this.thirdDurationUs;
        Long fourthDurationBoxed = this.fourthDurationUs;
        Long fifthDurationBoxed = this.fifthDurationUs;
        Integer countBoxed = this.count;
        Long sixthDurationBoxed = this.sixthDurationUs;
        Long seventhDurationBoxed = this.seventhDurationUs;
        Long eighthDurationBoxed = this.eighthDurationUs;
        Long ninthDurationBoxed = this.ninthDurationUs;
        // The values follow the order of the fields and constructor parameters, not the order used
        // in equals and hashCode.
        Object[] values = new Object[16];
        int index = 0;
        values[0] = durationBoxed;
        values[1] = this.firstWrapper;
        values[2] = this.firstLevel;
        values[3] = secondDurationBoxed;
        values[4] = this.secondWrapper;
        values[5] = this.secondLevel;
        values[6] = thirdDurationBoxed;
        values[7] = this.thirdWrapper;
        values[8] = this.thirdLevel;
        values[9] = fourthDurationBoxed;
        values[10] = fifthDurationBoxed;
        values[11] = countBoxed;
        values[12] = sixthDurationBoxed;
        values[13] = seventhDurationBoxed;
        values[14] = eighthDurationBoxed;
        values[15] = ninthDurationBoxed;
        String[] names;
        if ("c;f;i;k;l;m;n;o;p;q;r;s;t;u;v;w".length() == 0) {
            names = new String[0];
        } else {
            // Splitting gives 16 single-letter tokens, one per value. The loop runs over
            // names.length, so the token list and values must stay the same length.
            names = "c;f;i;k;l;m;n;o;p;q;r;s;t;u;v;w".split(";");
        }
        StringBuilder builder = new StringBuilder(StreamStateSnapshot.class.getSimpleName());
        builder.append("[");
        // Builds "StreamStateSnapshot[c=…, f=…, …]" with ", " between entries and none after the
        // last. Values print through String.valueOf, so a null wrapper prints "null".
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
