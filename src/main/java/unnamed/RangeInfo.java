/*
 * Turns the npt value of an RTSP Range into start and end ms through parse; the pattern accepts
 * ":" or "=" after npt, and its end group is optional, so "npt=now-" leaves group 2 null.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The npt Range of a PLAY reply ("npt=10.5-20", "npt=now-"): where playback starts and ends, in
 * ms (end -9223372036854775807 when open).
 */
public final class RangeInfo {
    public static final RangeInfo DEFAULT = new RangeInfo(0L, -9223372036854775807L);
    static final Pattern NPT = Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

    public final long startTimeMs;
    public final long endTimeMs;

    public RangeInfo(long startTimeMs, long endTimeMs) {
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    public static RangeInfo parse(String range) throws ParserException {
        Matcher matcher = NPT.matcher(range);
        if (!matcher.matches()) throw ParserException.malformed(range, null);
        try {
            String start = matcher.group(1);
            // Seconds become ms by truncating the float product, so "10.5" gives 10500; "now"
            // counts as 0.
            long startMs = start.equals("now") ? 0L : (long) (Float.parseFloat(start) * 1000f);
            String end = matcher.group(2);
            long endMs = end == null ? -9223372036854775807L : (long) (Float.parseFloat(end) * 1000f);
            // "npt=20-10" fails here, since 10000 < 20000.
            if (end != null && endMs < startMs) throw ParserException.malformed(range, null);
            return new RangeInfo(startMs, endMs);
        } catch (NumberFormatException e) {
            throw ParserException.malformed(range, e);
        }
    }
}
