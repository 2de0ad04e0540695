package unnamed;

import java.time.format.DateTimeFormatter;

/**
 * The date formats shown and stored by the app.
 */
public final class DateFormats {
    // The day of a guide, e.g. "2024-05-01".
    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    // A moment as shown in lists, e.g. "2024-05-01 20:30".
    public static final DateTimeFormatter dateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
}
