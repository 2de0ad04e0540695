/*
 * Value pairing a Format with an index and an enabled flag. equals and hashCode cover all three,
 * and a null source is allowed through Objects.
 */
package unnamed;

import java.util.Objects;

public final class Selection extends ValueObject {

  public final Format source;
  public final int index;
  public final boolean enabled;

  /**
   * The argument order (index, source, enabled) differs from the field order.
   */
  public Selection(int index, Format source, boolean enabled) {
    this.source = source;
    this.index = index;
    this.enabled = enabled;
  }

  public final boolean equals(Object obj) {
    if (!(obj instanceof Selection selection)) return false;
    return enabled == selection.enabled
        && index == selection.index
        && Objects.equals(source, selection.source);
  }

  public final int hashCode() {
    int result = Boolean.hashCode(enabled);
    result = result * 31 + index;
    result = result * 31 + Objects.hashCode(source);
    return result;
  }

  public final String toString() {
    Format a = source;
    Integer b = Integer.valueOf(index);
    Boolean c = Boolean.valueOf(enabled);
    // source, index and enabled are labelled c, f and i.
    String[] names = "c;f;i".split(";");
    Object[] values = {a, b, c};
    StringBuilder sb = new StringBuilder(Selection.class.getSimpleName());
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
