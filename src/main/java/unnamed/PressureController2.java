/*
 * Decides, one sample at a time, what cache size the bound session should target, and tracks
 * whether each requested change was applied. bind starts a session, and setBaseline must supply a
 * starting size before decide will move the target. decide updates the demand, stability and
 * pressure trackers from a BufferPolicy and MediaRequestConfig and returns either a hold or an
 * APPLY result built by applyTarget. applyResult commits a size only when its result still equals
 * lastDecision and the state is APPLYING. The public textView field records the phase between
 * calls, and the synchronized methods share one lock with snapshot.
 */
package unnamed;

public final class PressureController2 {
    public ClientIdentity session;
    public SessionState5 textView;
    public boolean baselineReady;
    /**
     * Sizes here use -1 for unset: baselineBytes is the size from setBaseline, targetBytes the
     * committed target and contextBytes the last reported or applied size; the two differ while a
     * restore is pending.
     */
    public long baselineBytes;
    public long targetBytes;
    public long contextBytes;
    public long lastMinCache;
    /**
     * Holds the maxCacheBytes of the last accepted sample, which trackStability uses as a clock to
     * skip samples that are not newer.
     */
    public long lastSampleTime;
    public PressureLevel lastPressure;
    public PressureLevel3 pressureLevel;
    /**
     * Moderate-pressure cap, computed once per pressure episode and forced to 24 MiB by a critical
     * escalation; -1 when unset.
     */
    public long pressureCeiling;
    public long pressureSince;
    public long stableSince;
    public int stableCount;
    public long lastDemand;
    public long demandSince;
    public int demandCount;
    public long lastDemandTime;
    public long lastIncreaseTime;
    public long lastDecreaseTime;
    public boolean resourceLimited;
    public int decisionCount;
    public int reservedCount;
    public boolean lastApplySucceeded;
    public DecisionResult lastDecision;

    /**
     * Returns how far long1 is past long2, never negative, and 0 when either is unset:
     * elapsed(40_000, 10_000) is 30_000, but elapsed(40_000, -1) is 0, so a timestamp that was
     * never set never satisfies a minimum wait.
     */
    public static long elapsed(long long1, long long2) {
        return (long1 >= 0 && long2 >= 0) ? Math.max(0, long1 - long2) : 0;
    }

    /**
     * Collapses a reason into the state shown while holding: pressure, resource and recovery
     * reasons give RECOVERY_WAIT, the two demand waits give DEMAND_WAIT, and every other reason
     * gives ACTIVE.
     */
    public static SessionState5 stateFor(DecisionReason2 reason) {
        return switch (reason) {
            case CRITICAL_PRESSURE, MODERATE_PRESSURE, CAPACITY_REDUCTION, RESOURCE_HARD_PRESSURE,
                 RESOURCE_LIMIT, RESOURCE_EXPANSION_HOLD, RESOURCE_RECOVERY_STEP,
                 RESOURCE_CONTEXT_HOLD, RECOVERY_WAIT, RECOVERY_STEP -> SessionState5.RECOVERY_WAIT;
            case DEMAND_DECREASE_WAIT, DEMAND_INCREASE_WAIT -> SessionState5.DEMAND_WAIT;
            default -> SessionState5.ACTIVE;
        };
    }

    /**
     * Clears only the pressure, stability and demand trackers; session, sizes and counters
     * survive, so setBaseline can restart tracking without losing the session.
     */
    public void reset() {
        this.lastMinCache = -1;
        this.lastSampleTime = -1;
        this.lastPressure = PressureLevel.UNKNOWN;
        this.pressureLevel = PressureLevel3.NONE;
        this.pressureCeiling = -1;
        this.pressureSince = -1;
        this.stableSince = -1;
        this.stableCount = 0;
        this.lastDemand = -1;
        this.demandSince = -1;
        this.demandCount = 0;
        this.lastDemandTime = -1;
        this.lastIncreaseTime = -1;
        this.lastDecreaseTime = -1;
        this.resourceLimited = false;
    }

    public void bind(ClientIdentity clientIdentity) {
        // A null identity is replaced by a default one, so matches always has a session to compare
        // against.
        this.session = (clientIdentity == null) ? ClientIdentity.createDefault() : clientIdentity;
        this.textView = SessionState5.IDLE;
        this.baselineReady = false;
        this.baselineBytes = -1;
        this.targetBytes = -1;
        this.contextBytes = -1;
        this.decisionCount = 0;
        this.reservedCount = 0;
        this.lastApplySucceeded = false;
        this.reset();
        this.lastDecision = DecisionResult.hold(DecisionSource.BASELINE, DecisionReason2.WAITING_FOR_BASELINE, -1, -1, -1, 0, 0);
    }

    /**
     * Ignored for any identity but the bound session. With no baseline yet, or when boolean1 is
     * false, the rounded size becomes baseline, target and context at once and tracking restarts.
     * With a baseline and boolean1 true only the context changes, and a context that differs from
     * the kept target leaves CONTEXT_RESTORE_PENDING for decide to resolve.
     */
    public synchronized void setBaseline(ClientIdentity clientIdentity, long long1, boolean boolean1) {
        if (!this.matches(clientIdentity)) {
            return;
        }
        long long2 = PlaybackSupport.roundToCacheStep(long1);
        if (!this.baselineReady || !boolean1) {
            this.baselineBytes = long2;
            this.targetBytes = long2;
            this.reset();
        }
        this.baselineReady = true;
        this.contextBytes = long2;
        if (this.targetBytes < 0) {
            this.targetBytes = long2;
        }
        this.textView = (this.targetBytes == long2) ? SessionState5.ACTIVE : SessionState5.CONTEXT_RESTORE_PENDING;
        this.lastApplySucceeded = true;
    }

    /**
     * Drops the baseline, so later decide calls wait for a new one unless the policy is not live.
     */
    public synchronized void suppress(ClientIdentity clientIdentity) {
        if (!matches(clientIdentity)) return;
        this.baselineReady = false;
        this.baselineBytes = -1;
        this.targetBytes = -1;
        this.contextBytes = -1;
        this.reset();
        this.textView = SessionState5.SUPPRESSED;
    }

    public synchronized void applyResult(ClientIdentity clientIdentity, DecisionResult decisionResult, boolean boolean1, boolean boolean2, long now) {
        // Stale, repeated or foreign reports change nothing.
        if (!this.matches(clientIdentity) || decisionResult == null || !decisionResult.equals(this.lastDecision) || this.textView != SessionState5.APPLYING) return;
        now = Math.max(0, now);
        this.lastApplySucceeded = boolean1;
        // On failure the target stays where it was.
        if (!boolean1) {
            this.textView = SessionState5.FAILED;
            return;
        }
        long long1 = this.targetBytes;
        // The size comes from the result, and the direction of the change stamps the increase or
        // decrease time that later recovery and demand steps must wait out.
        this.targetBytes = decisionResult.endTimeUs;
        this.contextBytes = this.targetBytes;
        if (this.targetBytes > long1) {
            this.lastIncreaseTime = now;
        } else if (this.targetBytes < long1) {
            this.lastDecreaseTime = now;
        }
        this.textView = boolean2 ? SessionState5.STAGED : SessionState5.APPLIED;
    }

    public synchronized DecisionResult decide(ClientIdentity clientIdentity, ClientIdentity clientIdentity1, BufferPolicy bufferPolicy, MediaRequestConfig mediaRequestConfig, DecisionSource decisionSource, long long1) {
        // A null source counts as RUNTIME, which also lets trackDemandRuntime count the sample.
        if (decisionSource == null) decisionSource = DecisionSource.RUNTIME;
        DecisionSource source = decisionSource;
        long long2 = Math.max(0, long1);
        // Both identities must equal the bound active session; otherwise the call returns a
        // STALE_SESSION hold without touching any tracker or state.
        if (!matches(clientIdentity) || !clientIdentity.equals(clientIdentity1)) {
            lastDecision = DecisionResult.hold(source, DecisionReason2.STALE_SESSION, contextBytes, targetBytes, -1, stableCount, cooldownRemaining(long2));
            return lastDecision;
        }
        // While an apply is in flight only a hold is returned, so no second change is issued
        // before applyResult.
        if (textView == SessionState5.APPLYING) {
            lastDecision = DecisionResult.hold(source, DecisionReason2.APPLY_PENDING, contextBytes, targetBytes, -1, stableCount, cooldownRemaining(long2));
            return lastDecision;
        }
        // A policy that is not live turns sizing off: CONFIG_PRIORITY reports SUPPRESSED, any
        // other reason INACTIVE.
        if (!bufferPolicy.live) {
            MpvAutoReason minMemory = bufferPolicy.minMemory;
            MpvAutoReason marker = MpvAutoReason.CONFIG_PRIORITY;
            textView = (minMemory == marker) ? SessionState5.SUPPRESSED : SessionState5.INACTIVE;
            long cooldown = cooldownRemaining(long2);
            lastDecision = DecisionResult.hold(source, minMemory == marker ? DecisionReason2.CONFIG_PRIORITY : DecisionReason2.NOT_AUTOMATIC_MPV, contextBytes, targetBytes, bufferPolicy.minAheadBehindUs, stableCount, cooldown);
            return lastDecision;
        }
        if (!baselineReady) {
            textView = SessionState5.WAITING_FOR_BASELINE;
            long cooldown = cooldownRemaining(long2);
            lastDecision = DecisionResult.hold(source, DecisionReason2.WAITING_FOR_BASELINE, contextBytes, targetBytes, bufferPolicy.minAheadBehindUs, stableCount, cooldown);
            return lastDecision;
        }
        if (decisionCount < Integer.MAX_VALUE) decisionCount++;
        trackDemandRuntime(bufferPolicy, source, long2);
        // oldMin must be read before trackStability overwrites lastMinCache, because the capacity
        // branch compares the new minAheadBehindUs with the previous sample's value.
        long oldMin = lastMinCache;
        trackStability(bufferPolicy);
        // For BASELINE and REBUILD, a target that already equals the context is adopted as a hold
        // instead of producing an APPLY.
        boolean applyImmediately = source == DecisionSource.BASELINE || source == DecisionSource.REBUILD;
        // clamp is the upper bound for every target below: the smaller of minAheadBehindUs and
        // ttlMillis, or a fixed cap while the request config is inactive.
        long streamMax = mediaRequestConfig.isActive() ? mediaRequestConfig.ttlMillis : 201326592L;
        long clamp = Math.min(bufferPolicy.minAheadBehindUs, streamMax);
        if (bufferPolicy.isOffline) {
            escalate(PressureLevel3.CRITICAL, bufferPolicy.maxCacheBytes, long2);
            return applyTarget(source, DecisionReason2.CRITICAL_PRESSURE, 25165824L, clamp, applyImmediately, long2);
        }
        // Shrinking capacity wins over all later checks. If the stream cap is the binding limit
        // only resourceLimited is set and no cooldown starts; otherwise pressure rises to at least
        // CAPACITY, the cooldown restarts when minAheadBehindUs fell below the previous sample,
        // and the stable run restarts.
        if (clamp < targetBytes) {
            boolean isStreamLimited = streamMax < bufferPolicy.minAheadBehindUs;
            if (isStreamLimited) {
                resourceLimited = true;
            } else {
                if (pressureLevel.level < 1) pressureLevel = PressureLevel3.CAPACITY;
                if (oldMin < 0 || bufferPolicy.minAheadBehindUs < oldMin) {
                    pressureSince = Math.max(pressureSince, long2);
                } else if (pressureSince < 0) {
                    pressureSince = long2;
                }
                stableSince = -1;
                stableCount = 0;
            }
            return applyTarget(source, isStreamLimited ? (mediaRequestConfig.status == ResourceSeverity.HARD ? DecisionReason2.RESOURCE_HARD_PRESSURE : DecisionReason2.RESOURCE_LIMIT) : DecisionReason2.CAPACITY_REDUCTION, clamp, clamp, applyImmediately, long2);
        }

        // Moderate pressure caps the target one cache step below where it stood when pressure
        // began; after a CRITICAL escalation the cap stays 24 MiB because pressureCeiling is
        // already set.
        if (bufferPolicy.loadAtStart && bufferPolicy.connection == PressureLevel.MODERATE) {
            if (pressureCeiling < 0) {
                long startTarget = PlaybackSupport.roundToCacheStep(targetBytes);
                // step just below the rounded target, 24 MiB when the first step already reaches it
                long previousStep = 25165824L;
                // Keeps the last of the first six steps seen before reaching one at or above the
                // rounded target.
                for (int index = 0; index < 6; index++) {
                    long step = PlaybackSupport.cacheSizeSteps[index];
                    if (step >= startTarget) {
                        break;
                    }
                    previousStep = step;
                }
                pressureCeiling = previousStep;
            }
            escalate(PressureLevel3.MODERATE, bufferPolicy.maxCacheBytes, long2);
            return applyTarget(source, DecisionReason2.MODERATE_PRESSURE, Math.min(bufferPolicy.minAheadBehindUs, pressureCeiling), clamp, applyImmediately, long2);
        }

        // Demand is the target limit when used, else the baseline, never above clamp.
        long demandTarget = bufferPolicy.useTargetLimit ? Math.min(bufferPolicy.targetLimitUs, clamp) : Math.min(baselineBytes, clamp);
        // The target may only regrow once conditions are NORMAL and persistent, two stable samples
        // span 30,000 time units, the cooldown is over and 15,000 units passed since the last
        // increase. For example, CAPACITY pressure since 100,000 leaves 10,000 of cooldown at
        // 120,000, so the call returns RECOVERY_WAIT.
        if (pressureLevel != PressureLevel3.NONE) {
            // Growth is held while the request config is active without metered use, and the hold
            // carries minBytes where other holds carry the remaining cooldown.
            if (targetBytes < demandTarget && mediaRequestConfig.isActive() && !mediaRequestConfig.allowMetered) {
                textView = SessionState5.RECOVERY_WAIT;
                return lastDecision = DecisionResult.hold(source, DecisionReason2.RESOURCE_EXPANSION_HOLD, contextBytes, targetBytes, clamp, stableCount, mediaRequestConfig.minBytes);
            }

            boolean idleStable = bufferPolicy.loadAtStart && bufferPolicy.connection == PressureLevel.NORMAL && bufferPolicy.isPersistent;
            if (!idleStable) {
                textView = SessionState5.RECOVERY_WAIT;
                return lastDecision = DecisionResult.hold(source, DecisionReason2.RECOVERY_WAIT, contextBytes, targetBytes, clamp, stableCount, cooldownRemaining(long2));
            }

            boolean scoreStable = stableCount >= 2 && elapsed(long2, stableSince) >= 30_000;
            boolean coolReady = cooldownRemaining(long2) == 0;
            boolean increaseQuiet = lastIncreaseTime < 0 || elapsed(long2, lastIncreaseTime) >= 15_000;
            if (targetBytes < demandTarget) {
                if (!scoreStable || !coolReady || !increaseQuiet) {
                    textView = SessionState5.RECOVERY_WAIT;
                    return lastDecision = DecisionResult.hold(source, DecisionReason2.RECOVERY_WAIT, contextBytes, targetBytes, clamp, stableCount, cooldownRemaining(long2));
                }
                long target = PlaybackSupport.pickCacheSize(targetBytes, demandTarget);
                return applyTarget(source, DecisionReason2.RECOVERY_STEP, target, clamp, applyImmediately, long2);
            }
            if (!scoreStable || !coolReady) {
                textView = SessionState5.RECOVERY_WAIT;
                return lastDecision = DecisionResult.hold(source, DecisionReason2.RECOVERY_WAIT, contextBytes, targetBytes, clamp, stableCount, cooldownRemaining(long2));
            }
            // At or above demand with pressure settled, the episode ends, all pressure state is
            // cleared, and the call falls through to the resource and demand checks.
            pressureLevel = PressureLevel3.NONE;
            pressureCeiling = -1;
            pressureSince = -1;
            stableSince = -1;
            stableCount = 0;
        }

        // While resourceLimited is set, the target regrows only when metered use is allowed, one
        // pickCacheSize step per call; the flag clears once demand is reached.
        if (resourceLimited) {
            demandTarget = bufferPolicy.useTargetLimit ? Math.min(bufferPolicy.targetLimitUs, clamp) : Math.min(baselineBytes, clamp);
            if (targetBytes < demandTarget) {
                if (!mediaRequestConfig.allowMetered) {
                    textView = SessionState5.RECOVERY_WAIT;
                    return lastDecision = DecisionResult.hold(source, DecisionReason2.RESOURCE_EXPANSION_HOLD, contextBytes, targetBytes, clamp, stableCount, mediaRequestConfig.minBytes);
                }
                return applyTarget(source, DecisionReason2.RESOURCE_RECOVERY_STEP, PlaybackSupport.pickCacheSize(targetBytes, demandTarget), clamp, false, long2);
            }
            resourceLimited = false;
        }

        // A smaller known context under an active non-metered request becomes the target, without
        // an APPLY when rounding leaves it unchanged, and marks the session resource-limited; any
        // other mismatch re-applies the kept target.
        if (contextBytes != targetBytes) {
            if (mediaRequestConfig.isActive() && !mediaRequestConfig.allowMetered && contextBytes >= 0 && contextBytes < targetBytes) {
                resourceLimited = true;
                return applyTarget(source, DecisionReason2.RESOURCE_CONTEXT_HOLD, contextBytes, clamp, true, long2);
            }
            return applyTarget(source, DecisionReason2.CONTEXT_RESTORE, targetBytes, clamp, false, long2);
        }

        // Without a target limit there is no demand to follow, so the target holds.
        if (!bufferPolicy.useTargetLimit) {
            textView = SessionState5.ACTIVE;
            return lastDecision = DecisionResult.hold(source, DecisionReason2.UNKNOWN_MEDIA_HOLD, contextBytes, targetBytes, clamp, stableCount, cooldownRemaining(long2));
        }

        // Demand is recomputed here without the baseline, and effectiveTarget also respects the
        // stream cap.
        demandTarget = Math.min(bufferPolicy.targetLimitUs, bufferPolicy.minAheadBehindUs);
        long effectiveTarget = Math.min(demandTarget, streamMax);
        if (demandTarget > targetBytes && effectiveTarget <= targetBytes && mediaRequestConfig.isActive() && !mediaRequestConfig.allowMetered) {
            textView = SessionState5.DEMAND_WAIT;
            return lastDecision = DecisionResult.hold(source, DecisionReason2.RESOURCE_EXPANSION_HOLD, contextBytes, targetBytes, clamp, stableCount, mediaRequestConfig.minBytes);
        }
        // Shrinking needs the same demand in at least two samples spanning 10,000 units and 10,000
        // units since the last decrease; the new size is one cache step below the rounded target
        // but never below effectiveTarget.
        if (effectiveTarget < targetBytes) {
            boolean waitDemandDecrease = demandCount < 2 || elapsed(long2, demandSince) < 10_000;
            boolean decreaseQuiet = lastDecreaseTime < 0 || elapsed(long2, lastDecreaseTime) >= 10_000;
            if (waitDemandDecrease || !decreaseQuiet) {
                textView = SessionState5.DEMAND_WAIT;
                return lastDecision = DecisionResult.hold(source, DecisionReason2.DEMAND_DECREASE_WAIT, contextBytes, targetBytes, clamp, stableCount, cooldownRemaining(long2));
            }
            long floor = PlaybackSupport.roundToCacheStep(targetBytes);
            // step just below the rounded target, 24 MiB when the first step already reaches it
            long previousStep = 25165824L;
            for (int index = 0; index < 6; index++) {
                long step = PlaybackSupport.cacheSizeSteps[index];
                if (step >= floor) {
                    break;
                }
                previousStep = step;
            }
            return applyTarget(source, DecisionReason2.DEMAND_DECREASE_STEP, Math.max(effectiveTarget, previousStep), clamp, false, long2);
        }
        if (effectiveTarget > targetBytes) {
            if (mediaRequestConfig.isActive() && !mediaRequestConfig.allowMetered) {
                textView = SessionState5.DEMAND_WAIT;
                return lastDecision = DecisionResult.hold(source, DecisionReason2.RESOURCE_EXPANSION_HOLD, contextBytes, targetBytes, clamp, stableCount, mediaRequestConfig.minBytes);
            }
            // Growing is stricter than shrinking: four samples over 20,000 units, 15,000 since the
            // last increase, and NORMAL persistent conditions.
            boolean waitDemandIncrease = demandCount < 4 || elapsed(long2, demandSince) < 20_000;
            boolean increaseQuiet = lastIncreaseTime < 0 || elapsed(long2, lastIncreaseTime) >= 15_000;
            boolean conditionsStable = bufferPolicy.loadAtStart && bufferPolicy.connection == PressureLevel.NORMAL && bufferPolicy.isPersistent;
            if (!conditionsStable || waitDemandIncrease || !increaseQuiet) {
                textView = SessionState5.DEMAND_WAIT;
                return lastDecision = DecisionResult.hold(source, DecisionReason2.DEMAND_INCREASE_WAIT, contextBytes, targetBytes, clamp, stableCount, cooldownRemaining(long2));
            }
            return applyTarget(source, DecisionReason2.DEMAND_INCREASE_STEP, PlaybackSupport.pickCacheSize(targetBytes, effectiveTarget), clamp, false, long2);
        }

        textView = SessionState5.ACTIVE;
        lastDecision = DecisionResult.hold(source, DecisionReason2.TARGET_STABLE, contextBytes, targetBytes, clamp, stableCount, cooldownRemaining(long2));
        return lastDecision;
    }

    /**
     * Every synchronized entry point except snapshot checks this first.
     */
    public boolean matches(ClientIdentity clientIdentity) {
        return clientIdentity != null && clientIdentity.isActive() && clientIdentity.equals(this.session);
    }

    /**
     * Remaining wait before pressure may ease: 60,000 units for CRITICAL, 30,000 otherwise,
     * counted from pressureSince. CRITICAL since 10,000 checked at 40,000 leaves 30,000; no
     * pressure or no start time gives 0.
     */
    public long cooldownRemaining(long long1) {
        if (pressureLevel == PressureLevel3.NONE || pressureSince < 0) return 0;
        long long2 = (pressureLevel == PressureLevel3.CRITICAL) ? 60_000 : 30_000;
        return Math.max(0, long2 - elapsed(long1, pressureSince));
    }

    /**
     * Counts consecutive RUNTIME samples with the same targetLimitUs: a new value restarts the
     * count at 1 from now, and a repeat counts only if time moved forward. Limit L seen at 0,
     * 5,000 and 10,000 gives count 3 with demandSince 0, and a second call at 10,000 leaves it at
     * 3.
     */
    public void trackDemandRuntime(BufferPolicy bufferPolicy, DecisionSource decisionSource, long long1) {
        if (decisionSource != DecisionSource.RUNTIME) return;
        if (!bufferPolicy.useTargetLimit) {
            lastDemand = -1;
            demandSince = -1;
            demandCount = 0;
            lastDemandTime = long1;
            return;
        }
        long long2 = bufferPolicy.targetLimitUs;
        if (long2 != lastDemand) {
            lastDemand = long2;
            demandSince = long1;
            demandCount = 1;
        } else if (long1 > lastDemandTime && demandCount < Integer.MAX_VALUE) {
            demandCount++;
        }
        lastDemandTime = long1;
    }

    /**
     * A negative or not newer maxCacheBytes only refreshes lastMinCache. During pressure each
     * NORMAL persistent sample extends the stable run, starting it at that sample's value; a
     * sample that is not NORMAL, including one without loadAtStart, ends it, while NORMAL but not
     * persistent leaves it unchanged.
     */
    public void trackStability(BufferPolicy bufferPolicy) {
        long long1 = bufferPolicy.maxCacheBytes;
        long long2 = bufferPolicy.minAheadBehindUs;
        if (long1 < 0 || long1 <= lastSampleTime) {
            lastMinCache = long2;
            return;
        }
        lastSampleTime = long1;
        lastPressure = bufferPolicy.loadAtStart ? bufferPolicy.connection : PressureLevel.UNKNOWN;
        if (lastPressure == PressureLevel.NORMAL && bufferPolicy.isPersistent && pressureLevel != PressureLevel3.NONE) {
            if (stableSince < 0) stableSince = long1;
            if (stableCount < Integer.MAX_VALUE) stableCount++;
        } else if (lastPressure != PressureLevel.NORMAL) {
            stableSince = -1;
            stableCount = 0;
        }
        lastMinCache = long2;
    }

    /**
     * Pressure only rises here. The start moves forward to maxCacheBytes, or to simulatedTime when
     * that is negative, which restarts the cooldown, and the stable run ends.
     */
    public void escalate(PressureLevel3 level3, long long1, long simulatedTime) {
        pressureLevel = pressureLevel == null ? PressureLevel3.NONE : pressureLevel;
        pressureLevel = (pressureLevel.level < level3.level) ? level3 : pressureLevel;
        long long2 = (long1 >= 0) ? long1 : simulatedTime;
        pressureSince = Math.max(pressureSince, long2);
        stableSince = -1;
        stableCount = 0;
        if (level3 == PressureLevel3.CRITICAL) pressureCeiling = 25165824L;
    }

    /**
     * Rounds the smaller of the wanted size and clamp to a cache step. An unchanged size gives a
     * hold; a size equal to the context with boolean1 set becomes the target without an APPLY;
     * anything else returns an APPLY and leaves targetBytes for applyResult to commit.
     */
    public DecisionResult applyTarget(DecisionSource decisionSource, DecisionReason2 decisionReason2, long long1, long long2, boolean boolean1, long simulatedTime) {
        long long4 = PlaybackSupport.roundToCacheStep(Math.min(long1, long2));

        if (long4 == targetBytes && long4 == contextBytes) {
            textView = stateFor(decisionReason2);
            return lastDecision = DecisionResult.hold(decisionSource, decisionReason2, contextBytes, targetBytes, long2, stableCount, cooldownRemaining(simulatedTime));
        }
        if (boolean1 && long4 == contextBytes) {
            targetBytes = long4;
            textView = stateFor(decisionReason2);
            return lastDecision = DecisionResult.hold(decisionSource, decisionReason2, contextBytes, targetBytes, long2, stableCount, cooldownRemaining(simulatedTime));
        }

        textView = SessionState5.APPLY_READY;
        lastDecision = new DecisionResult(ActionType.APPLY, decisionSource, decisionReason2, contextBytes, targetBytes, long4, long2, stableCount, cooldownRemaining(simulatedTime));
        return lastDecision;
    }

    /**
     * Taken under the same lock as decide and applyResult, so a snapshot never mixes values from
     * before and after one of those calls.
     */
    public synchronized ControllerSnapshot snapshot() {
        return new ControllerSnapshot(session, textView, baselineReady, baselineBytes, targetBytes, contextBytes, lastMinCache, pressureLevel, lastPressure, pressureSince, stableSince, stableCount, lastDemand, demandSince, demandCount, lastIncreaseTime, lastDecreaseTime, resourceLimited, decisionCount, reservedCount, lastApplySucceeded, lastDecision);
    }
}
