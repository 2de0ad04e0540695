/*
 * Immutable snapshot of one playback's counters, timings, frame counts, size, flags and four
 * descriptive objects, compared by value over all nineteen constructor fields. The constructor
 * stores its arguments as given, except streamType. empty() builds the zeroed starting instance.
 * equals, hashCode and toString each cover the same nineteen fields. The two scope fields at the
 * end are mutable and are left out of all three.
 */
package unnamed;

public final class PlaybackStats extends BaseCacheEntry {
    public final int sessionId;
    public final int playerId;
    public final int eventCount;
    public final long startTimeMs;
    public final long endTimeMs;
    public final long bufferedMs;
    public final long rebufferMs;
    public final long seekMs;
    public final long droppedFrames;
    public final long renderedFrames;
    public final int width;
    public final int height;
    public final boolean isLive;
    public final boolean isMuted;
    public final boolean isPlaying;
    public final PressureLevel streamType;
    public final PlaybackError videoInfo;
    public final StreamingMode audioInfo;
    public final ErrorInfo errorInfo;

    public PlaybackStats(int sessionId, int playerId, int eventCount, long startTimeMs, long endTimeMs, long bufferedMs, long rebufferMs, long seekMs, long droppedFrames, long renderedFrames, int width, int height, boolean isLive, boolean isMuted, boolean isPlaying, PressureLevel streamType, PlaybackError videoInfo, StreamingMode audioInfo, ErrorInfo errorInfo) {
        // A null streamType is stored as PressureLevel.UNKNOWN, so streamType is never null and
        // equals can call it directly. videoInfo, audioInfo and errorInfo are stored as given and
        // must be non-null for equals and hashCode to work.
        PressureLevel type = streamType == null ? PressureLevel.UNKNOWN : streamType;
        this.sessionId = sessionId;
        this.playerId = playerId;
        this.eventCount = eventCount;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.bufferedMs = bufferedMs;
        this.rebufferMs = rebufferMs;
        this.seekMs = seekMs;
        this.droppedFrames = droppedFrames;
        this.renderedFrames = renderedFrames;
        this.width = width;
        this.height = height;
        this.isLive = isLive;
        this.isMuted = isMuted;
        this.isPlaying = isPlaying;
        this.streamType = type;
        this.videoInfo = videoInfo;
        this.audioInfo = audioInfo;
        this.errorInfo = errorInfo;
    }

    // Nothing played yet: zero counts, unset (-1) times and unknown kinds.
    public static PlaybackStats empty() {
        // Each call creates a new PlaybackError and ErrorInfo, so two results of empty() are equal
        // only as far as those types' own equals allows.
        return new PlaybackStats(0, 0, 0, -1L, -1L, 0L, 0L, 0L, 0L, 0L, 0, 0, false, false, false, PressureLevel.UNKNOWN,
                new PlaybackError(), StreamingMode.UNKNOWN, new ErrorInfo(0, 0, "", null, DecoderType.UNKNOWN, false, false, false));
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PlaybackStats)) {
            return false;
        }
        PlaybackStats other = (PlaybackStats) obj;
        // Booleans and ints are checked before the longs and objects. Any change to the field set
        // must be made here, in hashCode and in toString together.
        if (this.isLive == other.isLive && this.isMuted == other.isMuted && this.isPlaying == other.isPlaying && this.sessionId == other.sessionId && this.playerId == other.playerId && this.eventCount == other.eventCount && this.width == other.width && this.height == other.height && this.startTimeMs == other.startTimeMs && this.endTimeMs == other.endTimeMs && this.bufferedMs == other.bufferedMs && this.rebufferMs == other.rebufferMs && this.seekMs == other.seekMs && this.droppedFrames == other.droppedFrames && this.renderedFrames == other.renderedFrames && this.streamType.equals(other.streamType) && this.videoInfo.equals(other.videoInfo) && this.audioInfo.equals(other.audioInfo) && this.errorInfo.equals(other.errorInfo)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from isLive and isMuted, adds isPlaying and the five ints, each after a multiply
        // by 31, then folds in the seven longs through hashLong.
        int mixed = HashMixer.hashBoolean(Boolean.hashCode(this.isLive) * 31, 31, this.isMuted);
        int hash = BaseCacheEntry.hashLong(BaseCacheEntry.hashLong(BaseCacheEntry.hashLong(BaseCacheEntry.hashLong(BaseCacheEntry.hashLong(BaseCacheEntry.hashLong(BaseCacheEntry.hashLong(((((((Boolean.hashCode(this.isPlaying) + mixed) * 31 + this.sessionId) * 31 + this.playerId) * 31 + this.eventCount) * 31 + this.width) * 31 + this.height) * 31, 31, this.startTimeMs), 31, this.endTimeMs), 31, this.bufferedMs), 31, this.rebufferMs), 31, this.seekMs), 31, this.droppedFrames), 31, this.renderedFrames);
        // The four objects are added last, in the order streamType, videoInfo, audioInfo,
        // errorInfo, each after a multiply by 31, so equal snapshots hash alike.
        return this.errorInfo.hashCode() + (this.audioInfo.hashCode() + (this.videoInfo.hashCode() + (this.streamType.hashCode() + hash) * 31) * 31) * 31;
    }

    // Record-style text: field keys and values in declaration order
    @Override
    public final String toString() {
        // The values must stay index-aligned with the key list below.
        Object[] values = new Object[19];
        values[0] = this.sessionId;
        values[1] = this.playerId;
        values[2] = this.eventCount;
        values[3] = this.startTimeMs;
        values[4] = this.endTimeMs;
        values[5] = this.bufferedMs;
        values[6] = this.rebufferMs;
        values[7] = this.seekMs;
        values[8] = this.droppedFrames;
        values[9] = this.renderedFrames;
        values[10] = this.width;
        values[11] = this.height;
        values[12] = this.isLive;
        values[13] = this.isMuted;
        values[14] = this.isPlaying;
        values[15] = this.streamType;
        values[16] = this.videoInfo;
        values[17] = this.audioInfo;
        values[18] = this.errorInfo;
        String[] names;
        if ("c;f;i;k;l;m;n;o;p;q;r;s;t;u;v;w;x;y;z".length() == 0) {
            names = new String[0];
        } else {
            // Nineteen keys for nineteen values; for empty() the text begins PlaybackStats[c=0,
            // f=0, i=0, k=-1, l=-1, and continues through the remaining keys.
            names = "c;f;i;k;l;m;n;o;p;q;r;s;t;u;v;w;x;y;z".split(";");
        }
        StringBuilder builder = new StringBuilder(PlaybackStats.class.getSimpleName());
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

    // The address scopes (AddressScope) of the stream's server and of the upstream it relays.
    public CacheEntry primaryScope = CacheEntry.of((Object) null);
    /**
     * Neither scope field takes part in equals, hashCode or toString, and both can be reassigned,
     * so two equal snapshots may hold different scopes.
     */
    public CacheEntry secondaryScope = CacheEntry.of((Object) null);
}
