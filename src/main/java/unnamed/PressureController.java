/*
 * Decides from timed pressure samples whether to escalate with a reload or to step the held level
 * down. Two streaks run side by side: a pressure streak (pendingCount, firstSeenMs, lastEvalMs,
 * lastState) and a recovery streak (sampleCount, firstEvalMs, lastSampleMs). Each evaluate call
 * clears the other's streak. Samples closer than 4 s are not counted, a gap over 15 s restarts a
 * streak, and a decision needs enough samples spread over enough time. Times use -1 as unset.
 */
package unnamed;

public final class PressureController {
    public Session lastSample;
    public PressureLevel2 currentLevel;
    public MediaRequest lastDecision;
    public PressureState lastState;
    public int sampleCount;
    public int pendingCount;
    public long firstSeenMs;
    public long firstEvalMs;
    public long lastEvalMs;
    public long lastSampleMs;
    public int throttleCount;
    public int retryCount;
    public int idleCount;
    public long lastChangeMs;
    public long lastRecoveryMs;
    public boolean hasPending;

    public final synchronized void setSession(Session session) {
        this.resetForSession(session);
    }

    public final synchronized void resetIfActive(Session session) {
        if(!this.isActiveSession(session)) {
            return;
        }

        // Resets only when the given session is valid and equals the stored one; otherwise the
        // state is kept.
        this.resetForSession(Session.empty());
    }

    public final MediaRequest evaluateRecovery(SampleInput input, Settings2 settings) {
        this.resetState();
        PressureLevel2 sample = input.level;
        long now = input.timeMs;
        Severity severity = sample.severity;
        if (severity == Severity.OFF) {
            currentLevel = PressureLevel2.of(Severity.OFF);
            sampleCount = 0;
            firstEvalMs = -1L;
            lastSampleMs = -1L;
            return MediaRequest.create(sample, currentLevel, settings, DecisionReason.HEALTHY);
        }

        // A sample within 4000 ms of the last counted one is answered without being counted.
        if(this.lastSampleMs >= 0L && now - this.lastSampleMs < 4000L) {
            return MediaRequest.create(sample, currentLevel, settings, DecisionReason.SAMPLE_TOO_SOON);
        }
        // A gap over 15000 ms drops the old streak, so this sample starts a new one.
        if(this.lastSampleMs >= 0L && now - this.lastSampleMs > 15000L) {
            sampleCount = 0;
            firstEvalMs = -1L;
            lastSampleMs = -1L;
        }
        if(this.sampleCount == 0) {
            this.firstEvalMs = now;
        }
        // The counter stops at Integer.MAX_VALUE instead of wrapping.
        if(this.sampleCount < 0x7FFFFFFF) {
            ++this.sampleCount;
        }

        this.lastSampleMs = now;
        // Needs at least 4 counted samples spanning 30000 ms. Samples at 0, 5000, 10000 and 20000
        // ms only confirm, and one more at 30000 ms stages.
        if(this.sampleCount >= 4 && this.firstEvalMs >= 0L && now - this.firstEvalMs >= 30000L) {
            // step one level down from the lower of the held and the sampled severity
            Severity lower = this.currentLevel.severity.ordinal() < severity.ordinal() ? this.currentLevel.severity : severity;
            Severity staged = Severity.OFF;
            // Ordinals 0 and 1 stage OFF, ordinal 2 stages MILD, and any higher ordinal throws.
            switch(lower.ordinal()) {
                case 0:
                case 1: {
                    break;
                }
                case 2: {
                    staged = Severity.MILD;
                    break;
                }
                default: {
                    throw new RuntimeException(null, null);
                }
            }

            currentLevel = PressureLevel2.of(staged);
            sampleCount = 0;
            firstEvalMs = -1L;
            lastSampleMs = -1L;
            return new MediaRequest(DecisionAction.STAGE, sample, currentLevel, settings, DecisionReason.RECOVERY_STAGED);
        }

        return MediaRequest.create(sample, currentLevel, settings, DecisionReason.RECOVERY_CONFIRMING);
    }

    public final MediaRequest evaluatePressure(SampleInput input, Settings2 settings) {
        sampleCount = 0;
        firstEvalMs = -1L;
        lastSampleMs = -1L;
        PressureLevel2 sample = input.level;
        long now = input.timeMs;
        Severity desiredSeverity = sample.severity;
        // The held level only rises here, to the sampled level when that is higher.
        if(currentLevel.severity.ordinal() < desiredSeverity.ordinal()) {
            currentLevel = sample;
        }
        Severity allowedSeverity = settings.allowedSeverity;
        Severity target = Severity.MILD;

        // escalate one level where the settings allow it
        if(desiredSeverity != Severity.OFF || allowedSeverity.ordinal() < 1) {
            if(desiredSeverity == Severity.MILD) {
                target = Severity.AGGRESSIVE;
                if(allowedSeverity != target) {
                    target = desiredSeverity;
                }
            } else {
                target = desiredSeverity;
            }
        }

        // The target differs from the sample only for a MILD sample with AGGRESSIVE allowed, or
        // for an OFF sample with an allowed ordinal of at least 1 (target MILD). Otherwise the
        // streak is cleared and the sample becomes the held level.
        if(target == desiredSeverity) {
            this.resetState();
            this.currentLevel = sample;
            return MediaRequest.create(sample, sample, settings, DecisionReason.ALREADY_AT_TARGET);
        }

        PressureState newState = settings.pressureState;
        if(this.lastEvalMs >= 0L && now - this.lastEvalMs < 4000L) {
            return MediaRequest.create(sample, currentLevel, settings, DecisionReason.SAMPLE_TOO_SOON);
        }
        if(this.lastEvalMs >= 0L && now - this.lastEvalMs > 15000L) {
            this.resetState();
        }
        // A change in settings.pressureState restarts the streak, so samples taken under different
        // states are not counted together.
        if(this.lastState != newState) {
            this.resetState();
        }
        if(this.pendingCount == 0) {
            this.firstSeenMs = now;
        }
        if(this.pendingCount < 0x7FFFFFFF) {
            ++this.pendingCount;
        }

        this.lastState = newState;
        this.lastEvalMs = now;
        // Needs at least 3 counted samples spanning 10000 ms. The streak is not cleared here, so
        // further spaced samples keep returning RELOAD.
        if(this.pendingCount >= 3 && this.firstSeenMs >= 0L && now - this.firstSeenMs >= 10000L) {
            PressureLevel2 targetLevel = PressureLevel2.of(target);
            return new MediaRequest(DecisionAction.RELOAD, sample, targetLevel, settings, DecisionReason.PRESSURE_RELOAD);
        }

        return MediaRequest.create(sample, currentLevel, settings, DecisionReason.CONFIRMING_PRESSURE);
    }

    public final boolean isActiveSession(Session session) {
        return session != null && session.isValid() && session.equals(this.lastSample);
    }

    public final void resetForSession(Session session) {
        // A null session is stored as Session.empty(), and both streaks and all counters are
        // cleared.
        this.lastSample = session == null ? Session.empty() : session;
        this.currentLevel = PressureLevel2.of(Severity.OFF);
        this.lastDecision = null;
        this.resetLevels();
        this.throttleCount = 0;
        this.retryCount = 0;
        this.idleCount = 0;
        this.lastChangeMs = -1L;
        this.lastRecoveryMs = -1L;
        this.hasPending = false;
    }

    public final void resetLevels() {
        this.resetState();
        this.sampleCount = 0;
        this.firstEvalMs = -1L;
        this.lastSampleMs = -1L;
    }

    public final void resetState() {
        this.lastState = PressureState.UNKNOWN;
        this.pendingCount = 0;
        this.firstSeenMs = -1L;
        this.lastEvalMs = -1L;
    }

    public final synchronized PressureStatus snapshot() {
        return new PressureStatus(this.lastSample, this.currentLevel, this.lastState, this.pendingCount, this.sampleCount, this.throttleCount, this.retryCount, this.idleCount, this.firstSeenMs, this.firstEvalMs, this.lastChangeMs, this.lastRecoveryMs, this.hasPending);
    }
}
