/*
 * Value object holding a start, an end and an inclusive flag; two keys are equal only when all
 * three fields are equal.
 */
package unnamed;

public final class RangeKey extends ValueObject {

  public final long start;

  public final long end;

  public final boolean inclusive;

  public RangeKey(long start, long end, boolean inclusive) {
    this.inclusive = inclusive;
    this.start = start;
    this.end = end;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof RangeKey)) {
      return false;
    }
    RangeKey that = (RangeKey) other;
    return inclusive == that.inclusive
        && start == that.start
        && end == that.end;
  }

  @Override
  public int hashCode() {
    // The hash mixes all three fields, the same fields equals compares, so equal keys hash alike.
    int result = ValueObject.combineHash(Boolean.hashCode(inclusive) * 31, 31, start);
    return Long.hashCode(end) + result;
  }

  @Override
  public String toString() {
    // Values line up by index with the names split from "c;f;i": inclusive is c, start is f, end
    // is i.
    Object[] values = new Object[] {inclusive, start, end};
    String[] names;
    if ("c;f;i".length() == 0) {
      names = new String[0];
    } else {
      names = "c;f;i".split(";");
    }
    // For example, new RangeKey(1, 5, true) prints as RangeKey[c=true, f=1, i=5].
    StringBuilder builder = new StringBuilder(RangeKey.class.getSimpleName());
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
