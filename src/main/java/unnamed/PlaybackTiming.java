/*
 * Holds the timing part of a MediaInfo snapshot: the play position, two time ranges, and video,
 * audio and track state. The constructor normalizes its input, and equals, hashCode and toString
 * cover those six fields in order. The codecs holder is outside all three, so it can change
 * without changing equality. createDefault gives the starting value that MediaInfo.createDefault
 * uses.
 */
package unnamed;

public final class PlaybackTiming extends BaseCacheEntry {
    public final long positionMs;
    public final TimeRange bufferedRange;
    public final TimeRange durationRange;
    public final VideoState videoState;
    public final AudioState audioState;
    public final TrackState trackState;

    public PlaybackTiming(
            long positionMs,
            TimeRange bufferedRange,
            TimeRange durationRange,
            VideoState videoState,
            AudioState audioState,
            TrackState trackState) {

        // Negative positions are clamped, so -500 is stored as 0 while 1500 stays 1500. Null
        // ranges and a null audio state become their empty forms, but videoState and trackState
        // are stored as given and must not be null, since equals and hashCode call methods on
        // them.
        this.positionMs = Math.max(0L, positionMs);
        this.bufferedRange = bufferedRange != null ? bufferedRange : TimeRange.empty();
        this.durationRange = durationRange != null ? durationRange : TimeRange.empty();
        this.videoState = videoState;
        this.audioState = audioState != null ? audioState : AudioState.empty();
        this.trackState = trackState;
    }

    public static PlaybackTiming createDefault() {
        // The default starts at position 0, with empty ranges, a video state built from 0 and both
        // track entries set to the default track type.
        return new PlaybackTiming(
                0L,
                TimeRange.empty(),
                TimeRange.empty(),
                VideoState.of(0L),
                AudioState.empty(),
                new TrackState(CacheEntry.of(TrackType.defaultType()), CacheEntry.of(TrackType.defaultType())));
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof PlaybackTiming &&
                positionMs == ((PlaybackTiming) obj).positionMs &&
                bufferedRange.equals(((PlaybackTiming) obj).bufferedRange) &&
                durationRange.equals(((PlaybackTiming) obj).durationRange) &&
                videoState.equals(((PlaybackTiming) obj).videoState) &&
                audioState.equals(((PlaybackTiming) obj).audioState) &&
                trackState.equals(((PlaybackTiming) obj).trackState);
    }

    @Override
    public final int hashCode() {
        // Expands to 31^5 times the position hash, plus 31^4 times the buffered range hash, and so
        // on down to the track state hash; int overflow simply wraps.
        return trackState.hashCode() + 31 * (
                audioState.hashCode() + 31 * (
                        videoState.hashCode() + 31 * (
                                durationRange.hashCode() + 31 * (
                                        bufferedRange.hashCode() + 31 * Long.hashCode(positionMs)))));
    }

    @Override
    public final String toString() {
        Object[] values = new Object[6];
        values[0] = positionMs;
        values[1] = bufferedRange;
        values[2] = durationRange;
        values[3] = videoState;
        values[4] = audioState;
        values[5] = trackState;
        String[] names;
        if ("c;f;i;k;l;m".length() == 0) {
            names = new String[0];
        } else {
            // Labels are paired with the six values by index, so the label list must keep the
            // constructor's order.
            names = "c;f;i;k;l;m".split(";");
        }
        StringBuilder builder = new StringBuilder(PlaybackTiming.class.getSimpleName());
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

    /** What is known of the decoders: the kind of video decoder in use. */
    public static final class Codecs {
        /**
         * Starts as an entry wrapping null until a decoder is recorded.
         */
        public CacheEntry decoder = CacheEntry.of((Object) null);
    }

    // The decoders of this playback, as the player reports them.
    public final Codecs codecs = new Codecs();
}
