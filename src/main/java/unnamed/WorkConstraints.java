/*
 * An immutable value holding device and network conditions: four boolean flags, four nullable
 * Booleans and five enums. The constructor replaces null enums with UNKNOWN, so equals, hashCode
 * and toString call methods on them without null checks. The Boolean fields keep null as a third
 * state and are compared through Objects. isIdeal checks whether every condition except
 * networkType holds one specific value. empty() gives the all-false, all-null, all-UNKNOWN
 * instance.
 */
package unnamed;

import java.util.Objects;

public final class WorkConstraints extends ValueObject {
  public final boolean charging;
  public final Boolean networkTypeMatch;
  public final Boolean idleMatch;
  public final Boolean lowStorageMatch;
  public final Boolean lowBatteryMatch;
  public final TransportType networkType;
  public final WhitelistState backoffPolicy;
  public final NetworkCost meteredState;
  public final PowerMode trigger;
  public final ThermalStatus nominalState;
  public final boolean batteryNotLow;
  public final boolean storageNotLow;
  public final boolean deviceIdle;

  /** Null enum arguments are replaced by their {@code UNKNOWN} values. */
  public WorkConstraints(
      final boolean charging,
      final Boolean networkTypeMatch,
      final Boolean idleMatch,
      final Boolean lowStorageMatch,
      final Boolean lowBatteryMatch,
      final TransportType networkType,
      final WhitelistState backoffPolicy,
      final boolean batteryNotLow,
      final NetworkCost meteredState,
      final boolean storageNotLow,
      final PowerMode trigger,
      final boolean deviceIdle,
      final ThermalStatus nominalState) {
    // Parameter order differs from field declaration order: batteryNotLow, storageNotLow and
    // deviceIdle sit among the enums, the same order toString prints.
    this.charging = charging;
    this.networkTypeMatch = networkTypeMatch;
    this.idleMatch = idleMatch;
    this.lowStorageMatch = lowStorageMatch;
    this.lowBatteryMatch = lowBatteryMatch;
    this.networkType = networkType == null? TransportType.UNKNOWN : networkType;
    this.backoffPolicy = backoffPolicy == null ? WhitelistState.UNKNOWN : backoffPolicy;
    this.batteryNotLow = batteryNotLow;
    this.meteredState = meteredState == null ? NetworkCost.UNKNOWN : meteredState;
    this.storageNotLow = storageNotLow;
    this.trigger = trigger == null ? PowerMode.UNKNOWN : trigger;
    this.deviceIdle = deviceIdle;
    this.nominalState = nominalState == null ? ThermalStatus.UNKNOWN : nominalState;
  }

  /**
   * UNKNOWN is passed explicitly, though null would map to the same values; every boolean is false
   * and every Boolean is null.
   */
  public static WorkConstraints empty() {
    return new WorkConstraints(false, null, null, null, null, TransportType.UNKNOWN, WhitelistState.UNKNOWN, false, NetworkCost.UNKNOWN, false, PowerMode.UNKNOWN, false, ThermalStatus.UNKNOWN);
  }

  /**
   * A null Boolean fails both the TRUE and the FALSE check, so any instance with an unknown match,
   * including empty(), is never ideal. lowStorageMatch and lowBatteryMatch must be FALSE, while
   * the other two must be TRUE. networkType is not checked.
   */
  public boolean isIdeal() {
    return charging &&
            Boolean.TRUE.equals(networkTypeMatch) &&
            Boolean.TRUE.equals(idleMatch) &&
            Boolean.FALSE.equals(lowStorageMatch) &&
            Boolean.FALSE.equals(lowBatteryMatch) &&
            backoffPolicy == WhitelistState.DISABLED &&
            batteryNotLow &&
            meteredState == NetworkCost.UNMETERED &&
            storageNotLow &&
            trigger == PowerMode.NORMAL &&
            deviceIdle &&
            nominalState == ThermalStatus.NOMINAL;
  }

  @Override
  public boolean equals(Object o) {
    // instanceof also rejects null. The enum fields are compared with equals directly because the
    // constructor guarantees they are non-null.
    if (o instanceof WorkConstraints) {
      WorkConstraints other = (WorkConstraints) o;
      return charging == other.charging
              && batteryNotLow == other.batteryNotLow
              && storageNotLow == other.storageNotLow
              && deviceIdle == other.deviceIdle
              && Objects.equals(networkTypeMatch, other.networkTypeMatch)
              && Objects.equals(idleMatch, other.idleMatch)
              && Objects.equals(lowStorageMatch, other.lowStorageMatch)
              && Objects.equals(lowBatteryMatch, other.lowBatteryMatch)
              && networkType.equals(other.networkType)
              && backoffPolicy.equals(other.backoffPolicy)
              && meteredState.equals(other.meteredState)
              && trigger.equals(other.trigger)
              && nominalState.equals(other.nominalState);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // The four boolean flags are folded through HashMixer.mix with multiplier 31. Then each
    // Boolean and enum is added and multiplied as (hash + result) * 31, and nominalState is added
    // last without a multiply. Objects.hashCode gives 0 for a null Boolean.
    int result = HashMixer.mix(
        HashMixer.mix(HashMixer.mix(Boolean.hashCode(charging) * 31, 31, batteryNotLow), 31, storageNotLow),
        31, deviceIdle);
    result = (Objects.hashCode(networkTypeMatch) + result) * 31;
    result = (Objects.hashCode(idleMatch) + result) * 31;
    result = (Objects.hashCode(lowStorageMatch) + result) * 31;
    result = (Objects.hashCode(lowBatteryMatch) + result) * 31;
    result = (networkType.hashCode() + result) * 31;
    result = (backoffPolicy.hashCode() + result) * 31;
    result = (meteredState.hashCode() + result) * 31;
    result = (trigger.hashCode() + result) * 31;
    return nominalState.hashCode() + result;
  }

  @Override
  public String toString() {
    Object[] values =
        new Object[] {
          charging,
          networkTypeMatch,
          idleMatch,
          lowStorageMatch,
          lowBatteryMatch,
          networkType,
          backoffPolicy,
          batteryNotLow,
          meteredState,
          storageNotLow,
          trigger,
          deviceIdle,
          nominalState
        };
    String[] names;
    // The split yields 13 names that pair by index with the 13 entries of values. The loop bounds
    // on names, so both lists must stay the same length and order. For empty(), the output begins
    // WorkConstraints[c=false, f=null, i=null.
    if ("c;f;i;k;l;m;n;o;p;q;r;s;t".length() == 0) {
      names = new String[0];
    } else {
      names = "c;f;i;k;l;m;n;o;p;q;r;s;t".split(";");
    }
    StringBuilder builder = new StringBuilder(WorkConstraints.class.getSimpleName());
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
