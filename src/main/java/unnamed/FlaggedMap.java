/*
 * Immutable value pairing a map with two flags; equals, hashCode and toString all use the same
 * three fields.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class FlaggedMap extends ValueObject {
  public final boolean enabled;

  public final boolean locked;

  public final Map entries;
  
  public FlaggedMap(Map entries, boolean enabled, boolean locked ) {
    this.enabled = enabled;
    this.locked = locked;
    this.entries = entries;
  }
  
  @Override
  public final boolean equals(Object o) {
    // A null or a different type fails the instanceof test and returns false.
    if (!(o instanceof FlaggedMap))
      return false;
    FlaggedMap other = (FlaggedMap)o;
    return enabled == other.enabled && locked == other.locked && Objects.equals(entries, other.entries);
  }
  
  @Override
  public final int hashCode() {
    int result = HashUtils.mixBoolean(Boolean.hashCode(enabled) * 31, 31, locked);
    // The map's hash is added last; a null map contributes 0 through Objects.hashCode.
    return Objects.hashCode(entries) + result;
  }

  @Override
  public final String toString() {
    // The order here must match the order of the short names, since the loop pairs them by index.
    Object[] values = new Object[]{enabled, locked, entries};
    // Fields are listed under their short names.
    String[] names;
    if ("c;f;i".length() == 0) {
      names = new String[0];
    } else {
      // Gives three names, so the output reads, for enabled true and locked false,
      // FlaggedMap[c=true, f=false, i=] followed by the map's own string form.
      names = "c;f;i".split(";");
    }
    StringBuilder builder = new StringBuilder(FlaggedMap.class.getSimpleName());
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
