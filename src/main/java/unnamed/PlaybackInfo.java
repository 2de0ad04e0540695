/*
 * Bundles playback state: status, source, format, timing, buffer sizes, the live flag and a
 * timeout. The constructor clamps numeric inputs before storing them. isPlayable combines several
 * fields into one readiness test, and currentItem derives an Item from the source's url. equals,
 * hashCode and toString all cover the twelve constructor values and leave out the mutable
 * parameters field, so changing it never alters equality or hash.
 */
package unnamed;

import java.util.Objects;

/*
 * An immutable structure holding information for the playback process.
 */
public final class PlaybackInfo extends ValueObject {

    public final int status;
    public final ArgsHolder source;
    public final MediaFormat2 format;

    public final long startTimeMs;
    public final int index;

    public final long durationMs;

    public final long bufferedMs;
    public final long minBufferMs;
    public final long maxBufferMs;
    public final long targetBufferMs;

    public final boolean live;
    public final long timeoutMs;
    // The track selection parameters in force; listeners are told when they change.
    public TrackSelectionParameters parameters;

    public PlaybackInfo(int status,
                        ArgsHolder source,
                        MediaFormat2 format,
                        long startTimeMs,
                        int index,
                        long durationMs,
                        long bufferedMs,
                        long minBufferMs,
                        long maxBufferMs,
                        long targetBufferMs,
                        boolean live,
                        long timeoutMs) {

        // Clamp inputs to their lowest allowed values
        startTimeMs = Math.max(-1, startTimeMs);
        index = Math.max(-1, index);
        // Fields that allow -1 stop at -1, so any lower value, such as a duration of -7 or
        // Long.MIN_VALUE, becomes -1.
        durationMs = Math.max(-1, durationMs);
        // bufferedMs and timeoutMs floor at 0 instead, so -300 becomes 0. A timeout clamped to 0
        // then fails the timeoutMs > 0 test in isPlayable.
        bufferedMs = Math.max(0, bufferedMs);
        minBufferMs = Math.max(-1, minBufferMs);
        maxBufferMs = Math.max(-1, maxBufferMs);
        targetBufferMs = Math.max(-1, targetBufferMs);
        timeoutMs = Math.max(0, timeoutMs);

        this.status = status;
        this.source = source;
        this.format = format;

        this.startTimeMs = startTimeMs;
        this.index = index;

        this.durationMs = durationMs;

        this.bufferedMs = bufferedMs;
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.targetBufferMs = targetBufferMs;

        this.live = live;
        this.timeoutMs = timeoutMs;
    }

    /*
     * True when the status is 1, source and format are present and valid, the timeout is
     * positive and the stream is live or has a known start time.
     */
    // The item this playback plays: the one at the source's address; null without a source.
    public Item currentItem() {
        // A source without a url also yields null. Otherwise the url string is parsed as an
        // android Uri and handed to Item.fromUri.
        return source == null || source.url == null ? null : Item.fromUri(android.net.Uri.parse(source.url));
    }

    /**
     * Because the constructor clamps the start time to at least -1, a non-live item built with an
     * unknown start of -1 is never playable, while a live one can be.
     */
    public boolean isPlayable() {
        return status == 1
                && source != null
                && source.isValid()
                && format != null
                && timeoutMs > 0
                && (live || startTimeMs >= 0);
    }



    @Override
    public boolean equals(Object o) {
        if(!(o instanceof PlaybackInfo)) return false;
        PlaybackInfo that = (PlaybackInfo) o;
        // Primitives are compared first. source and format go through Objects.equals, so two null
        // sources count as equal.
        return live == that.live
              && status == that.status
              && index == that.index
              && startTimeMs == that.startTimeMs
              && durationMs == that.durationMs
              && bufferedMs == that.bufferedMs
              && minBufferMs == that.minBufferMs
              && maxBufferMs == that.maxBufferMs
              && targetBufferMs == that.targetBufferMs
              && timeoutMs == that.timeoutMs
              && Objects.equals(source, that.source)
              && Objects.equals(format, that.format);
    }

    @Override
    public int hashCode() {
        // Folds live, status and index with the multiplier 31, then the six longs through
        // ValueObject.mixLong in the order equals lists them, then source and format. A null
        // source or format adds 0 through Objects.hashCode.
        int result = Boolean.hashCode(live);
        result = 31 * result + status;
        result = 31 * result + index;
        result = ValueObject.mixLong(31 * result, 31, startTimeMs);
        result = ValueObject.mixLong(result, 31, durationMs);
        result = ValueObject.mixLong(result, 31, bufferedMs);
        result = ValueObject.mixLong(result, 31, minBufferMs);
        result = ValueObject.mixLong(result, 31, maxBufferMs);
        result = ValueObject.mixLong(result, 31, targetBufferMs);
        result = ValueObject.mixLong(result, 31, timeoutMs);
        result = (Objects.hashCode(source) + result) * 31;
        return Objects.hashCode(format) + result;
    }

    @Override
    public String toString() {
        Object[] values = {status, source, format,
                startTimeMs, index, durationMs, bufferedMs,
                minBufferMs,
                maxBufferMs,
                targetBufferMs,
                live,
                timeoutMs};
        // Component labels, in the order of the values above
        String[] names;
        if ("c;f;i;k;l;m;n;o;p;q;r;s".length() == 0) {
            names = new String[0];
        } else {
            // Twelve labels, c through s, pair with the twelve values by index, so status prints
            // as c and timeoutMs as s.
            names = "c;f;i;k;l;m;n;o;p;q;r;s".split(";");
        }
        StringBuilder builder = new StringBuilder(PlaybackInfo.class.getSimpleName());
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
