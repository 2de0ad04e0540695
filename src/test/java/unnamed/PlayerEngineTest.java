package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Rules of the player engine that run without a decoder: the reload rule. */
public class PlayerEngineTest {

    private static ReloadDecision ask(ReloadStateTracker tracker, Session session, long now) {
        return tracker.evaluateReload(session, session, null, now, ReloadReason.SAFETY_RELOAD);
    }

    @Test
    public void aSessionReloadsAtMostThreeTimesThirtySecondsApart() {
        ReloadStateTracker tracker = new ReloadStateTracker();
        Session session = Session.create();
        tracker.start(session, 0);
        ReloadDecision first = ask(tracker, session, 0);
        assertEquals(ReloadAction.RELOAD, first.action);
        assertTrue(tracker.beginReload(session, first));
        // One reload at a time.
        assertEquals(ReloadReason.APPLY_IN_PROGRESS, ask(tracker, session, 0).reason);
        tracker.applyReload(session, first, true, 0);
        ReloadDecision early = ask(tracker, session, 10000);
        assertEquals(ReloadReason.RELOAD_COOLDOWN, early.reason);
        assertEquals(20000, early.cooldownMs);
        for (long now = 30000; now <= 60000; now += 30000) {
            ReloadDecision decision = ask(tracker, session, now);
            assertEquals(ReloadAction.RELOAD, decision.action);
            assertTrue(tracker.beginReload(session, decision));
            tracker.applyReload(session, decision, true, now);
        }
        assertEquals(ReloadReason.RELOAD_LIMIT, ask(tracker, session, 600000).reason);
        // Work of an older session is turned down.
        ReloadDecision stale = tracker.evaluateReload(Session.create(), session, null, 600000, ReloadReason.SAFETY_RELOAD);
        assertEquals(ReloadReason.STALE_SESSION, stale.reason);
        assertFalse(tracker.beginReload(Session.create(), first));
    }
}
