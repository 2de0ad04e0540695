/*
 * Flat result record built only through its two factories: createError marks failure and swaps
 * null text for empty strings, while createSuccess copies counters from a SummaryBuilder into the
 * numeric fields.
 */
package unnamed;

public final class ParseResult {
    public boolean success;
    public String errorMessage;
    public String tag;
    public int start;
    public int end;
    public int first;
    public int last;
    public int flags;
    public String detail;

    public static ParseResult createError(String errorMessage) {
        ParseResult r = new ParseResult();
        r.success = false;
        r.errorMessage = (errorMessage == null) ? "" : errorMessage;
        r.tag = "";
        r.detail = "";
        return r;
    }

    public static ParseResult createSuccess(
            SummaryBuilder s,
            String tag,
            String detailObject) {

        ParseResult r = new ParseResult();
        r.success = true;
        // Counters map across names: total to start, succeeded to end, deleted to first, skipped
        // to last, failed to flags.
        r.start = s.total;
        r.end = s.succeeded;
        r.first = s.deleted;
        r.last = s.skipped;
        r.flags = s.failed;
        r.errorMessage = "";
        r.tag = tag;
        r.detail = (detailObject == null) ? "" : detailObject;
        return r;
    }
}
