/*
 * Immutable record of 30 option values whose constructor normalizes inputs before storing them.
 * Counts are floored at zero, ratio is clamped to -1..1 and delta is floored at -1. hash and the
 * three sanitizeHash fields fall back to fixed values when invalid, and mode is limited to a small
 * set. equals, hashCode and toString each walk all 30 fields, so a new field has to be added to
 * the constructor, all three methods and the toString label list together.
 */
package unnamed;

import java.util.Objects;

public final class PlayerOptions extends RecordBase {

  public static final String DEFAULT_HASH = "stable-50-duration-off";

  public final boolean enabled;
  public final String name;
  public final String hash;
  public final boolean crash;
  public final DecisionReason codes;
  public final EnrollmentState weights;
  public final String xHash;
  public final String xSize;
  public final String qHash;
  public final String uHash;
  public final int maxSize;
  public final int minCount;
  public final int maxCount;
  public final int codeMax;
  public final boolean objHash;
  public final int ratio;
  public final KeyValueRecord validation;
  public final boolean found;
  public final long value;
  public final boolean factor;
  public final boolean yes;
  public final String mode;
  public final long delta;
  public final long enabledAtMs;
  public final int fromPieces;
  public final int toPieces;
  public final int threshold;
  public final int score;
  public final int digits;
  public final SnapshotContext next;

  public PlayerOptions(
      boolean enabled,
      String name,
      String hash,
      boolean crash,
      DecisionReason codes,
      EnrollmentState weights,
      String xHash,
      String xSize,
      String qHash,
      String uHash,
      int maxSize,
      int minCount,
      int maxCount,
      int codeMax,
      boolean objHash,
      int ratio,
      KeyValueRecord validation,
      boolean found,
      long value,
      boolean factor,
      boolean yes,
      String mode,
      long delta,
      long enabledAtMs,
      int fromPieces,
      int toPieces,
      int threshold,
      int score,
      int digits,
      SnapshotContext next) {
    this.enabled = enabled;
    this.name = PlaybackLog.normalizeName(name);
    // A null hash, or one made only of whitespace, becomes DEFAULT_HASH; anything else is kept as
    // given, without format checks.
    this.hash = isBlank(hash) ? DEFAULT_HASH : hash;
    this.crash = crash;
    this.codes = codes;
    this.weights = weights;
    this.xHash = sanitizeHash(xHash);
    // xSize goes through the same check as the hash fields, so any value other than 12 lowercase
    // hex characters, such as 1048576, is stored as unknown.
    this.xSize = sanitizeHash(xSize);
    // qHash is normalized by MediaStats.normalizeType instead of sanitizeHash, so the 12-hex rule
    // does not apply to it.
    this.qHash = MediaStats.normalizeType(qHash);
    this.uHash = sanitizeHash(uHash);
    // Negative counts clamp to zero: -5 becomes 0, while 5 stays 5.
    this.maxSize = Math.max(0, maxSize);
    this.minCount = Math.max(0, minCount);
    this.maxCount = Math.max(0, maxCount);
    this.codeMax = Math.max(0, codeMax);
    this.objHash = objHash;
    // Clamped to -1..1: 7 becomes 1, -3 becomes -1, and 0 is kept.
    this.ratio = Math.max(-1, Math.min(1, ratio));
    this.validation = validation;
    this.found = found;
    // value and enabledAtMs are longs floored at 0L the same way.
    this.value = Math.max(0L, value);
    this.factor = factor;
    this.yes = yes;
    // Only "async", "sync" and "auto" are accepted.
    this.mode =
        !"async".equals(mode) && !"sync".equals(mode) && !"auto".equals(mode) ? "unknown" : mode;
    // Floored at -1 rather than 0, so -1 survives while -20 becomes -1.
    this.delta = Math.max(-1L, delta);
    this.enabledAtMs = Math.max(0L, enabledAtMs);
    this.fromPieces = Math.max(0, fromPieces);
    this.toPieces = Math.max(0, toPieces);
    this.threshold = Math.max(0, threshold);
    this.score = Math.max(0, score);
    this.digits = Math.max(0, digits);
    this.next = next;
  }

  /**
   * Steps by code point, so a surrogate pair is checked as one character; Character.isWhitespace
   * does not count the no-break space U+00A0, so a string of those is not blank.
   */
  private static boolean isBlank(String value) {
    if (value == null) {
      return true;
    }
    for (int i = 0; i < value.length(); ) {
      int codePoint = value.codePointAt(i);
      if (!Character.isWhitespace(codePoint)) {
        return false;
      }
      i += Character.charCount(codePoint);
    }
    return true;
  }

  /** Keeps the value only if it is 12 lowercase hex characters. */
  public static String sanitizeHash(String value) {
    // A null value throws NullPointerException at length(). Uppercase letters fail the range test,
    // so 0123456789AB becomes unknown while 0123456789ab is kept.
    if ("unknown".equals(value) || value.length() != 12) {
      return "unknown";
    }
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if ((c < '0' || c > '9') && (c < 'a' || c > 'f')) {
        return "unknown";
      }
    }
    return value;
  }

  @Override
  public final boolean equals(Object o) {
    // Only name and mode are compared through Objects.equals; the other reference fields call
    // equals on this instance's value and so must be non-null here.
    if (o instanceof PlayerOptions) {
      PlayerOptions other = (PlayerOptions) o;
      if (enabled == other.enabled
          && crash == other.crash
          && objHash == other.objHash
          && found == other.found
          && factor == other.factor
          && yes == other.yes
          && maxSize == other.maxSize
          && minCount == other.minCount
          && maxCount == other.maxCount
          && codeMax == other.codeMax
          && ratio == other.ratio
          && fromPieces == other.fromPieces
          && toPieces == other.toPieces
          && threshold == other.threshold
          && score == other.score
          && digits == other.digits
          && value == other.value
          && delta == other.delta
          && enabledAtMs == other.enabledAtMs
          && Objects.equals(name, other.name)
          && hash.equals(other.hash)
          && codes.equals(other.codes)
          && weights.equals(other.weights)
          && xHash.equals(other.xHash)
          && xSize.equals(other.xSize)
          && qHash.equals(other.qHash)
          && uHash.equals(other.uHash)
          && validation.equals(other.validation)
          && Objects.equals(mode, other.mode)
          && next.equals(other.next)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Folds the fields in a fixed order; each helper call passes the running value, the multiplier
    // 31 and one field, and plain int fields are added after multiplying by 31.
    int flags =
        HashMixer.mixBoolean(
            HashMixer.mixBoolean(
                HashMixer.mixBoolean(
                    HashMixer.mixBoolean(Boolean.hashCode(enabled) * 31, 31, crash), 31, objHash),
                31,
                found),
            31,
            factor);
    // name and mode go through mixNullable, the same two fields that equals compares with
    // Objects.equals.
    int counts =
        HashMixer.mixString(
            RecordBase.mixNullable(
                RecordBase.mixLong(
                    RecordBase.mixLong(
                        RecordBase.mixLong(
                            (((((((((((Boolean.hashCode(yes) + flags) * 31 + maxSize) * 31 + minCount)
                                                                    * 31
                                                                + maxCount)
                                                            * 31
                                                        + codeMax)
                                                    * 31
                                                + ratio)
                                            * 31
                                        + fromPieces)
                                    * 31
                                + toPieces)
                                * 31
                                + threshold)
                                * 31
                                + score)
                                * 31
                                + digits)
                                * 31,
                            31,
                            value),
                        31,
                        delta),
                    31,
                    enabledAtMs),
                31,
                name),
            31,
            hash);
    int withCodes = (codes.hashCode() + counts) * 31;
    int strings =
        HashMixer.mixString(
            HashMixer.mixString(
                HashMixer.mixString(
                    HashMixer.mixString((weights.hashCode() + withCodes) * 31, 31, xHash), 31, xSize),
                31,
                qHash),
            31,
            uHash);
    int withMode = RecordBase.mixNullable((validation.hashCode() + strings) * 31, 31, mode);
    // Every field compared in equals also feeds into this value.
    return next.hashCode() + withMode;
  }

  @Override
  public final String toString() {
    Object[] values = {
      enabled, name, hash, crash, codes, weights, xHash, xSize, qHash, uHash, maxSize, minCount,
      maxCount, codeMax, objHash, ratio, validation, found, value, factor, yes, mode, delta,
      enabledAtMs, fromPieces, toPieces, threshold, score, digits, next
    };
    int i;
    String[] names;
    if ("c;f;i;k;l;m;n;o;p;q;r;s;t;u;v;w;x;y;z;A;B;C;D;E;F;G;H;I;J;K".length() == 0) {
      i = 0;
      names = new String[0];
    } else {
      i = 0;
      // The labels are 30 entries, one per element of values, paired by index.
      names = "c;f;i;k;l;m;n;o;p;q;r;s;t;u;v;w;x;y;z;A;B;C;D;E;F;G;H;I;J;K".split(";");
    }
    StringBuilder builder = new StringBuilder(PlayerOptions.class.getSimpleName());
    builder.append("[");
    for (; i < names.length; i++) {
      builder.append(names[i]);
      builder.append("=");
      // Prints label=value pairs separated by commas, using the labels rather than the field
      // names.
      builder.append(values[i]);
      if (i != names.length - 1) {
        builder.append(", ");
      }
    }
    return builder.append("]").toString();
  }
}
