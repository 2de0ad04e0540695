/*
 * Value key of three classes for hash-based lookups. equals and hashCode agree; the first two
 * classes must be non-null, while the third may be null.
 */
package unnamed;

import com.bumptech.glide.util.Util;

/** 由三个类组成的复合键，第三个类可为 null。 */
public final class MultiClassKey {
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Leaves every field null; first and second have to be set before the key is compared or
     * hashed.
     */
    public MultiClassKey() {}

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || MultiClassKey.class != o.getClass()) {
            return false;
        }
        MultiClassKey that = (MultiClassKey) o;
        // first and second are dereferenced directly, so the receiver needs both set, while third
        // is compared null-safely.
        if (!this.first.equals(that.first)) {
            return false;
        }
        if (!this.second.equals(that.second)) {
            return false;
        }
        if (!Util.bothNullOrEqual(this.third, that.third)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes first*31 + second, then adds third's hash without another multiply, or 0 when
        // third is null; changing a field while the key sits in a hash map makes the entry
        // unreachable.
        int iHashCode = this.first.hashCode();
        int iHashCode2 = this.second.hashCode() + (iHashCode * 31);
        Class cls = this.third;
        return iHashCode2 + (cls != null ? cls.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + "}";
    }
}
