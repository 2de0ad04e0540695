/*
 * Tracks one session's load budgets and restriction level as evaluate is fed network observations,
 * moving them between full, tightened and recovering settings, and records each outcome as a
 * MediaRequestConfig. reset and resetIfNetworkChanged both go through resetState to restore start
 * values. evaluate first holds stale sessions, old revisions and out-of-order samples without
 * touching any field, then picks one branch from the observation's isRoaming flag and severity.
 * reset, resetIfNetworkChanged, evaluate and snapshot are synchronized on the tracker, so those
 * calls run one at a time on one instance.
 */
package unnamed;

public final class ConnectionStateTracker {
    public Session network;
    public TrackerState state;
    public ConstraintLevel backoffPolicy;
    /**
     * Both budgets start at the full values 0x0C000000 and 0x04000000, which recovery steps back
     * toward; the HARD branch cuts them to 0x1800000 and 0.
     */
    public long primaryBudget, secondaryBudget;
    public boolean budgetInitialized, meteredAllowed, roamingAllowed;
    /**
     * -1 means no value yet; evaluate only moves both forward, so an observation older than
     * lastRevision is held as stale.
     */
    public long lastRevision, lastSampleTime;
    /**
     * networkType stores the last observation's ResourceSeverity and networkCost its NetworkType;
     * evaluate compares each new observation against both to detect a change.
     */
    public ResourceSeverity networkType;
    public NetworkType networkCost;
    /**
     * -1 means unset for all three; throttleStartTime anchors the backoff window, while the
     * traffic times and trafficCount gate recovery steps.
     */
    public long throttleStartTime, firstTrafficTime, lastTrafficTime;
    public int trafficCount;
    public long lastRecoveryTime;
    /**
     * Both counters saturate at Integer.MAX_VALUE instead of wrapping.
     */
    public int updateCount, reschedulePenalty;
    public MediaRequestConfig lastDecision;

    /**
     * A negative time on either side means unset and yields 0, as does u later than t. Example:
     * t=50000, u=20000 gives 30000; t=-1 gives 0.
     */
    public static long elapsedSince(long t, long u) { return (t < 0L || u < 0L) ? 0L : Math.max(0L, t - u); }

    /**
     * Remaining backoff is 60000 for HARD or 30000 for CONSTRAINED, minus the time since
     * throttleStartTime, floored at 0; NONE or an unset start gives 0. Example: CONSTRAINED, start
     * 10000, t 25000 gives 30000 - 15000 = 15000.
     */
    public final long getBackoffDelay(long t) {
        if (backoffPolicy == ConstraintLevel.NONE || throttleStartTime < 0L) return 0L;
        long base = backoffPolicy == ConstraintLevel.HARD
                ? 60000L
                : 30000L;
        return Math.max(0L, base - elapsedSince(t, throttleStartTime));
    }

    /**
     * evaluate passes the copies it saved before mutating, so true means the call changed a
     * budget, a permission flag or the backoff level; state and the time fields are not compared.
     */
    public final boolean hasPolicyChanged(long primaryBudget, long secondaryBudget, boolean meteredAllowed, boolean roamingAllowed, ConstraintLevel backoffPolicy) {
        return primaryBudget != this.primaryBudget
                || secondaryBudget != this.secondaryBudget
                || meteredAllowed != this.meteredAllowed
                || roamingAllowed != this.roamingAllowed
                || backoffPolicy != this.backoffPolicy;
    }

    /**
     * Reads the current fields without changing any, with the backoff delay computed for t; the
     * early HOLD returns in evaluate use this directly, so they leave lastDecision and
     * reschedulePenalty untouched.
     */
    public final MediaRequestConfig createResult(Source source, LoadState decision, Policy reason, boolean policyChanged, boolean rescheduled, long t) {
        return new MediaRequestConfig(decision, source, reason, networkCost, networkType, backoffPolicy, primaryBudget, secondaryBudget, meteredAllowed, roamingAllowed, policyChanged, rescheduled, trafficCount, getBackoffDelay(t), lastRevision);
    }

    public final MediaRequestConfig applyResult(Source source, LoadState decision, Policy reason, boolean policyChanged, boolean rescheduled, long t) {
        // evaluate passes rescheduled as true only when roamingAllowed went from true to false
        // during the same call.
        if (rescheduled && reschedulePenalty < Integer.MAX_VALUE) reschedulePenalty++;
        lastDecision = createResult(source, decision, reason, policyChanged, rescheduled, t);
        return lastDecision;
    }

    /**
     * Within this class it is called only from the two synchronized reset methods. A null session
     * becomes Session.empty(), so network is not null after a reset.
     */
    public final void resetState(Session session) {
        network = session == null
                ? Session.empty()
                : session;
        state = TrackerState.IDLE;
        backoffPolicy = ConstraintLevel.NONE;
        primaryBudget = 0x0C000000L;
        secondaryBudget = 0x04000000L;
        // Left false so the next accepted evaluate picks starting budgets from the observation's
        // severity.
        budgetInitialized = false;
        meteredAllowed = true;
        roamingAllowed = true;
        // -1 lets the first observation with a non-negative elapsedMs pass the stale check and
        // count as a new revision.
        lastRevision = -1L;
        lastSampleTime = -1L;
        networkType = ResourceSeverity.INACTIVE;
        networkCost = NetworkType.NOT_AUTOMATIC_MPV;
        throttleStartTime = -1L;
        firstTrafficTime = -1L;
        lastTrafficTime = -1L;
        trafficCount = 0;
        lastRecoveryTime = -1L;
        updateCount = 0;
        reschedulePenalty = 0;
        lastDecision = MediaRequestConfig.createDefault();
    }

    public final synchronized void reset(Session session) { resetState(session); }

    public final synchronized void resetIfNetworkChanged(Session session) {
        // Resets only when the given session is valid and equals the tracked one, and then tracks
        // Session.empty() instead of the given session.
        if (session != null && session.isValid() && session.equals(network)) resetState(Session.empty());
    }

    public final synchronized MediaRequestConfig evaluate(Session requestSession, Session currentSession, PlaybackNetworkInfo networkObservation, Source setup, long defaultDemuxerCache, long demuxerThreadCache, long t) {
        boolean networkChanged, sourceChanged, isStateChange;
        boolean previousMeteredAllowed, previousRoamingAllowed;
        ConstraintLevel previousBackoffPolicy;
        long timestamp, previousPrimaryBudget, previousSecondaryBudget;
        // Negative times are treated as 0 for every result and every time stored below.
        long now = Math.max(0L, t);
        // A request from an invalid session or from one other than the tracked session is held
        // with no field changed.
        if (!(requestSession != null && requestSession.isValid() && requestSession.equals(network))) return createResult(setup, LoadState.HOLD, Policy.STALE_SESSION, false, false, now);
        // Also held when the current session no longer matches the requesting one.
        if (!requestSession.equals(currentSession)) return createResult(setup, LoadState.HOLD, Policy.STALE_SESSION, false, false, now);
        // An observation older than the last accepted revision is held; an equal one is accepted
        // but does not count as a new revision.
        if (networkObservation.elapsedMs < lastRevision) return createResult(setup, LoadState.HOLD, Policy.STALE_REVISION, false, false, now);
        isStateChange = networkObservation.elapsedMs > lastRevision;
        sourceChanged = networkObservation.severity != networkType;
        networkChanged = networkObservation.networkType != networkCost;
        sourceChanged = sourceChanged || networkChanged;
        // Within a new revision, a sample time below the largest seen is rejected, while negative
        // sample times skip the check. Example: lastSampleTime 5000 and a new sample of 4000 give
        // HOLD with OUT_OF_ORDER_SAMPLE.
        if (isStateChange && networkObservation.bytesTransferred >= 0L && lastSampleTime >= 0L && networkObservation.bytesTransferred < lastSampleTime) return createResult(setup, LoadState.HOLD, Policy.OUT_OF_ORDER_SAMPLE, false, false, now);
        // Saved before any mutation so hasPolicyChanged can tell whether this call moved a policy
        // value.
        previousPrimaryBudget = primaryBudget;
        previousSecondaryBudget = secondaryBudget;
        previousMeteredAllowed = meteredAllowed;
        previousRoamingAllowed = roamingAllowed;
        previousBackoffPolicy = backoffPolicy;
        // Runs once per reset: NORMAL or INACTIVE severity starts at the full budgets, any other
        // severity at values derived from the two cache sizes.
        if (!budgetInitialized) {
            if (networkObservation.severity == ResourceSeverity.NORMAL || networkObservation.severity == ResourceSeverity.INACTIVE) {
                primaryBudget = 0x0C000000L;
                secondaryBudget = 0x04000000L;
            } else {
                primaryBudget = PlaybackSupport.roundToCacheStep(defaultDemuxerCache);
                secondaryBudget = Prefs.secondaryBudgetFor(demuxerThreadCache);
            }
            budgetInitialized = true;
        }
        if (updateCount < Integer.MAX_VALUE) updateCount++;
        // From here networkChanged means a new revision or a changed severity or network type, and
        // it gates when throttleStartTime may move.
        networkChanged = isStateChange || sourceChanged;
        if (isStateChange) {
            lastRevision = networkObservation.elapsedMs;
            // lastSampleTime only grows; a negative sample leaves it unchanged.
            if (networkObservation.bytesTransferred >= 0L) lastSampleTime = Math.max(lastSampleTime, networkObservation.bytesTransferred);
        }
        networkType = networkObservation.severity;
        networkCost = networkObservation.networkType;
        // With isRoaming false, every restriction is lifted and the recovery counters cleared,
        // while throttleStartTime is kept; rescheduled is always false here because roamingAllowed
        // was just set true.
        if (!networkObservation.isRoaming) {
            state = (networkObservation.networkType == NetworkType.CONFIG_PRIORITY ? TrackerState.SUPPRESSED : TrackerState.INACTIVE);
            backoffPolicy = ConstraintLevel.NONE;
            primaryBudget = 0x0C000000L;
            secondaryBudget = 0x04000000L;
            meteredAllowed = true;
            roamingAllowed = true;
            firstTrafficTime = -1L;
            lastTrafficTime = -1L;
            trafficCount = 0;
            lastRecoveryTime = -1L;
            return applyResult(setup, LoadState.INACTIVE, Policy.POLICY_INACTIVE, hasPolicyChanged(previousPrimaryBudget, previousSecondaryBudget, previousMeteredAllowed, previousRoamingAllowed, previousBackoffPolicy), previousRoamingAllowed && !roamingAllowed, now);
        }
        // HARD severity gives TIGHTENED when this call moved any policy value and HELD when the
        // tracker was already fully hard.
        if (networkObservation.severity == ResourceSeverity.HARD) {
            if (networkChanged) {
                timestamp = networkObservation.bytesTransferred < 0L
                        ? now
                        : networkObservation.bytesTransferred;
                // Prefers the sample time over now when present, and max keeps the start from
                // moving backward. Example: start 8000 and sample 6000 leave 8000, while an unset
                // -1 takes the timestamp.
                throttleStartTime = Math.max(throttleStartTime, timestamp);
            }
            backoffPolicy = ConstraintLevel.HARD;
            primaryBudget = 0x1800000L;
            secondaryBudget = 0L;
            meteredAllowed = false;
            roamingAllowed = false;
            firstTrafficTime = -1L;
            lastTrafficTime = -1L;
            trafficCount = 0;
            lastRecoveryTime = -1L;
            state = TrackerState.RESTRICTED;
            isStateChange = hasPolicyChanged(previousPrimaryBudget, previousSecondaryBudget, previousMeteredAllowed, previousRoamingAllowed, previousBackoffPolicy);
            return applyResult(setup, isStateChange ? LoadState.TIGHTENED : LoadState.HELD, Policy.HARD_PRESSURE, isStateChange, previousRoamingAllowed && !roamingAllowed, now);
        }
        if (networkObservation.severity == ResourceSeverity.CONSTRAINED || networkObservation.severity == ResourceSeverity.UNKNOWN) {
            // The first constraint from an unrestricted level caps the budgets at the
            // cache-derived values and never raises them; an existing HARD level is kept.
            if (backoffPolicy == ConstraintLevel.NONE) {
                backoffPolicy = ConstraintLevel.CONSTRAINED;
                primaryBudget = Math.min(primaryBudget, PlaybackSupport.roundToCacheStep(defaultDemuxerCache));
                secondaryBudget = Math.min(secondaryBudget, Prefs.secondaryBudgetFor(demuxerThreadCache));
            }
            // Under HARD the start stays fixed, so later constrained samples do not extend the
            // 60000 window.
            if (networkChanged && backoffPolicy != ConstraintLevel.HARD) {
                timestamp = networkObservation.bytesTransferred < 0L
                        ? now
                        : networkObservation.bytesTransferred;
                throttleStartTime = Math.max(throttleStartTime, timestamp);
            }
            meteredAllowed = false;
            // Stays true only for CONSTRAINED severity, not UNKNOWN, below HARD, and with a
            // METERED, ROAMING or DATA_SAVER_WHITELISTED network type.
            roamingAllowed = backoffPolicy != ConstraintLevel.HARD && networkObservation.severity == ResourceSeverity.CONSTRAINED && (networkObservation.networkType == NetworkType.METERED
                    || networkObservation.networkType == NetworkType.ROAMING
                    || networkObservation.networkType == NetworkType.DATA_SAVER_WHITELISTED);
            firstTrafficTime = -1L;
            lastTrafficTime = -1L;
            trafficCount = 0;
            lastRecoveryTime = -1L;
            state = TrackerState.RESTRICTED;
            isStateChange = hasPolicyChanged(previousPrimaryBudget, previousSecondaryBudget, previousMeteredAllowed, previousRoamingAllowed, previousBackoffPolicy);
            return applyResult(setup, isStateChange ? LoadState.TIGHTENED : LoadState.HELD, networkObservation.severity == ResourceSeverity.UNKNOWN ? Policy.UNKNOWN_HOLD : Policy.CONSTRAINED_HOLD, isStateChange, previousRoamingAllowed && !roamingAllowed, now);
        }
        // Normal severity with every value already at full reports STABLE with no change.
        if (backoffPolicy == ConstraintLevel.NONE && primaryBudget == 0x0C000000L && secondaryBudget == 0x04000000L && meteredAllowed && roamingAllowed) {
            state = TrackerState.ACTIVE;
            return applyResult(setup, LoadState.STABLE, Policy.NORMAL_STABLE, false, false, now);
        }
        // Normal severity with budgets below full and no level set enters CONSTRAINED so the
        // recovery below can step back up; throttleStartTime is set to now only when unset.
        if (backoffPolicy == ConstraintLevel.NONE) {
            backoffPolicy = ConstraintLevel.CONSTRAINED;
            primaryBudget = Math.min(primaryBudget, PlaybackSupport.roundToCacheStep(defaultDemuxerCache));
            secondaryBudget = Math.min(secondaryBudget, Prefs.secondaryBudgetFor(demuxerThreadCache));
            meteredAllowed = false;
            roamingAllowed = false;
            if (throttleStartTime < 0L) throttleStartTime = now;
        }
        // Each new revision whose sample is newer than the last one counts as traffic, and
        // firstTrafficTime marks the first such sample.
        if (isStateChange && networkObservation.bytesTransferred >= 0L && networkObservation.bytesTransferred > lastTrafficTime) {
            lastTrafficTime = networkObservation.bytesTransferred;
            if (firstTrafficTime < 0L) firstTrafficTime = networkObservation.bytesTransferred;
            if (trafficCount < Integer.MAX_VALUE) trafficCount++;
        }
        // The three flags are reused as recovery conditions: at least two traffic samples with
        // 30000 elapsed since the first, no backoff left, and 15000 since the last step. Example:
        // first traffic at 10000, now 41000, backoff over and no earlier step gives a step.
        isStateChange = trafficCount >= 2 && elapsedSince(now, firstTrafficTime) >= 30000L;
        networkChanged = getBackoffDelay(now) == 0L;
        sourceChanged = lastRecoveryTime < 0L || elapsedSince(now, lastRecoveryTime) >= 15000L;
        if (isStateChange && networkChanged && sourceChanged) {
            // Both budgets move toward full through the helpers, and the flags come back at once.
            // The traffic counters stay as they are, so later steps are paced only by the 15000
            // gap and the backoff.
            primaryBudget = PlaybackSupport.pickCacheSize(primaryBudget, 0x0C000000L);
            secondaryBudget = Prefs.stepSecondaryBudget(secondaryBudget, 0x04000000L);
            meteredAllowed = true;
            roamingAllowed = true;
            lastRecoveryTime = now;
            // Only when both budgets reach full is the level cleared and state ACTIVE; otherwise
            // state is RECOVERING.
            if (primaryBudget >= 0x0C000000L && secondaryBudget >= 0x04000000L) {
                backoffPolicy = ConstraintLevel.NONE;
                state = TrackerState.ACTIVE;
            } else state = TrackerState.RECOVERING;
            return applyResult(setup, LoadState.RECOVERY_STEP, Policy.RECOVERY_STEP, true, false, now);
        }
        // Conditions not met: the result reports a change only if the CONSTRAINED entry above just
        // applied, and rescheduled if that entry turned roamingAllowed off.
        state = TrackerState.RECOVERY_WAIT;
        return applyResult(setup, LoadState.RECOVERY_WAIT, Policy.RECOVERY_WAIT, hasPolicyChanged(previousPrimaryBudget, previousSecondaryBudget, previousMeteredAllowed, previousRoamingAllowed, previousBackoffPolicy), previousRoamingAllowed && !roamingAllowed, now);
    }

    /**
     * Reads the fields under the lock, so the values all come from between two synchronized calls,
     * not from the middle of an evaluate.
     */
    public final synchronized TrackerSnapshot snapshot() { return new TrackerSnapshot(network, state, backoffPolicy, primaryBudget, secondaryBudget, meteredAllowed, roamingAllowed, lastRevision, lastSampleTime, networkType, networkCost, throttleStartTime, firstTrafficTime, trafficCount, lastRecoveryTime, updateCount, reschedulePenalty, lastDecision); }
}
