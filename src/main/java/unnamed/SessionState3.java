/*
 * Snapshot of nineteen session values, from playback position and buffering to state, retry counts
 * and the last action. It is built whole through the constructor or createDefault. equals,
 * hashCode and toString each cover exactly those nineteen values. The five throughput fields are
 * the only mutable ones and take no part in equality, hashing or text.
 */
package unnamed;

/**
 * 会话状态的不可变快照。
 */
public final class SessionState3 extends BaseCacheEntry {
    public final Session source;

    public final long position;

    public final long duration;

    public final long bufferedUntil;

    public final long updatedAt;

    public final int level;
    public final int retries;
    public final int errors;

    public final long startTime;

    public final long endTime;

    public final int code;

    public final Animatable2 state;

    public final TrustLevel reason;

    public final Animatable2 previousState;

    public final boolean muted;

    public final long timestamp;

    public final RepeatAction repeat;

    public final Mode2 action;

    public final long event;

    // The session's measured throughput (bps) overall, short-term and long-term, with how many
    // samples back it over how long (ms); set by whoever samples the session, 0 until then.
    public long throughputBps;
    public long shortTermBps;
    public long longTermBps;
    public int sampleCount;
    public long observedMs;

    /**
     * Stores each argument as given, without checks; the throughput fields start at 0.
     */
    public SessionState3(Session source, long position, long duration, long bufferedUntil, long updatedAt, int level, int retries, int errors, long startTime, long endTime, int code, Animatable2 state, TrustLevel reason, Animatable2 previousState, boolean muted, long timestamp, RepeatAction repeat, Mode2 action, long event) {
        this.source = source;
        this.position = position;
        this.duration = duration;
        this.bufferedUntil = bufferedUntil;
        this.updatedAt = updatedAt;
        this.level = level;
        this.retries = retries;
        this.errors = errors;
        this.startTime = startTime;
        this.endTime = endTime;
        this.code = code;
        this.state = state;
        this.reason = reason;
        this.previousState = previousState;
        this.muted = muted;
        this.timestamp = timestamp;
        this.repeat = repeat;
        this.action = action;
        this.event = event;
    }

    /**
     * Starting snapshot around Session.empty(): every count and time is 0, code and event are -1,
     * and both states are UNKNOWN. reason is LIMITED, repeat is RESET and action is SESSION_RESET.
     */
    public static SessionState3 createDefault() {
        Session source = Session.empty();
        Mode2 mode = Mode2.SESSION_RESET;
        Animatable2 unknown = Animatable2.UNKNOWN;
        return new SessionState3(source, 0L, 0L, 0L, 0L, 0, 0, 0, 0L, 0L, -1, unknown, TrustLevel.LIMITED, unknown, false, 0L, RepeatAction.RESET, mode, -1L);
    }

    /**
     * Primitive fields are compared first and objects after; the receiver's object fields must be
     * non-null because their equals is called directly.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SessionState3) {
            SessionState3 other = (SessionState3) obj;
            return this.muted == other.muted
                    && this.level == other.level
                    && this.retries == other.retries
                    && this.errors == other.errors
                    && this.code == other.code
                    && this.position == other.position
                    && this.duration == other.duration
                    && this.bufferedUntil == other.bufferedUntil
                    && this.updatedAt == other.updatedAt
                    && this.startTime == other.startTime
                    && this.endTime == other.endTime
                    && this.timestamp == other.timestamp
                    && this.event == other.event
                    && this.source.equals(other.source)
                    && this.state.equals(other.state)
                    && this.reason.equals(other.reason)
                    && this.previousState.equals(other.previousState)
                    && this.repeat.equals(other.repeat)
                    && this.action.equals(other.action);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The five ints are chained with factor 31, starting from muted's hash, and the total is
        // multiplied by 31 before the eight longs are folded in one by one through hashLong.
        int hash = BaseCacheEntry.hashLong(BaseCacheEntry.hashLong(BaseCacheEntry.hashLong(BaseCacheEntry.hashLong(
                BaseCacheEntry.hashLong(BaseCacheEntry.hashLong(BaseCacheEntry.hashLong(BaseCacheEntry.hashLong(
                ((((Boolean.hashCode(this.muted) * 31 + this.level) * 31 + this.retries) * 31 + this.errors) * 31
                + this.code) * 31, 31, this.position), 31, this.duration), 31, this.bufferedUntil), 31, this.updatedAt),
                31, this.startTime), 31, this.endTime), 31, this.timestamp), 31, this.event);
        // source enters through hashObject. The other five objects follow an
        // add-then-multiply-by-31 pattern, with action added last and not multiplied.
        int withSource = BaseCacheEntry.hashObject(this.source, hash, 31);
        int withState = (this.state.hashCode() + withSource) * 31;
        int withReason = (this.reason.hashCode() + withState) * 31;
        int withPrevious = (this.previousState.hashCode() + withReason) * 31;
        int withRepeat = (this.repeat.hashCode() + withPrevious) * 31;
        return this.action.hashCode() + withRepeat;
    }

    @Override
    public final String toString() {
        // Single-letter labels, one per value below and in the same order; both arrays have
        // nineteen entries and are paired by index.
        String[] parts = "c;f;i;k;l;m;n;o;p;q;r;s;t;u;v;w;x;y;z".split(";");
        Object[] values = new Object[]{this.source, this.position, this.duration, this.bufferedUntil, this.updatedAt, this.level, this.retries, this.errors, this.startTime, this.endTime, this.code, this.state, this.reason, this.previousState, this.muted, this.timestamp, this.repeat, this.action, this.event};
        int i = 0;
        StringBuilder builder = new StringBuilder(SessionState3.class.getSimpleName() + "[");
        // Emits label=value pairs joined by ", " and stops after the last label, so there is no
        // trailing separator; the loop needs at least one label.
        while (true) {
            String part = parts[i];
            builder.append(part).append("=").append(values[i]);
            if (i == parts.length - 1) {
                break;
            }
            builder.append(", ");
            i++;
        }
        return builder.append("]").toString();
    }
}
