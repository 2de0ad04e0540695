/*
 * Plans the byte limit of one playback session's buffer from seek behavior, memory pressure and a
 * configured cap. attachSession and resetFor clear everything, and onContextRestored sets the
 * baseline limit. Each decide call walks an ordered list of checks and returns a
 * RequestTimingRecord. That record either holds (DecisionKind.HOLD) or asks for a new limit
 * (DecisionKind.APPLY, state APPLY_READY). onApplyResult commits that exact record's target once
 * the state is APPLYING, while onContextUpdated and suppress adjust the requested limit or drop
 * the baseline. The unsynchronized helpers are called from the synchronized entry points, which
 * share all the fields.
 */
package unnamed;

public final class BufferPlanner {
    /**
     * Top of the seek-driven growth ladder, and the cap used while the request config is inactive:
     * 64 MiB.
     */
    private static final long MAX_BYTES = 64L * 1024 * 1024;
    /**
     * Minimum gap between two growth steps, and also how long recovery must last before a
     * pressured session may grow or clear its pressure.
     */
    private static final long EXPANSION_COOLDOWN_MS = 30_000;
    /**
     * Seek history is discarded by decide once ten minutes have passed since the last counted
     * seek.
     */
    private static final long REFRESH_WINDOW_MS = 10L * 60_000;
    private static final long PRESSURE_COOLDOWN_MS = 30_000;
    private static final long CRITICAL_COOLDOWN_MS = 60_000;
    /**
     * Number of stable samples needed before a pressured session may grow again or drop its
     * pressure.
     */
    private static final int RECOVERY_COUNT = 2;

    public MpvBufferSession session;
    public SessionState5 state;
    public boolean baselineSet;
    /**
     * currentLimit and requestedLimit use -1 for not yet known; decide compares them to detect a
     * pending context restore.
     */
    public long currentLimit;
    public long requestedLimit;
    public long accumulatedBytes;
    public long sourceSize;
    public int seekCount;
    public long seekFrames;
    /**
     * Holds the decide time of the last counted seek, not a media position; -1 when no seek is
     * counted.
     */
    public long lastSeekPosition;
    public long maxSeenPosition;
    public PressureLevel mediaKind;
    public MemoryPressureLevel pressure;
    /**
     * pressureSince and recoverySince use -1 for unset; recoverySince is filled from a playback
     * position in updateFromStatus.
     */
    public long pressureSince;
    public long recoverySince;
    public int recoveryCount;
    public long expansionTime;
    public long contractionTime;
    public int updateCount;
    public int transitions;
    public boolean lastApplySuccess;
    /**
     * Last record returned by decide or its helpers; onApplyResult only accepts a result for an
     * equal record.
     */
    public RequestTimingRecord lastDecision;

    /**
     * Elapsed-time helper: any negative input, used here for unset times, yields 0, and a later
     * subtrahend is floored at 0. For example (25000, 10000) gives 15000, while (10000, 25000) and
     * (25000, -1) both give 0.
     */
    public static long subtractClamped(long minuend, long subtrahend) {
        if (minuend < 0L || subtrahend < 0L) return 0L;
        return Math.max(0L, minuend - subtrahend);
    }

    /**
     * Maps a decision reason to the state left behind when no apply is needed: pressure and
     * resource reasons go to RECOVERY_WAIT, seek-behavior waits to BEHAVIOR_WAIT, and all other
     * reasons to ACTIVE.
     */
    public static SessionState5 toState(DecisionReason reason) {
        if (reason == DecisionReason.CRITICAL_PRESSURE
                || reason == DecisionReason.MODERATE_PRESSURE
                || reason == DecisionReason.MEMORY_UNKNOWN
                || reason == DecisionReason.NO_TOTAL_HEADROOM
                || reason == DecisionReason.CAPACITY_REDUCTION
                || reason == DecisionReason.RESOURCE_HARD_PRESSURE
                || reason == DecisionReason.RESOURCE_LIMIT
                || reason == DecisionReason.RESOURCE_EXPANSION_HOLD
                || reason == DecisionReason.RESOURCE_CONTEXT_HOLD
                || reason == DecisionReason.RECOVERY_WAIT
                || reason == DecisionReason.RECOVERY_STEP) {
            return SessionState5.RECOVERY_WAIT;
        }
        if (reason == DecisionReason.EXPANSION_COOLDOWN
                || reason == DecisionReason.FIRST_BACKWARD_SEEK
                || reason == DecisionReason.WAITING_FOR_BACKWARD_SEEK) {
            return SessionState5.BEHAVIOR_WAIT;
        }
        return SessionState5.ACTIVE;
    }

    /**
     * Drops all planning state so the new session starts from IDLE without a baseline.
     */
    public final synchronized void attachSession(MpvBufferSession candidate) {
        resetFor(candidate);
    }

    /**
     * Forgets seek history and both the growth and shrink timestamps, so the next expansion is not
     * held by EXPANSION_COOLDOWN_MS.
     */
    public final void resetSeekState() {
        accumulatedBytes = 0L;
        seekCount = 0;
        seekFrames = 0L;
        lastSeekPosition = -1L;
        expansionTime = -1L;
        contractionTime = -1L;
    }

    /**
     * Clears the pressure level and its recovery progress together, so a later pressure episode
     * counts its samples from zero.
     */
    public final void resetPressure() {
        pressure = MemoryPressureLevel.NONE;
        pressureSince = -1L;
        recoverySince = -1L;
        recoveryCount = 0;
    }

    public final synchronized void onApplyResult(
            MpvBufferSession candidate,
            RequestTimingRecord intent,
            boolean success,
            boolean staged,
            long now
    ) {
        // Results are ignored for another session, for a record other than the last decision, or
        // outside the APPLYING state, so a late callback cannot overwrite newer planning.
        if (!isCurrentSession(candidate)) return;
        if (intent == null || !intent.equals(lastDecision) || state != SessionState5.APPLYING) return;
        long execution = Math.max(0L, now);
        lastApplySuccess = success;
        // A failed apply leaves both limits as they were and parks the state in FAILED.
        if (!success) {
            state = SessionState5.FAILED;
            return;
        }
        // The old limit is read before the overwrite so the direction of change decides which
        // timestamp moves; an equal target touches neither.
        long applied = currentLimit;
        long target = intent.firstByte;
        currentLimit = target;
        requestedLimit = target;
        if (target > applied) {
            expansionTime = execution;
        } else if (target < applied) {
            contractionTime = execution;
        }
        // staged only selects STAGED over APPLIED; the limits are committed either way.
        state = staged ? SessionState5.STAGED : SessionState5.APPLIED;
    }

    /**
     * Time left before pressure may clear, counted from pressureSince: ordinal 1 or 2 waits
     * PRESSURE_COOLDOWN_MS and ordinal 3 waits CRITICAL_COOLDOWN_MS. For example, ordinal 3 with
     * pressureSince 10000 and now 25000 leaves 60000 - 15000 = 45000. A now before pressureSince
     * leaves the full duration.
     */
    public final long remainingCooldown(long now) {
        if (pressure == MemoryPressureLevel.NONE || pressureSince < 0L) return 0L;
        // cooldown length by the declaration order of the pressure levels
        long duration = switch (pressure.ordinal()) {
            case 0 -> 0L;
            case 1, 2 -> PRESSURE_COOLDOWN_MS;
            case 3 -> CRITICAL_COOLDOWN_MS;
            default -> throw new RuntimeException(null, null);
        };
        return Math.max(0L, duration - subtractClamped(now, pressureSince));
    }

    /**
     * Raises pressure to the higher of the stored and given levels by their level value; it never
     * lowers it, and only resetPressure does.
     */
    public final void updatePressure(
            MemoryPressureLevel level,
            long requestedCapacity,
            long effectiveCapacity,
            long observedPosition,
            long now
    ) {
        MemoryPressureLevel previous = pressure == null ? MemoryPressureLevel.NONE : pressure;
        MemoryPressureLevel selected = previous.level >= level.level ? previous : level;
        boolean escalated = selected.level > pressure.level;
        // A negative capacity, or an effective capacity below the requested one, counts as a clamp
        // and restarts the episode even at an unchanged level.
        boolean damageClamp =
                requestedCapacity < 0L
                        || effectiveCapacity < 0L
                        || effectiveCapacity < requestedCapacity;
        pressure = selected;
        // With an unchanged level, no clamp and an episode already running, the start time and
        // recovery progress are kept.
        if (!escalated && !damageClamp && pressureSince >= 0L) return;
        // The episode start comes from the observed position when it is known, else from now.
        // Because of the max it never moves backwards, and the recovery samples are discarded.
        long anchor = observedPosition >= 0L ? observedPosition : now;
        pressureSince = Math.max(pressureSince, anchor);
        recoverySince = -1L;
        recoveryCount = 0;
    }

    /**
     * Checks run in a fixed order and the first match returns: stale session, pending apply, not
     * ready, missing baseline, expired seek window, not seekable, reported pressure, shrink below
     * the current limit, config hold on growth, pressure recovery, context restore, growth, then a
     * stable hold. Each returned record is also stored in lastDecision.
     */
    public final synchronized RequestTimingRecord decide(
            MpvBufferSession candidate,
            MpvBufferSession current,
            PlaybackStatus playback,
            MediaRequestConfig requestConfig,
            ApplyTrigger triggerValue,
            SeekRequest seekValue,
            long now
    ) {
        // A null trigger is treated as RUNTIME, and a negative time is floored at 0.
        ApplyTrigger trigger = triggerValue == null ? ApplyTrigger.RUNTIME : triggerValue;
        long captured = Math.max(0L, now);
        // The candidate must be both the attached session and the caller's current one; otherwise
        // a STALE_SESSION hold is returned without touching the state.
        if (!isCurrentSession(candidate) || !candidate.equals(current)) {
            lastDecision = buildDecision(trigger, DecisionReason.STALE_SESSION, 0L, captured);
            return lastDecision;
        }
        // While an apply is in flight nothing is recomputed, so onApplyResult still finds the same
        // lastDecision.
        if (state == SessionState5.APPLYING) {
            lastDecision = buildDecision(trigger, DecisionReason.APPLY_PENDING, sourceSize, captured);
            return lastDecision;
        }
        // A player that is not ready leaves planning: CONFIG_PRIORITY paths become SUPPRESSED and
        // all others INACTIVE.
        if (!playback.ready) {
            state =
                    playback.path == PathKind.CONFIG_PRIORITY
                            ? SessionState5.SUPPRESSED
                            : SessionState5.INACTIVE;
            lastDecision =
                    buildDecision(
                            trigger,
                            playback.path == PathKind.CONFIG_PRIORITY
                                    ? DecisionReason.CONFIG_PRIORITY
                                    : DecisionReason.NOT_AUTOMATIC_MPV,
                            playback.capacity,
                            captured);
            return lastDecision;
        }
        if (!baselineSet) {
            state = SessionState5.WAITING_FOR_BASELINE;
            lastDecision =
                    buildDecision(
                            trigger,
                            DecisionReason.WAITING_FOR_BASELINE,
                            playback.capacity,
                            captured);
            return lastDecision;
        }
        // Saturates at Integer.MAX_VALUE instead of wrapping.
        if (updateCount < Integer.MAX_VALUE) updateCount++;
        // The previous source size is kept before updateFromStatus replaces it, so updatePressure
        // compares the old size against the new capacity.
        long setting = sourceSize;
        updateFromStatus(playback);
        // The cap is the config's timeoutMillis value while the config is active, else MAX_BYTES;
        // effective is the smaller of the cap and the reported capacity.
        long limit =
                requestConfig.isActive() ? requestConfig.timeoutMillis : MAX_BYTES;
        long effective = Math.min(playback.capacity, limit);
        // The window expires when at least one seek is counted and ten minutes have passed since
        // it. The history is cleared before the current seek is counted.
        boolean window =
                seekCount > 0
                        && lastSeekPosition >= 0L
                        && subtractClamped(captured, lastSeekPosition) >= REFRESH_WINDOW_MS;
        if (window) resetSeekState();
        // Only explicit seeks on a seekable stream count. A repeated seek with existing history
        // adds 2 and any other seek adds 1, clamped to 0..4. The count picks the growth target: 1
        // gives 0, 2 gives 16 MiB, 3 gives 32 MiB and 4 gives 64 MiB. For example, a count of 1
        // plus a repeated seek reaches 3 and 32 MiB.
        if (trigger == ApplyTrigger.SEEK && playback.seekable && seekValue.explicit) {
            int weight = seekValue.repeated && seekCount > 0 ? 2 : 1;
            seekCount = Math.max(0, Math.min(4, seekCount + weight));
            accumulatedBytes =
                    seekCount < 2 ? 0L
                            : seekCount == 2 ? 16L * 1024 * 1024
                            : seekCount == 3 ? 32L * 1024 * 1024
                            : MAX_BYTES;
            seekFrames = seekValue.frames;
            lastSeekPosition = captured;
        }
        // BASELINE and REBUILD triggers let makeApplyDecision adopt the request as current without
        // an apply.
        boolean mutation = trigger == ApplyTrigger.BASELINE || trigger == ApplyTrigger.REBUILD;
        // An expired window asks for a limit of 0 even though the current seek was just counted.
        if (window) {
            return makeApplyDecision(
                    trigger,
                    DecisionReason.BEHAVIOR_EXPIRED,
                    0L,
                    effective,
                    mutation,
                    captured);
        }
        // A stream that cannot seek loses its behavior and pressure history and gets a request of
        // 0; path ordinals 2, 3 and 4 pick the reason.
        if (!playback.seekable) {
            resetSeekState();
            resetPressure();
            // path kinds are matched by declaration order
            DecisionReason reason =
                    switch (playback.path.ordinal()) {
                        case 2 -> DecisionReason.NOT_SEEKABLE;
                        case 3 -> DecisionReason.LIVE_RESOURCE;
                        case 4 -> DecisionReason.OPAQUE_PATH;
                        default -> DecisionReason.INELIGIBLE;
                    };
            return makeApplyDecision(
                    trigger,
                    reason,
                    0L,
                    effective,
                    mutation,
                    captured);
        }
        // Path ordinal 5 records CRITICAL pressure, 6 records MODERATE, and every other path
        // records CAPACITY. Ordinal 7 is reported as MEMORY_UNKNOWN and the rest as
        // NO_TOTAL_HEADROOM. The request is 0.
        if (playback.pressured) {
            MemoryPressureLevel raw =
                    switch (playback.path.ordinal()) {
                        case 5 -> MemoryPressureLevel.CRITICAL;
                        case 6 -> MemoryPressureLevel.MODERATE;
                        default -> MemoryPressureLevel.CAPACITY;
                    };
            updatePressure(
                    raw,
                    setting,
                    playback.capacity,
                    playback.position,
                    captured);
            DecisionReason reason =
                    switch (playback.path.ordinal()) {
                        case 5 -> DecisionReason.CRITICAL_PRESSURE;
                        case 6 -> DecisionReason.MODERATE_PRESSURE;
                        case 7 -> DecisionReason.MEMORY_UNKNOWN;
                        default -> DecisionReason.NO_TOTAL_HEADROOM;
                    };
            return makeApplyDecision(
                    trigger,
                    reason,
                    0L,
                    effective,
                    mutation,
                    captured);
        }
        // Shrinking follows the effective value. When the config cap is below capacity, the reason
        // comes from the config's severity and no pressure is recorded; otherwise the smaller
        // capacity is recorded as CAPACITY pressure.
        if (effective < currentLimit) {
            boolean explicit = limit < playback.capacity;
            if (!explicit) {
                updatePressure(
                        MemoryPressureLevel.CAPACITY,
                        setting,
                        playback.capacity,
                        playback.position,
                        captured);
            }
            return makeApplyDecision(
                    trigger,
                    explicit
                            ? requestConfig.status == ResourceSeverity.HARD
                            ? DecisionReason.RESOURCE_HARD_PRESSURE
                            : DecisionReason.RESOURCE_LIMIT
                            : DecisionReason.CAPACITY_REDUCTION,
                    effective,
                    effective,
                    mutation,
                    captured);
        }
        // The target is the seek ladder value capped first by capacity and then by the config cap.
        long rawTarget = Math.min(accumulatedBytes, playback.capacity);
        long target = Math.min(rawTarget, limit);
        // Growth that only the active, non-metered config prevents is held in BEHAVIOR_WAIT.
        if (rawTarget > currentLimit
                && target <= currentLimit
                && requestConfig.isActive()
                && !requestConfig.allowMetered) {
            state = SessionState5.BEHAVIOR_WAIT;
            lastDecision = buildDecision(trigger, DecisionReason.RESOURCE_EXPANSION_HOLD, effective, captured);
            return lastDecision;
        }
        // Under pressure, growth needs all of the following: a stable player, at least
        // RECOVERY_COUNT samples, EXPANSION_COOLDOWN_MS since recoverySince, an elapsed pressure
        // cooldown and an elapsed expansion cooldown.
        if (pressure != MemoryPressureLevel.NONE) {
            if (currentLimit < target && requestConfig.isActive() && !requestConfig.allowMetered) {
                state = SessionState5.RECOVERY_WAIT;
                lastDecision = buildDecision(trigger, DecisionReason.RESOURCE_EXPANSION_HOLD, effective, captured);
                return lastDecision;
            }
            boolean stable = playback.stable;
            if (!stable) {
                state = SessionState5.RECOVERY_WAIT;
                lastDecision = buildDecision(trigger, DecisionReason.RECOVERY_WAIT, effective, captured);
                return lastDecision;
            }
            boolean samples = recoveryCount >= RECOVERY_COUNT;
            // A recoverySince of -1 gives 0 elapsed through subtractClamped, so this stays false
            // until a stable sample sets it.
            boolean stationary = subtractClamped(captured, recoverySince) >= EXPANSION_COOLDOWN_MS;
            boolean cooling = remainingCooldown(captured) == 0L;
            boolean allowed =
                    expansionTime < 0L
                            || subtractClamped(captured, expansionTime) >= EXPANSION_COOLDOWN_MS;
            // With every gate open, the limit grows by one Prefs.computeStep step toward the
            // target rather than jumping to it.
            if (currentLimit < target) {
                if (samples && stationary && cooling && allowed) {
                    return makeApplyDecision(
                            trigger,
                            DecisionReason.RECOVERY_STEP,
                            Prefs.computeStep(currentLimit,
                            target),
                            effective,
                            false,
                            captured);
                }
                state = SessionState5.RECOVERY_WAIT;
                lastDecision = buildDecision(trigger, DecisionReason.RECOVERY_WAIT, effective, captured);
                return lastDecision;
            }
            // When no growth is wanted, pressure clears only if the samples, stationary time and
            // pressure cooldown all hold; the expansion cooldown is not required. After clearing,
            // control falls through to the checks below.
            if (!samples || !stationary || !cooling) {
                state = SessionState5.RECOVERY_WAIT;
                lastDecision = buildDecision(trigger, DecisionReason.RECOVERY_WAIT, effective, captured);
                return lastDecision;
            }
            resetPressure();
        }
        // A context floor that differs from the current limit is handled before any growth.
        if (requestedLimit != currentLimit) {
            // Under an active non-metered config, a lower floor that does not exceed the effective
            // value is adopted as current without an apply, because alreadyApplied is true. Any
            // other mismatch re-requests the current limit.
            if (requestConfig.isActive()
                    && !requestConfig.allowMetered
                    && requestedLimit >= 0L
                    && requestedLimit < currentLimit) {
                return makeApplyDecision(
                        trigger,
                        DecisionReason.RESOURCE_CONTEXT_HOLD,
                        requestedLimit,
                        effective,
                        true,
                        captured);
            }
            return makeApplyDecision(
                    trigger,
                    DecisionReason.CONTEXT_RESTORE,
                    currentLimit,
                    effective,
                    false,
                    captured);
        }
        // Ordinary growth is held by an active non-metered config, or by EXPANSION_COOLDOWN_MS
        // since the last expansion; otherwise it proceeds one Prefs.computeStep step.
        if (target > currentLimit) {
            if (requestConfig.isActive() && !requestConfig.allowMetered) {
                state = SessionState5.BEHAVIOR_WAIT;
                lastDecision = buildDecision(trigger, DecisionReason.RESOURCE_EXPANSION_HOLD, effective, captured);
                return lastDecision;
            }
            if (expansionTime >= 0L && subtractClamped(captured, expansionTime) < EXPANSION_COOLDOWN_MS) {
                state = SessionState5.BEHAVIOR_WAIT;
                lastDecision = buildDecision(trigger, DecisionReason.EXPANSION_COOLDOWN, effective, captured);
                return lastDecision;
            }
            return makeApplyDecision(
                    trigger,
                    DecisionReason.BEHAVIOR_EXPANSION,
                    Prefs.computeStep(currentLimit,
                    target),
                    effective,
                    false,
                    captured);
        }
        // Nothing changes here, and the reason only explains the hold. A non-seek trigger reports
        // whether any seek is counted, a non-explicit seek reports its kind by ordinal 0 to 5, and
        // an explicit seek reports FIRST_BACKWARD_SEEK.
        state = SessionState5.ACTIVE;
        // seek kinds are matched by declaration order
        DecisionReason reason =
                trigger != ApplyTrigger.SEEK
                        ? seekCount == 0
                        ? DecisionReason.WAITING_FOR_BACKWARD_SEEK
                        : DecisionReason.TARGET_STABLE
                        : !seekValue.explicit
                        ? switch (seekValue.kind.ordinal()) {
                            case 0 -> DecisionReason.NOT_EXPLICIT_SEEK;
                            case 1 -> DecisionReason.MEDIA_ITEM_CHANGE;
                            case 2 -> DecisionReason.UNKNOWN_POSITION;
                            case 3 -> DecisionReason.FORWARD_OR_EQUAL_SEEK;
                            case 4 -> DecisionReason.SMALL_BACKWARD_SEEK;
                            case 5 -> DecisionReason.FIRST_BACKWARD_SEEK;
                            default -> throw new RuntimeException(null, null);
                        }
                        : DecisionReason.FIRST_BACKWARD_SEEK;
        lastDecision = buildDecision(trigger, reason, effective, captured);
        return lastDecision;
    }

    /**
     * Builds a HOLD record from the current counters. The current limit fills both applied slots
     * and requestedValue goes in the slot after them; the remaining cooldown is computed at the
     * captured time.
     */
    public final RequestTimingRecord buildDecision(
            ApplyTrigger trigger,
            DecisionReason reason,
            long requestedValue,
            long captured
    ) {
        long requested = requestedLimit;
        long applied = currentLimit;
        long accumulated = accumulatedBytes;
        int count = seekCount;
        long frames = seekFrames;
        int recovery = recoveryCount;
        long cooldown = remainingCooldown(captured);
        return new RequestTimingRecord(
                DecisionKind.HOLD,
                trigger,
                reason,
                requested,
                applied,
                applied,
                requestedValue,
                accumulated,
                count,
                frames,
                recovery,
                cooldown);
    }

    /**
     * A session counts only when it is non-null, valid and equal to the attached one.
     */
    public final boolean isCurrentSession(MpvBufferSession candidate) {
        return candidate != null && candidate.isValid() && candidate.equals(session);
    }

    /**
     * Recovery samples are taken only when the playback position moves past the highest one seen,
     * so repeated reports at one position add nothing. A stable sample under pressure counts and
     * sets recoverySince once, while an unstable one discards the progress. sourceSize follows
     * every report.
     */
    public final void updateFromStatus(PlaybackStatus status) {
        if (status.position >= 0L && status.position > maxSeenPosition) {
            maxSeenPosition = status.position;
            mediaKind = status.hasLevel ? status.level : PressureLevel.UNKNOWN;
            if (status.stable && pressure != MemoryPressureLevel.NONE) {
                if (recoverySince < 0L) recoverySince = status.position;
                if (recoveryCount < Integer.MAX_VALUE) recoveryCount++;
            } else if (!status.stable) {
                recoverySince = -1L;
                recoveryCount = 0;
            }
        }
        sourceSize = status.capacity;
    }

    /**
     * Sets the baseline from the clamped floor. Without an earlier baseline, or with no apply
     * pending, the floor becomes the current limit and the history is cleared. With an apply
     * pending, the current limit stays and the state waits in CONTEXT_RESTORE_PENDING until the
     * two match.
     */
    public final synchronized void onContextRestored(
            MpvBufferSession candidate,
            long floor,
            boolean pendingApply
    ) {
        if (!isCurrentSession(candidate)) return;
        long safeFloor = Prefs.clampPosition(floor);
        if (!baselineSet || !pendingApply) {
            currentLimit = safeFloor;
            resetSeekState();
            resetPressure();
        }
        baselineSet = true;
        requestedLimit = safeFloor;
        // A current limit still at -1 takes the floor even when an apply is pending.
        if (currentLimit < 0L) currentLimit = safeFloor;
        state =
                currentLimit == safeFloor
                        ? SessionState5.ACTIVE
                        : SessionState5.CONTEXT_RESTORE_PENDING;
        lastApplySuccess = true;
    }

    /**
     * A null candidate is replaced with MpvBufferSession.unknown(), so session is never null after
     * a reset.
     */
    public final void resetFor(MpvBufferSession candidate) {
        session = candidate == null ? MpvBufferSession.unknown() : candidate;
        state = SessionState5.IDLE;
        baselineSet = false;
        currentLimit = -1L;
        requestedLimit = -1L;
        sourceSize = -1L;
        maxSeenPosition = -1L;
        mediaKind = PressureLevel.UNKNOWN;
        updateCount = 0;
        transitions = 0;
        lastApplySuccess = false;
        resetSeekState();
        resetPressure();
        // The initial record is a HOLD waiting for a baseline, with -1 limits.
        lastDecision =
                new RequestTimingRecord(
                        DecisionKind.HOLD,
                        ApplyTrigger.BASELINE,
                        DecisionReason.WAITING_FOR_BASELINE,
                        -1L,
                        -1L,
                        -1L,
                        0L,
                        0L,
                        0,
                        0L,
                        0,
                        0L);
    }

    /**
     * Reads every field under the lock, so the snapshot reflects a single point between
     * synchronized calls.
     */
    public final synchronized BufferSnapshot toSnapshot() {
        MpvBufferSession sessionValue = session;
        boolean baselineValue = baselineSet;
        long currentLimitValue = currentLimit;
        long requestedLimitValue = requestedLimit;
        long accumulatedBytesValue = accumulatedBytes;
        int seekCountValue = seekCount;
        long seekFramesValue = seekFrames;
        long lastSeekPositionValue = lastSeekPosition;
        int recoveryCountValue = recoveryCount;
        return new BufferSnapshot(
                sessionValue,
                state,
                baselineValue,
                currentLimitValue,
                requestedLimitValue,
                accumulatedBytesValue,
                sourceSize,
                seekCountValue,
                seekFramesValue,
                lastSeekPositionValue,
                mediaKind,
                pressure,
                pressureSince,
                recoverySince,
                recoveryCountValue,
                expansionTime,
                contractionTime,
                updateCount,
                transitions,
                lastApplySuccess,
                lastDecision);
    }

    /**
     * Drops the baseline, so once the player is ready decide reports WAITING_FOR_BASELINE until
     * onContextRestored runs again.
     */
    public final synchronized void suppress(MpvBufferSession candidate) {
        if (!isCurrentSession(candidate)) return;
        baselineSet = false;
        currentLimit = -1L;
        requestedLimit = -1L;
        resetSeekState();
        resetPressure();
        state = SessionState5.SUPPRESSED;
    }

    /**
     * Ignored without a baseline; a floor that matches the current limit ends a pending restore.
     */
    public final synchronized void onContextUpdated(MpvBufferSession candidate, long floor) {
        if (!isCurrentSession(candidate) || !baselineSet) return;
        requestedLimit = Prefs.clampPosition(floor);
        if (state == SessionState5.CONTEXT_RESTORE_PENDING && requestedLimit == currentLimit) {
            state = SessionState5.ACTIVE;
        }
    }

    /**
     * The request is capped by the effective value after both pass Prefs.clampPosition; for
     * example, 96 MiB against an effective 48 MiB asks for 48 MiB. A request equal to both limits
     * becomes a HOLD. One equal to the requested limit with alreadyApplied set is adopted as
     * current without an apply. Anything else yields an APPLY record and state APPLY_READY.
     */
    public final RequestTimingRecord makeApplyDecision(
            ApplyTrigger trigger,
            DecisionReason reason,
            long requestedValue,
            long effectiveValue,
            boolean alreadyApplied,
            long captured
    ) {
        long requested = Math.min(Prefs.clampPosition(requestedValue), Prefs.clampPosition(effectiveValue));
        if (requested == currentLimit && requested == requestedLimit) {
            state = toState(reason);
            lastDecision = buildDecision(trigger, reason, effectiveValue, captured);
            return lastDecision;
        }
        if (alreadyApplied && requested == requestedLimit) {
            currentLimit = requested;
            state = toState(reason);
            lastDecision = buildDecision(trigger, reason, effectiveValue, captured);
            return lastDecision;
        }
        state = SessionState5.APPLY_READY;
        RequestTimingRecord decision =
                new RequestTimingRecord(
                        DecisionKind.APPLY,
                        trigger,
                        reason,
                        requestedLimit,
                        currentLimit,
                        requested,
                        Prefs.clampPosition(effectiveValue),
                        accumulatedBytes,
                        seekCount,
                        seekFrames,
                        recoveryCount,
                        remainingCooldown(captured));
        lastDecision = decision;
        return decision;
    }
}
