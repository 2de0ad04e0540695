package unnamed;

import androidx.media3.common.util.Util;

import java.math.RoundingMode;

/** Player helpers. */
public final class PlayerUtil {
    // value * multiplier / divisor without overflow, rounded as asked.
    public static long scaleLargeValue(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return Util.scaleLargeValue(value, multiplier, divisor, roundingMode);
    }
}
