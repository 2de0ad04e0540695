/*
 * Every field is final and set once in the constructor, so a reader can look at limits, seek
 * counts, pressure timing and the last decision together, with no further locking. For reference
 * fields such as session, state and lastDecision, the constructor stores the references it is
 * given, so only the fields themselves are fixed.
 */
package unnamed;

/** A copy of a {@link BufferPlanner}'s state, taken under its lock. */
public final class BufferSnapshot {
    public final MpvBufferSession session;
    public final SessionState5 state;
    public final boolean baselineSet;
    public final long currentLimit;
    public final long requestedLimit;
    public final long accumulatedBytes;
    public final long sourceSize;
    public final int seekCount;
    public final long seekFrames;
    public final long lastSeekPosition;
    public final PressureLevel mediaKind;
    public final MemoryPressureLevel pressure;
    public final long pressureSince;
    public final long recoverySince;
    public final int recoveryCount;
    public final long expansionTime;
    public final long contractionTime;
    public final int updateCount;
    public final int transitions;
    public final boolean lastApplySuccess;
    public final RequestTimingRecord lastDecision;

    /**
     * Arguments are taken in field order and stored unchanged, with no checks, so null reference
     * values are accepted. Callers must pass them in exactly this order, because swapping two
     * longs such as currentLimit and requestedLimit, or two ints such as seekCount and
     * updateCount, still compiles and goes unnoticed.
     */
    public BufferSnapshot(MpvBufferSession session, SessionState5 state, boolean baselineSet, long currentLimit, long requestedLimit, long accumulatedBytes, long sourceSize, int seekCount, long seekFrames, long lastSeekPosition, PressureLevel mediaKind, MemoryPressureLevel pressure, long pressureSince, long recoverySince, int recoveryCount, long expansionTime, long contractionTime, int updateCount, int transitions, boolean lastApplySuccess, RequestTimingRecord lastDecision) {
        this.session = session;
        this.state = state;
        this.baselineSet = baselineSet;
        this.currentLimit = currentLimit;
        this.requestedLimit = requestedLimit;
        this.accumulatedBytes = accumulatedBytes;
        this.sourceSize = sourceSize;
        this.seekCount = seekCount;
        this.seekFrames = seekFrames;
        this.lastSeekPosition = lastSeekPosition;
        this.mediaKind = mediaKind;
        this.pressure = pressure;
        this.pressureSince = pressureSince;
        this.recoverySince = recoverySince;
        this.recoveryCount = recoveryCount;
        this.expansionTime = expansionTime;
        this.contractionTime = contractionTime;
        this.updateCount = updateCount;
        this.transitions = transitions;
        this.lastApplySuccess = lastApplySuccess;
        this.lastDecision = lastDecision;
    }
}
