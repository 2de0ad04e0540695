/*
 * Immutable pair of ints with field-wise equality, a 31-based hash and a toString that labels the
 * two values by position.
 */
package unnamed;

/** A pair of integers. */
public final class IntPair extends ValueObject {
  public final int first;
  public final int second;

  public IntPair(final int first, final int second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean equals(final Object object) {
    if (!(object instanceof IntPair)) {
      return false;
    }
    final IntPair other = (IntPair) object;
    return first == other.first && second == other.second;
  }

  @Override
  public int hashCode() {
    // For example, (1, 2) hashes to 33, as does (0, 33), so equal hashes do not imply equal pairs.
    return 31 * first + second;
  }

  @Override
  public String toString() {
    final Object[] values = {first, second};
    final String[] names = "c;f".length() == 0 ? new String[0] : "c;f".split(";");
    final StringBuilder builder = new StringBuilder(IntPair.class.getSimpleName());
    builder.append("[");
    for (int index = 0; index < names.length; index++) {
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
