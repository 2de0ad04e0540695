/*
 * Immutable pair of a CountKey and a count, with equals, hashCode and toString based on both
 * values.
 */
package unnamed;

public final class KeyCount extends BaseCacheEntry {
    public final CountKey key;
    public final int count;

    public KeyCount(CountKey key, int count) {
        this.key = key;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyCount)) {
            return false;
        }
        KeyCount other = (KeyCount) obj;
        // Count is compared first, then the key; key must be non-null, since equals and hashCode
        // call it directly.
        if (this.count == other.count && this.key.equals(other.key)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, a key hashing to 10 with count 2 gives 10 + 62 = 72.
        return this.key.hashCode() + (this.count * 31);
    }

    // Record-style text: field keys and values in declaration order
    @Override
    public final String toString() {
        Object[] values = new Object[2];
        values[0] = this.key;
        values[1] = this.count;
        String[] names;
        if ("c;f".length() == 0) {
            names = new String[0];
        } else {
            // Splitting gives the keys c and f, paired by index with the values, so the text reads
            // KeyCount[c=<key>, f=<count>].
            names = "c;f".split(";");
        }
        StringBuilder builder = new StringBuilder(KeyCount.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
