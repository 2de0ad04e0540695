/*
 * Holds one snapshot of playback: a session, three long values, client and server agent entries,
 * network, device, playback statistics, display state and timing. The eleven constructor fields
 * are final, so a change means building a new instance, as withTiming does for the timing. equals,
 * hashCode and toString all use exactly those eleven fields. The six duration fields are mutable
 * and sit outside equality, so two snapshots that differ only in durations compare equal. Static
 * helpers build a default snapshot and format or filter agent strings.
 */
package unnamed;

public final class MediaInfo extends BaseCacheEntry {
    public final Session session;
    public final long timestamp;
    public final long sequence;
    public final long lastSeen;
    public final CacheEntry clientAgent;

    public final CacheEntry serverAgent;

    public final NetworkInfo network;
    public final PlayerState3 device;
    public final PlaybackStats playback;
    public final PlayerStateSnapshot display;
    public final PlaybackTiming timing;
    // The media's duration (ms) as two sources gave it, where each was read and how sure it is;
    // set by whoever measured them, unknown until then.
    public long primaryDurationMs;
    public DurationSource primarySource = DurationSource.UNKNOWN;
    public Confidence primaryConfidence = Confidence.UNKNOWN;
    public long secondaryDurationMs;
    public DurationSource secondarySource = DurationSource.UNKNOWN;
    public Confidence secondaryConfidence = Confidence.UNKNOWN;

    public MediaInfo(
            Session session,
            long timestamp,
            long sequence,
            long lastSeen,
            CacheEntry clientAgent,
            CacheEntry serverAgent,
            NetworkInfo network,
            PlayerState3 device,
            PlaybackStats playback,
            PlayerStateSnapshot display,
            PlaybackTiming timing) {
        this.session = session;
        this.timestamp = timestamp;
        this.sequence = sequence;
        this.lastSeen = lastSeen;
        this.clientAgent = clientAgent;
        this.serverAgent = serverAgent;
        this.network = network;
        this.device = device;
        this.playback = playback;
        this.display = display;
        this.timing = timing;
    }

    /**
     * The default uses -1 for timestamp and lastSeen and 0 for sequence, with the empty or default
     * form of every other part.
     */
    public static MediaInfo createDefault() {
        return new MediaInfo(
                Session.empty(),
                -1L,
                0L,
                -1L,
                CacheEntry.of(Mode.UNKNOWN),
                CacheEntry.of(DecoderType.UNKNOWN),
                NetworkInfo.empty(),
                PlayerState3.createDefault(),
                PlaybackStats.empty(),
                PlayerStateSnapshot.createInitial(),
                PlaybackTiming.createDefault());
    }

    /**
     * Uses "unknown" in place of transport when the client agent entry is not valid. It then
     * appends the category, kind and detail codes, separated by slashes, after whatever
     * startBuilder begins with.
     */
    public static String buildUserAgent(CacheEntry clientAgent, String transport) {
        String agent = !clientAgent.isValid() ? "unknown" : transport;
        return BaseCacheEntry.startBuilder(agent, "/")
                .append(clientAgent.category.code)
                .append("/")
                .append(clientAgent.kind.code)
                .append("/")
                .append(clientAgent.detail.code)
                .toString();
    }

    /**
     * Returns the trimmed agent or "unknown". It rejects null, blank input, input over 128
     * characters, anything containing "://", '\\', '?' or '@', and any '/' that is not part of a
     * single name/version pair. Every remaining character must be a letter, a digit or one of . _
     * - + : , space ( ).
     */
    public static String sanitizeAgent(String agent) {
        if (agent == null) return "unknown";

        String trimmed = agent.trim();
        if (trimmed.isEmpty() || trimmed.length() > 128) return "unknown";

        // Matches one slash between two runs of letters, digits, '.', '+', '_' or '-'.
        // "player/1.2" matches and keeps its slash, while "my player/1.2" fails because of the
        // space and is then rejected for containing '/'.
        boolean shouldBeName = trimmed.matches("[A-Za-z0-9.+_-]+/[A-Za-z0-9.+_-]+");
        if (trimmed.contains("://")
                || (!shouldBeName && trimmed.indexOf('/') >= 0)
                || trimmed.indexOf('\\') >= 0
                || trimmed.indexOf('?') >= 0
                || trimmed.indexOf('@') >= 0) {
            return "unknown";
        }

        // With shouldBeName true, the pattern already limits the characters, so this loop mainly
        // screens names without a slash: "Player (x)" passes, and "Player;x" fails on ';'.
        for (int i = 0; i < trimmed.length(); i++) {
            char ch = trimmed.charAt(i);
            if (Character.isLetterOrDigit(ch)
                    || ch == '.'
                    || ch == '_'
                    || ch == '-'
                    || ch == '+'
                    || (shouldBeName && ch == '/')
                    || ch == ':'
                    || ch == ','
                    || ch == ' '
                    || ch == '('
                    || ch == ')') {
                continue;
            }
            return "unknown";
        }
        return trimmed;
    }

    /**
     * Copies every final field except timing. The copy is a new object, so its duration fields
     * start at 0 and UNKNOWN rather than carrying this instance's values.
     */
    public final MediaInfo withTiming(PlaybackTiming newTiming) {
        PlaybackStats playback = this.playback;
        PlayerStateSnapshot display = this.display;

        return new MediaInfo(
                this.session,
                this.timestamp,
                this.sequence,
                this.lastSeen,
                this.clientAgent,
                this.serverAgent,
                this.network,
                this.device,
                playback,
                display,
                newTiming);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof MediaInfo)) {
            return false;
        }

        MediaInfo other = (MediaInfo) obj;
        return timestamp == other.timestamp
                && sequence == other.sequence
                && lastSeen == other.lastSeen
                && session.equals(other.session)
                && clientAgent.equals(other.clientAgent)
                && serverAgent.equals(other.serverAgent)
                && network.equals(other.network)
                && device.equals(other.device)
                && playback.equals(other.playback)
                && display.equals(other.display)
                && timing.equals(other.timing);
    }

    @Override
    public final int hashCode() {
        // Folds in timestamp, sequence and lastSeen, then each object field in constructor order,
        // multiplying by 31 between steps. The same eleven fields as in equals decide the hash,
        // and reordering the steps changes every value.
        int hash = BaseCacheEntry.hashLong(
                BaseCacheEntry.hashLong(Long.hashCode(timestamp) * 31, 31, sequence), 31, lastSeen);
        hash = BaseCacheEntry.mixHash(session, hash, 31);
        hash = BaseCacheEntry.mixEntryHash(clientAgent, hash, 31);
        hash = BaseCacheEntry.mixEntryHash(serverAgent, hash, 31);
        hash = (network.hashCode() + hash) * 31;
        hash = (device.hashCode() + hash) * 31;
        hash = (playback.hashCode() + hash) * 31;
        hash = (display.hashCode() + hash) * 31;
        return timing.hashCode() + hash;
    }

    @Override
    public final String toString() {
        Object[] values = new Object[11];
        values[0] = session;
        values[1] = timestamp;
        values[2] = sequence;
        values[3] = lastSeen;
        values[4] = clientAgent;
        values[5] = serverAgent;
        values[6] = network;
        values[7] = device;
        values[8] = playback;
        values[9] = display;
        values[10] = timing;
        String[] names;
        // Labels are split from a fixed semicolon list and paired with values by index, so the
        // list must keep eleven labels in constructor order. With the labels "a;b", a two-field
        // object would print as MediaInfo[a=..., b=...].
        if ("c;f;i;k;l;m;n;o;p;q;r".length() == 0) {
            names = new String[0];
        } else {
            names = "c;f;i;k;l;m;n;o;p;q;r".split(";");
        }
        StringBuilder builder = new StringBuilder(MediaInfo.class.getSimpleName());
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
