/*
 * Immutable value holding a shard number, a start and end position and a closed flag, with
 * field-by-field equality, hashing and a short-name string form.
 */
package unnamed;

public final class KeyedRange extends ValueObject {
  public final long start;
  
  public final int shard; 

  public final long end;

  public final boolean closed; 
  
  /**
   * The shard is the first parameter even though start is the first field; callers must follow
   * this parameter order.
   */
  public KeyedRange(int shard, long start, long end, boolean closed ) {
    this.start = start;
    this.shard = shard;
    this.end = end;
    this.closed = closed;
  }
  
  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof KeyedRange))
      return false;
    KeyedRange other = (KeyedRange)o;
    return closed == other.closed && shard == other.shard && start == other.start && end == other.end;
  }
  
  @Override
  public final int hashCode() {
    // Combines closed, shard and start in that order, then adds the hash of end.
    int result = ValueObject.mixLong((Boolean.hashCode(closed) * 31 + shard) * 31, 31, start);
    return Long.hashCode(end) + result;
  }

  @Override
  public final String toString() {
    // Values appear as c=start, f=shard, i=end and k=closed. For example, new KeyedRange(2, 10,
    // 20, true) prints KeyedRange[c=10, f=2, i=20, k=true].
    Object[] values = new Object[]{start, shard, end, closed};
    // Fields are listed under their short names.
    String[] names;
    if ("c;f;i;k".length() == 0) {
      names = new String[0];
    } else {
      names = "c;f;i;k".split(";");
    }
    StringBuilder builder = new StringBuilder(KeyedRange.class.getSimpleName());
    builder.append("[");
    // The loop runs over the names, so adding a field means adding both a value and a name in
    // matching positions.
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
