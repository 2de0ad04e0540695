/*
 * Immutable value of four longs, clamped when built so that minimum, middle and upper never
 * decrease and never drop below 1, and limit is at least 1. Equality, hashing and text form cover
 * all four fields.
 */
package unnamed;

public final class DurationRange extends ValueObject {

  public final long minimum;
  public final long middle;
  public final long upper;
  public final long limit;

  public DurationRange(long minimum, long middle, long upper, long limit) {
    // Each value is raised to the one before it. For example, (0, -5, 3, 0) becomes minimum 1,
    // middle 1, upper 3 and limit 1, because limit is clamped on its own.
    long minimum2 = Math.max(1L, minimum);
    long middle2 = Math.max(minimum2, middle);
    long upper2 = Math.max(middle2, upper);
    long limit2 = Math.max(1L, limit);
    this.minimum = minimum2;
    this.middle = middle2;
    this.upper = upper2;
    this.limit = limit2;
  }

  public final boolean equals(Object obj) {
    if (!(obj instanceof DurationRange range)) return false;
    return minimum == range.minimum
        && middle == range.middle
        && upper == range.upper
        && limit == range.limit;
  }

  public final int hashCode() {
    int result =
        ValueObject.combineHash(
            ValueObject.combineHash(Long.hashCode(minimum) * 31, 31, middle), 31, upper);
    return Long.hashCode(limit) + result;
  }

  public final String toString() {
    Long a = minimum;
    Long b = middle;
    Long c = upper;
    Long d = limit;
    // The four fields are labelled in order with the short names c, f, i and k.
    String[] names = "c;f;i;k".split(";");
    Object[] values = {a, b, c, d};
    StringBuilder sb = new StringBuilder(DurationRange.class.getSimpleName());
    sb.append("[");
    for (int i = 0; i < names.length; i++) {
      sb.append(names[i]);
      sb.append("=");
      sb.append(values[i]);
      if (i != names.length - 1) sb.append(", ");
    }
    sb.append("]");
    return sb.toString();
  }
}
