/*
 * Immutable key built from three lists, each paired with an integer. Equality and the hash code
 * take in all six values, so two keys match only when every count and every list matches.
 */
package unnamed;

import java.util.ArrayList;

public final class CompositeKey extends BaseCacheEntry {
    public final ArrayList<?> firstList;
    public final int firstCount;
    public final ArrayList<?> secondList;
    public final int secondCount;
    public final ArrayList<?> thirdList;
    public final int thirdCount;

    /**
     * The lists are kept by reference. Changing one after the key has been stored in a hash
     * structure changes its hash code and can make the key unfindable there.
     */
    public CompositeKey(ArrayList<?> firstList, int firstCount, ArrayList<?> secondList, int secondCount, ArrayList<?> thirdList, int thirdCount) {
        this.firstList = firstList;
        this.firstCount = firstCount;
        this.secondList = secondList;
        this.secondCount = secondCount;
        this.thirdList = thirdList;
        this.thirdCount = thirdCount;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof CompositeKey) {
            CompositeKey compositeKey = (CompositeKey) object;
            // The cheap integer comparisons run first and short-circuit before any list is walked.
            // This key's own lists must be non-null, because equals is called on them directly. A
            // null list in the other key simply compares unequal.
            return this.firstCount == compositeKey.firstCount && this.secondCount == compositeKey.secondCount && this.thirdCount == compositeKey.thirdCount && this.firstList.equals(compositeKey.firstList) && this.secondList.equals(compositeKey.secondList) && this.thirdList.equals(compositeKey.thirdList);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int first = this.firstCount;
        int second = this.secondCount;
        int third = this.thirdCount;
        // The counts fold in first. Example: counts 1, 2 and 3 give (1 * 31 + 2) * 31 + 3 = 1026,
        // and each list hash is then folded in with another multiply by 31.
        int hash = (first * 31 + second) * 31 + third;
        hash = hash * 31 + this.firstList.hashCode();
        hash = hash * 31 + this.secondList.hashCode();
        return hash * 31 + this.thirdList.hashCode();
    }

    @Override
    public final String toString() {
        Integer first = this.firstCount;
        Integer second = this.secondCount;
        Integer third = this.thirdCount;
        Object[] values = new Object[]{this.firstList, first, this.secondList, second, this.thirdList, third};
        // The labels pair with the values array in order, alternating each list with its count, as
        // in CompositeKey[c=[a], f=1, ...].
        String fieldNames = "c;f;i;k;l;m";
        String[] names = fieldNames.length() == 0 ? new String[]{} : fieldNames.split(";");
        StringBuilder stringBuilder = new StringBuilder(CompositeKey.class.getSimpleName());
        stringBuilder.append("[");
        int index = 0;
        while (index < names.length) {
            stringBuilder.append(names[index]).append("=").append(values[index]);
            if (index != names.length - 1) {
                stringBuilder.append(", ");
            }
            ++index;
        }
        return stringBuilder.append("]").toString();
    }
}
