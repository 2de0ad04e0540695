/*
 * Immutable value of a record, a state and an enabled flag, with equality, hashing and text based
 * on all three. record and state must be non-null, because equals and hashCode dereference them.
 */
package unnamed;

public final class TrackKey extends ValueObject {
    public final boolean enabled;
    public final KeyValueRecord record;
    public final EnrollmentState state;

    public TrackKey(KeyValueRecord record, EnrollmentState state, boolean enabled) {
        this.record = record;
        this.state = state;
        this.enabled = enabled;
    }

    @Override // unnamed.ValueObject
    public final boolean equals(Object obj) {
        if (obj instanceof TrackKey) {
            TrackKey trackKey = (TrackKey) obj;
            if (this.enabled == trackKey.enabled && this.record.equals(trackKey.record) && this.state.equals(trackKey.state)) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.ValueObject
    public final int hashCode() {
        // The fields are folded as (hash(enabled) × 31 + hash(record)) × 31 + hash(state).
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return this.state.hashCode() + ((this.record.hashCode() + (Boolean.hashCode(this.enabled) * 31)) * 31);
    }

    @Override // unnamed.ValueObject
    public final String toString() {
        String[] split;
        Object[] objArr = {this.record, this.state, Boolean.valueOf(this.enabled)};
        // The letters c, f and i label record, state and enabled in that order, for example
        // TrackKey[c=…, f=…, i=true]. The literal is non-empty, so the empty branch below never
        // runs.
        String str = "c;f;i";
        if (str.length() == 0) {
            split = new String[0];
        } else {
            split = str.split(";");
        }
        StringBuilder sb = new StringBuilder(TrackKey.class.getSimpleName());
        sb.append("[");
        int i = 0;
        while (i < split.length) {
            sb.append(split[i]);
            sb.append("=");
            sb.append(objArr[i]);
            if (i != split.length - 1) {
                sb.append(", ");
            }
            i++;
        }
        sb.append("]");
        return sb.toString();
    }
}
