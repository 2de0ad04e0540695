/*
 * Immutable value of an action, two PressureLevel2 bounds, a Settings2 and a DecisionReason. After
 * construction, start and end are never null. create always uses DecisionAction.HOLD.
 */
package unnamed;

public final class MediaRequest extends ValueObject {

  public final DecisionAction mode;
  public final PressureLevel2 start;
  public final PressureLevel2 end;
  public final Settings2 policy;
  public final DecisionReason filter;

  public MediaRequest(
      DecisionAction mode,
      PressureLevel2 start,
      PressureLevel2 end,
      Settings2 policy,
      DecisionReason filter) {
    // start is defaulted first so that a null end inherits that default; passing both as null
    // gives start = end = PressureLevel2.of(Severity.OFF).
    if (start == null) {
      start = PressureLevel2.of(Severity.OFF);
    }
    if (end == null) {
      end = start;
    }
    this.mode = mode;
    this.start = start;
    this.end = end;
    this.policy = policy;
    this.filter = filter;
  }

  public static MediaRequest create(
      PressureLevel2 start,
      PressureLevel2 end,
      Settings2 policy,
      DecisionReason filter) {
    return new MediaRequest(DecisionAction.HOLD, start, end, policy, filter);
  }

  public final boolean equals(Object obj) {
    if (!(obj instanceof MediaRequest request)) return false;
    // mode, policy and filter must be non-null for equals and hashCode, which call methods on them
    // directly.
    return mode.equals(request.mode)
        && start.equals(request.start)
        && end.equals(request.end)
        && policy.equals(request.policy)
        && filter.equals(request.filter);
  }

  public final int hashCode() {
    // Standard multiply-by-31 fold over all five fields in declaration order, matching the fields
    // equals compares.
    int result = mode.hashCode();
    result = result * 31 + start.hashCode();
    result = result * 31 + end.hashCode();
    result = result * 31 + policy.hashCode();
    result = result * 31 + filter.hashCode();
    return result;
  }

  public final String toString() {
    // The fields are labelled in order with the short names c, f, i, k and l.
    String[] names = "c;f;i;k;l".split(";");
    Object[] values = {mode, start, end, policy, filter};
    StringBuilder sb = new StringBuilder(MediaRequest.class.getSimpleName());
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
