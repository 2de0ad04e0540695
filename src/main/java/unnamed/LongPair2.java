/*
 * Immutable pair of two longs, compared and hashed by both values, with a toString that labels
 * each value.
 */
package unnamed;

public final class LongPair2 extends ValueObject {
    public final long first;
    public final long second;

    public LongPair2(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof rejects null and every other type, so those are never equal.
        if (obj instanceof LongPair2) {
            LongPair2 longPair = (LongPair2) obj;
            return this.first == longPair.first && this.second == longPair.second;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long firstValue = this.first;
        // The hash is 31 * hash(first) + hash(second); for (1, 2) that is 31 * 1 + 2 = 33.
        int hashCode = Long.hashCode(firstValue) * 31;
        long secondValue = this.second;
        return Long.hashCode(secondValue) + hashCode;
    }

    @Override
    public final String toString() {
        Long first = Long.valueOf(this.first);
        Long second = Long.valueOf(this.second);
        StringBuilder sb = new StringBuilder(LongPair2.class.getSimpleName());
        sb.append("[");
        // The labels split to ["c", "f"] and pair up by index with the values, so (1, 2) prints as
        // LongPair2[c=1, f=2].
        String[] strArr = "c;f".length() == 0 ? new String[0] : "c;f".split(";");
        Object[] objArr = {first, second};
        for (int i = 0; i < strArr.length; i++) {
            sb.append(strArr[i]);
            sb.append("=");
            sb.append(objArr[i]);
            // The separator goes only between entries, never after the last one.
            if (i != strArr.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
