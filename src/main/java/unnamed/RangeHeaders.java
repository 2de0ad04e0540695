package unnamed;

import java.util.regex.Pattern;

public abstract class RangeHeaders {
    /**
     * Matches "bytes=START-" or "bytes=START-END" in any case; group 2 is empty for an open end.
     */
    public static final Pattern BYTE_RANGE_PATTERN = Pattern.compile("(?i)^bytes=(\\d+)-(\\d*)$");
}
