package unnamed;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * Date-time formats of list rows: FULL with seconds, SHORT to the minute (in the device's zone, so
 * it also formats an Instant).
 */
public final class TimeFormats {
    public static final DateTimeFormatter FULL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter SHORT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault());
}
