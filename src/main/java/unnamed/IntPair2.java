/*
 * Immutable pair of ints with value equality, a hash that matches it and a labelled string form.
 */
package unnamed;

public final class IntPair2 extends ValueObject {
    public final int first;
    public final int second;

    public IntPair2(final int a, final int b) {
        first = a;
        second = b;
    }

    /**
     * Only another IntPair2 can be equal; null fails the instanceof test and gives false.
     */
    @Override public boolean equals(Object o) {
        if (o instanceof IntPair2) {
            IntPair2 i = (IntPair2) o;
            return (first == i.first && second == i.second);
        }

        return false;
    }

    @Override public int hashCode() {
        // Uses the same two fields as equals, so equal pairs hash alike; for example (1, 2) hashes
        // to 31 * 1 + 2 = 33.
        return 31 * first + second;
    }

    @Override public String toString() {
        // Each value is paired with the label at the same index from the split constant, giving
        // for example IntPair2[c=1, f=2] for (1, 2).
        Object[] values = new Object[] {first, second};
        String[] names;
        if ("c;f".length() == 0) {
            names = new String[0];
        } else {
            names = "c;f".split(";");
        }
        StringBuilder builder = new StringBuilder(IntPair2.class.getSimpleName());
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
