/*
 * Immutable record tying a DecisionKind, ApplyTrigger and DecisionReason to start and end times,
 * byte timings, a total, and buffer and retry figures; the constructor normalizes the measured
 * values before storing them, and equality, hashing and a labelled string cover all twelve fields.
 */
package unnamed;

public final class RequestTimingRecord extends ValueObject {

    public final int bufferCount;

    public final long bufferDuration;

    public final long endTime;

    public final long firstByte;

    public final long lastByte;

    public final DecisionReason source;

    public final long startTime;

    public final long total;

    public final long retryDelay;

    public final int retryCount;

    public final DecisionKind request;

    public final ApplyTrigger response;

    public RequestTimingRecord(DecisionKind request, ApplyTrigger response, DecisionReason source, long startTime, long endTime, long firstByteRaw, long lastByteRaw, long totalRaw, int bufferCount, long bufferDuration, int retryCount, long retryDelay) {
        // A negative first-byte time is stored as -1 without conversion; any other value goes
        // through Prefs.clampPosition.
        long firstByteValue = firstByteRaw < 0 ? -1L : Prefs.clampPosition(firstByteRaw);
        // lastByte and total go through Prefs.clampPosition even when negative, unlike firstByte,
        // whose -1 marker is kept.
        long lastByteValue = Prefs.clampPosition(lastByteRaw);
        long totalValue = Prefs.clampPosition(totalRaw);
        // Counts and durations are floored at zero: retryCount -3 is stored as 0, while
        // bufferDuration 250 stays 250.
        int bufferCountValue = Math.max(0, bufferCount);
        long bufferDurationValue = Math.max(0L, bufferDuration);
        int retryCountValue = Math.max(0, retryCount);
        long retryDelayValue = Math.max(0L, retryDelay);
        this.request = request;
        this.response = response;
        this.source = source;
        // startTime and endTime are stored exactly as given, with no clamping.
        this.startTime = startTime;
        this.endTime = endTime;
        this.firstByte = firstByteValue;
        this.lastByte = lastByteValue;
        this.total = totalValue;
        this.bufferCount = bufferCountValue;
        this.bufferDuration = bufferDurationValue;
        this.retryCount = retryCountValue;
        this.retryDelay = retryDelayValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RequestTimingRecord)) {
            return false;
        }
        RequestTimingRecord requestTimingRecord = (RequestTimingRecord) obj;
        // Primitives are compared first; request, response and source are then compared with
        // equals, so none of them may be null.
        if (this.bufferCount != requestTimingRecord.bufferCount || this.retryCount != requestTimingRecord.retryCount || this.startTime != requestTimingRecord.startTime || this.endTime != requestTimingRecord.endTime || this.firstByte != requestTimingRecord.firstByte || this.lastByte != requestTimingRecord.lastByte || this.total != requestTimingRecord.total || this.bufferDuration != requestTimingRecord.bufferDuration || this.retryDelay != requestTimingRecord.retryDelay || !this.request.equals(requestTimingRecord.request) || !this.response.equals(requestTimingRecord.response) || !this.source.equals(requestTimingRecord.source)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds bufferCount and retryCount, then startTime, endTime, firstByte, lastByte, total,
        // bufferDuration and retryDelay in that order, passing 31 to each combiner.
        int hash = ValueObject.combineLong(ValueObject.combineLong(ValueObject.combineLong(ValueObject.combineLong(ValueObject.combineLong(ValueObject.combineLong(ValueObject.combineLong(TextUtil.combineInts(this.bufferCount, 31, this.retryCount, 31), 31, this.startTime), 31, this.endTime), 31, this.firstByte), 31, this.lastByte), 31, this.total), 31, this.bufferDuration), 31, this.retryDelay);
        // request, response and source are added in turn, with a multiply by 31 after each of the
        // first two, so the order of their hashes affects the result.
        int withRequest = (this.request.hashCode() + hash) * 31;
        int withResponse = (this.response.hashCode() + withRequest) * 31;
        return this.source.hashCode() + withResponse;
    }

    @Override
    public final String toString() {
        // Numeric fields are boxed into Long or Integer so they can sit in the Object array and
        // print through append.
        Long startValue = this.startTime;
        Long endValue = this.endTime;
        Long firstByteValue = this.firstByte;
        Long lastByteValue = this.lastByte;
        Long totalValue = this.total;
        Integer bufferCountValue = this.bufferCount;
        Long bufferDurationValue = this.bufferDuration;
        Integer retryCountValue = this.retryCount;
        Long retryDelayValue = this.retryDelay;
        // Values follow constructor parameter order, not field declaration order, and pair by
        // index with labels c through s, e.g. RequestTimingRecord[c=<request>, f=<response>, ...,
        // s=<retryDelay>].
        Object[] values = {this.request, this.response, this.source, startValue, endValue, firstByteValue, lastByteValue, totalValue, bufferCountValue, bufferDurationValue, retryCountValue, retryDelayValue};
        String[] names;
        if ("c;f;i;k;l;m;n;o;p;q;r;s".length() == 0) {
            names = new String[0];
        } else {
            names = "c;f;i;k;l;m;n;o;p;q;r;s".split(";");
        }
        StringBuilder builder = new StringBuilder(RequestTimingRecord.class.getSimpleName());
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
