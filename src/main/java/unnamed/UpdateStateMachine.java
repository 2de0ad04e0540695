/*
 * Tracks one session's update lifecycle: an initial apply, a downgrade reload and a rollback of
 * that downgrade. beginApply checks the session, the current request and the state, moves to
 * APPLYING and records any pending rollback. finishApply, called with the same session and
 * request, moves to a result state. recordEvent keeps a ten-second window of flagged events whose
 * counts feed createRollbackRequest, and snapshot copies the state under the object's lock.
 * Counters saturate at Integer.MAX_VALUE.
 */
package unnamed;

import java.util.ArrayDeque;

public final class UpdateStateMachine {
    public Session identity = Session.empty();
    public CachePolicy2 state = CachePolicy2.IDLE;
    public boolean applied;
    public boolean dirty;
    public String lastVersion = "";
    public long version;
    public long lastEventTime = -1;
    public int lastEventId = -1;
    public long pendingTime = -1;
    public long pendingSince = -1;
    public long oldestEventTime = -1;
    public int recentCount;
    public int recentFailures;
    public int recentWarnings;
    public int recentCritical;
    public int downgradeCount;
    public int rollbackCount;
    public int rollbackAttempts;
    public int failureCount;
    public long cooldownUntil;
    /**
     * Set by beginApply as a DOWNGRADE record on reload and replaced by a ROLLBACK record on
     * rollback; cleared by a failed reload or rollback and by reset.
     */
    public RangeCacheKey pendingRollback;
    /**
     * Flagged events at most 10 s older than the latest recordEvent time, oldest first.
     */
    public final ArrayDeque<EventRecord> events = new ArrayDeque<>();
    public HoldDecision request = HoldDecision.hold(HoldReason.WAITING_INITIAL, HoldSource.NOT_AUTOMATIC, 0);

    /**
     * Saturating add: 5 gives 6, while Integer.MAX_VALUE stays put, so counters never wrap
     * negative.
     */
    public static int increment(int value) {
        return value == Integer.MAX_VALUE ? value : value + 1;
    }

    /**
     * Returns false with no change unless the session matches and the request is active, equals
     * the current request, and no apply is running. Negative times clamp to 0. Each request kind
     * needs its own ready state; reload also needs no pending record, and rollback needs a
     * DOWNGRADE one. Example: a reload at now = 5000 stores a record ending in 25000.
     */
    public final synchronized boolean beginApply(Session session, HoldDecision expected, long nowMillis) {
        if (!matchesIdentity(session) || !expected.isActive() || !expected.equals(request) || state == CachePolicy2.APPLYING)
            return false;
        long now = Math.max(0L, nowMillis);
        boolean allowed = false;
        if (expected.state == HoldState.APPLY_INITIAL) {
            allowed = state == CachePolicy2.INITIAL_READY;
        } else if (expected.state == HoldState.RELOAD_LOWER) {
            allowed = state == CachePolicy2.RELOAD_READY && pendingRollback == null;
            if (allowed) {
                pendingRollback = new RangeCacheKey(ExpiryMode.DOWNGRADE, expected.id, expected.label,
                        expected.category, expected.elapsedMillis, now + 20_000L);
                downgradeCount = increment(downgradeCount);
            }
        } else if (expected.state == HoldState.ROLLBACK) {
            allowed = state == CachePolicy2.ROLLBACK_READY && pendingRollback != null
                    && pendingRollback.mode == ExpiryMode.DOWNGRADE;
            if (allowed) {
                RangeCacheKey previous = pendingRollback;
                pendingRollback = new RangeCacheKey(ExpiryMode.ROLLBACK, previous.name, previous.label,
                        previous.level, previous.offset, now + 20_000L);
                rollbackAttempts = increment(rollbackAttempts);
            }
        }
        if (!allowed)
            return false;
        state = CachePolicy2.APPLYING;
        return true;
    }

    /**
     * Ignored unless the same session and request finish an APPLYING run. An initial apply ends
     * ACTIVE or STAGED on success and FAILED on failure. A successful reload or rollback keeps
     * pendingRollback for the next step. A failure restores lastVersion from a DOWNGRADE record,
     * drops the record and sets a 60 s cooldown (now 5000 gives 65000). Each path clears the event
     * window.
     */
    public final synchronized void finishApply(Session session, HoldDecision expected, boolean success, boolean staged,
            long nowMillis) {
        if (!matchesIdentity(session) || !expected.equals(request) || state != CachePolicy2.APPLYING)
            return;
        long now = Math.max(0L, nowMillis);
        if (expected.state == HoldState.APPLY_INITIAL) {
            if (success) {
                applied = true;
                lastVersion = expected.label;
                version = expected.timeoutMillis;
                dirty = false;
                state = staged ? CachePolicy2.STAGED : CachePolicy2.ACTIVE;
            } else {
                applied = false;
                state = CachePolicy2.FAILED;
                failureCount = increment(failureCount);
            }
            lastEventTime = -1;
            lastEventId = -1;
            pendingTime = -1;
            pendingSince = -1;
            clearEvents();
        } else if (success) {
            lastVersion = expected.label;
            version = expected.timeoutMillis;
            dirty = false;
            state = expected.state == HoldState.RELOAD_LOWER ? CachePolicy2.RELOAD_PENDING
                    : CachePolicy2.ROLLBACK_PENDING;
            clearEvents();
        } else {
            if (pendingRollback != null && pendingRollback.mode == ExpiryMode.DOWNGRADE)
                lastVersion = pendingRollback.name;
            pendingRollback = null;
            state = CachePolicy2.FAILED;
            failureCount = increment(failureCount);
            cooldownUntil = now + 60_000L;
            clearEvents();
        }
    }

    public final synchronized void reset(Session session) {
        resetFor(session);
    }

    /**
     * Not synchronized itself; reset takes the lock. A null session becomes Session.empty(); a
     * valid one starts at WAITING_INITIAL and an invalid one at IDLE, with counters, cooldown,
     * pending record and events cleared.
     */
    public final void resetFor(Session session) {
        if (session == null)
            session = Session.empty();
        identity = session;
        state = session.isValid() ? CachePolicy2.WAITING_INITIAL : CachePolicy2.IDLE;
        applied = false;
        dirty = false;
        lastVersion = "";
        version = 0;
        downgradeCount = 0;
        rollbackCount = 0;
        rollbackAttempts = 0;
        failureCount = 0;
        cooldownUntil = 0;
        pendingRollback = null;
        lastEventTime = -1;
        lastEventId = -1;
        pendingTime = -1;
        pendingSince = -1;
        clearEvents();
        request = HoldDecision.hold(HoldReason.WAITING_INITIAL, HoldSource.NOT_AUTOMATIC, 0);
    }

    /**
     * An invalid session never matches, so beginApply and finishApply do nothing for it.
     */
    public final boolean matchesIdentity(Session session) {
        return session != null && session.isValid() && session.equals(identity);
    }

    public final void clearEvents() {
        events.clear();
        oldestEventTime = -1;
        recentCount = 0;
        recentFailures = 0;
        recentWarnings = 0;
        recentCritical = 0;
    }

    /**
     * An event with no flag set clears the window. Otherwise, events more than 10000 ms before
     * nowMillis are dropped and the counts are rebuilt. Example: events at 0 and 4000, plus one at
     * 12000, keep the last two, since 12000 - 0 > 10000 but 8000 is not.
     */
    public final void recordEvent(EventFlags flags, long nowMillis) {
        if (!flags.failure && !flags.warning && !flags.critical) {
            clearEvents();
            return;
        }
        events.addLast(new EventRecord(nowMillis, flags.failure, flags.warning, flags.critical));
        while (!events.isEmpty() && nowMillis - events.peekFirst().timeMillis > 10_000L)
            events.removeFirst();
        oldestEventTime = events.isEmpty() ? -1 : events.peekFirst().timeMillis;
        recentCount = events.size();
        recentFailures = 0;
        recentWarnings = 0;
        recentCritical = 0;
        for (EventRecord event : events) {
            if (event.failure)
                recentFailures = increment(recentFailures);
            if (event.warning)
                recentWarnings = increment(recentWarnings);
            if (event.critical)
                recentCritical = increment(recentCritical);
        }
    }

    /**
     * Without a pending record, the answer is a NO_ROLLBACK_PENDING hold; otherwise the record's
     * label is the source and its name the target.
     */
    public final HoldDecision createRollbackRequest(HoldReason reason) {
        RangeCacheKey pending = pendingRollback;
        if (pending == null)
            return HoldDecision.hold(HoldReason.NO_ROLLBACK_PENDING, HoldSource.EVIDENCE_INCOMPLETE, 0);
        String source = pending.label;
        String target = pending.name;
        long targetTimeout = 0;
        // The target is parsed only when it holds a non-whitespace character.
        for (int i = 0, length = target.length(); i < length;) {
            int codePoint = target.codePointAt(i);
            if (Character.isWhitespace(codePoint)) {
                i += Character.charCount(codePoint);
                continue;
            }
            // The whole target is parsed, surrounding spaces included: "42" gives 42, while "-5",
            // " 42" and "abc" give 0.
            try {
                targetTimeout = Math.max(0L, Long.parseLong(target));
            } catch (NumberFormatException ignored) {
            }
            break;
        }
        Level2 category = pending.level;
        long elapsedMillis = pending.offset;
        return new HoldDecision(HoldState.ROLLBACK, reason, HoldSource.EVIDENCE_INCOMPLETE, source, target,
                targetTimeout, category, elapsedMillis, recentCount, recentFailures, recentWarnings, recentCritical, 0);
    }

    /**
     * Without a pending record, the mode is NONE and the last value is 0.
     */
    public final synchronized VariantSnapshot snapshot() {
        return new VariantSnapshot(identity, state, applied, dirty, lastVersion, version, oldestEventTime,
                recentCount, recentFailures, recentWarnings, recentCritical, downgradeCount, rollbackCount,
                rollbackAttempts, failureCount, cooldownUntil,
                pendingRollback == null ? ExpiryMode.NONE : pendingRollback.mode,
                pendingRollback == null ? 0 : pendingRollback.length, request);
    }
}
