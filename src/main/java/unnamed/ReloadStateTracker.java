/*
 * Tracks reload state for one playback session and decides when a reload may run. evaluateReload
 * yields a RELOAD decision only for the current session when no reload is pending, fewer than
 * three attempts have been made and no cooldown is left. beginReload then marks the reload
 * pending, and applyReload records the outcome and starts the 30-second cooldown. Calls carrying
 * any session other than the stored one are ignored.
 */
package unnamed;

public final class ReloadStateTracker {
    public Session session;
    public long reloadStartTime;
    public long lastReloadTime;

    public int reloadCount;
    public int sessionCount;
    public int reloadAttempts;
    public int safetyReloads;

    public boolean reloadPending;
    public boolean safetyReload;
    public boolean applyDeferred;

    public RequestOptions3 pendingState;
    public RequestOptions3 lastReloadState;

    /**
     * Ignores a null or invalid session. Otherwise it clears every counter and flag, clamps the
     * start position to zero or more and sets lastReloadTime to -1 so there is no cooldown.
     */
    public final synchronized void start(Session newSession, long playbackPositionMs) {
        if (newSession == null || !newSession.isValid()) {
            return;
        }
        session = newSession;
        reloadStartTime = Math.max(0L, playbackPositionMs);
        lastReloadTime = -1L;
        reloadCount = 0;
        sessionCount = 0;
        reloadAttempts = 0;
        safetyReloads = 0;
        reloadPending = false;
        safetyReload = false;
        applyDeferred = false;
        lastReloadState = null;
        pendingState = MediaUtils.defaults();
    }

    public final ReloadDecision evaluateReload(
            Session playbackSession,
            Session activeSession,
            RequestOptions3 requestedState,
            long nowMs,
            ReloadReason reason
    ) {
        // The requested options win over pendingState, and defaults stand in only when both are
        // null, to build the tuning result.
        final RequestOptions3 currentState = requestedState == null ? pendingState : requestedState;
        final RequestOptions3 rule = currentState == null ? MediaUtils.defaults() : currentState;
        final TuningResult tuningResult = new TuningResult(
                true,
                rule,
                TuningReason.REALTIME_BASELINE,
                rule.minBuffer,
                false,
                -1L,
                0L
        );
        if (!isCurrent(playbackSession) || !playbackSession.equals(activeSession)) {
            return ReloadDecision.of(
                    currentState,
                    currentState,
                    tuningResult,
                    ReloadReason.STALE_SESSION,
                    0L,
                    false
            );
        }
        // Counted only after the session check passes, so stale sessions do not add to
        // sessionCount.
        sessionCount++;
        if (reloadPending) {
            return ReloadDecision.of(
                    currentState,
                    currentState,
                    tuningResult,
                    ReloadReason.APPLY_IN_PROGRESS,
                    0L,
                    false
            );
        }
        // Attempts are counted by beginReload and cleared only by start, so after three this
        // branch keeps returning until the next start.
        if (reloadAttempts >= 3) {
            return ReloadDecision.of(
                    currentState,
                    currentState,
                    tuningResult,
                    ReloadReason.RELOAD_LIMIT,
                    remainingCooldown(nowMs),
                    false
            );
        }
        // With lastReloadTime 10000 and nowMs 25000, 15000 ms of the 30000 ms cooldown remain.
        final long cooldownRemaining = remainingCooldown(Math.max(0L, nowMs));
        if (cooldownRemaining > 0L) {
            return ReloadDecision.of(
                    currentState,
                    currentState,
                    tuningResult,
                    ReloadReason.RELOAD_COOLDOWN,
                    cooldownRemaining,
                    false
            );
        }
        pendingState = currentState;
        return new ReloadDecision(
                ReloadAction.RELOAD,
                currentState,
                currentState,
                tuningResult,
                reason,
                0L,
                false
        );
    }

    public final synchronized void applyReload(
            Session appliedSession,
            ReloadDecision reloadDecision,
            boolean reloadSuccessful,
            long applyPositionMs
    ) {
        // Applies only when the session is current and beginReload left a reload pending, so a
        // second apply for the same reload does nothing.
        if (!isCurrent(appliedSession) || reloadDecision == null || !reloadPending) {
            return;
        }
        reloadPending = false;
        lastReloadTime = Math.max(0L, applyPositionMs);
        safetyReload = reloadDecision.reason == ReloadReason.SAFETY_RELOAD;
        // A failed reload sets applyDeferred and falls back to the decision's fallbackOptions;
        // only success counts in safetyReloads and keeps the applied options.
        applyDeferred = !reloadSuccessful;
        lastReloadState = reloadDecision.options;
        if (reloadSuccessful) {
            safetyReloads++;
            pendingState = lastReloadState;
        } else {
            pendingState = reloadDecision.fallbackOptions;
        }
    }

    public final boolean beginReload(Session activeSession, ReloadDecision reloadDecision) {
        synchronized (this) {
            // Refuses non-RELOAD decisions, and refuses a second begin while one is pending, so at
            // most one reload is in flight.
            if (!isCurrent(activeSession) || reloadDecision.action != ReloadAction.RELOAD || reloadPending) {
                return false;
            }
            reloadPending = true;
            reloadAttempts++;
            pendingState = reloadDecision.options;
            return true;
        }
    }

    public final synchronized void reset(Session activeSession) {
        if (!isCurrent(activeSession)) {
            return;
        }
        // Unlike start, this keeps sessionCount, reloadAttempts and safetyReloads. It moves to a
        // fresh Session.create(), so calls with the old session are ignored afterwards.
        session = Session.create();
        lastReloadTime = -1L;
        reloadStartTime = 0L;
        reloadCount = 0;
        reloadPending = false;
        safetyReload = false;
        applyDeferred = false;
        lastReloadState = null;
        pendingState = MediaUtils.defaults();
    }

    public final synchronized ReloadSnapshot snapshot() {
        return new ReloadSnapshot(
                session,
                pendingState,
                sessionCount,
                reloadAttempts,
                safetyReloads,
                reloadCount,
                lastReloadTime,
                reloadPending
        );
    }

    /**
     * True if any of the four buffer sizes is lower in the target, even if others rise; neither
     * argument may be null.
     */
    public static boolean isDowngrade(RequestOptions3 currentState, RequestOptions3 targetState) {
        return targetState.minBuffer < currentState.minBuffer
                || targetState.maxBuffer < currentState.maxBuffer
                || targetState.playbackBuffer < currentState.playbackBuffer
                || targetState.rebufferBuffer < currentState.rebufferBuffer;
    }

    public final long remainingCooldown(long nowMs) {
        // -1 means no reload has been applied, so there is no cooldown; a nowMs before
        // lastReloadTime counts as zero elapsed and leaves the full 30000 ms.
        if (lastReloadTime < 0L) {
            return 0L;
        }
        return Math.max(0L, 30000L - Math.max(0L, nowMs - lastReloadTime));
    }

    public final boolean isCurrent(Session candidate) {
        return candidate != null
                && candidate.isValid()
                && candidate.equals(session);
    }
}
