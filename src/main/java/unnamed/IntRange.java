/*
 * Range predicate over Comparable values, bounded by two RangeBound objects, where BELOW_ALL and
 * ABOVE_ALL act as open ends and ALL spans every value. The constructor rejects bounds that cannot
 * form a range, and equality and hashing follow the two bounds.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * A range between a lower and an upper {@link RangeBound}.
 */
public final class IntRange implements Condition, Serializable {

  public static final IntRange ALL =
      new IntRange(RangeBound.BELOW_ALL, RangeBound.ABOVE_ALL);

  public final RangeBound lowerBound;

  public final RangeBound upperBound;

  public IntRange(final RangeBound lowerBound, final RangeBound upperBound) {

    this.lowerBound = Objects.requireNonNull(lowerBound);
    this.upperBound = Objects.requireNonNull(upperBound);
    // Rejected: a lower bound that compares above the upper one, a lower bound of ABOVE_ALL, or an
    // upper bound of BELOW_ALL; the message shows the range text.
    if (lowerBound.compareBound(upperBound) > 0
        || lowerBound == RangeBound.ABOVE_ALL
        || upperBound == RangeBound.BELOW_ALL) {
      StringBuilder sb = new StringBuilder(16);
      lowerBound.appendLower(sb);
      sb.append("..");
      upperBound.appendUpper(sb);
      Preconditions.fail("Invalid range: ".concat(sb.toString()));
      throw null;
    }
  }

  @Override
  public boolean apply(final Object input) {
    // Null input throws; non-Comparable input fails the cast.
    Comparable value = Objects.requireNonNull((Comparable) input);

    // In range when the lower bound reports isBelow for the value and the upper bound does not.
    return lowerBound.isBelow(value) && !upperBound.isBelow(value);
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj instanceof IntRange) {
      final IntRange other = (IntRange) obj;
      return lowerBound.equals(other.lowerBound) && upperBound.equals(other.upperBound);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return lowerBound.hashCode() * 31 + upperBound.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(16);
    lowerBound.appendLower(sb);
    sb.append("..");
    upperBound.appendUpper(sb);
    return sb.toString();
  }
}
