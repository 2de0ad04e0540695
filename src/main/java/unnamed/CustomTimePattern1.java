package unnamed;

import com.tornerix.android.tv.bean.EpgData;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * The times of an XMLTV guide: "yyyyMMddHHmmss" followed by an optional offset ("+0800"); a time
 * without offset is in the guide's zone.
 */
public final class CustomTimePattern1 {
    public static final DateTimeFormatter WITH_OFFSET = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z");
    public static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    public static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm");

    // The moment in epoch milliseconds, 0 when the text is no time.
    public static long parseTime(String text, ZoneId zone) {
        try {
            String value = text.trim();
            if (value.length() > 14) return OffsetDateTime.parse(value.substring(0, 14) + " " + value.substring(14).trim(), WITH_OFFSET).toInstant().toEpochMilli();
            return LocalDateTime.parse(value, LOCAL).atZone(zone).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // The programme as a guide entry, its clock times shown in the zone.
    public static EpgData createEntry(long start, long stop, ZoneId zone, Tv.Programme programme) {
        EpgData data = new EpgData();
        data.title = programme.getTitle();
        data.startTime = start;
        data.endTime = stop;
        data.start = CLOCK.format(Instant.ofEpochMilli(start).atZone(zone));
        data.end = CLOCK.format(Instant.ofEpochMilli(stop).atZone(zone));
        return data;
    }
}
