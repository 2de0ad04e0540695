/*
 * Checks, without a decoder, the reload rules ReloadStateTracker applies to one session. These
 * rules are one reload in flight at a time, a cooldown after each applied reload, a limit after
 * three reloads, and refusal of another session's work. Separately, the test checks the buffer
 * size MediaUtils.buildTuningResult picks for a fixed high-bitrate VOD input under normal,
 * moderate and critical memory pressure.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Rules of the player engine that run without a decoder: the reload rule and buffer sizing. */
public class PlayerEngineTest {

    /**
     * The session is passed as both the current and the requested one, with a null third argument
     * and SAFETY_RELOAD as the reason.
     */
    private static ReloadDecision ask(ReloadStateTracker tracker, Session session, long now) {
        return tracker.evaluateReload(session, session, null, now, ReloadReason.SAFETY_RELOAD);
    }

    @Test
    public void aSessionReloadsAtMostThreeTimesThirtySecondsApart() {
        ReloadStateTracker tracker = new ReloadStateTracker();
        Session session = Session.create();
        // Tracking of the session starts at time 0.
        tracker.start(session, 0);
        ReloadDecision first = ask(tracker, session, 0);
        assertEquals(ReloadAction.RELOAD, first.action);
        assertTrue(tracker.beginReload(session, first));
        // One reload at a time.
        assertEquals(ReloadReason.APPLY_IN_PROGRESS, ask(tracker, session, 0).reason);
        // Applying at 0 starts the cooldown. At 10_000 ms, 20_000 ms are left, which puts the
        // cooldown at 30_000 ms from the last apply.
        tracker.applyReload(session, first, true, 0);
        ReloadDecision early = ask(tracker, session, 10000);
        assertEquals(ReloadReason.RELOAD_COOLDOWN, early.reason);
        assertEquals(20000, early.cooldownMs);
        // Reloads at 30_000 and 60_000 ms bring the count to three. A fourth request at 600_000
        // ms, long after the cooldown, is refused for the limit instead.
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

    // A high-bitrate VOD stream under the given memory pressure; 2 GiB of system memory left over.
    private static TuningResult tune(PressureLevel pressure) {
        // Shifting by 20 turns MiB counts into bytes; for example, 512L << 20 is 536_870_912.
        MemorySnapshot memory = new MemorySnapshot(MemoryTrigger.UNKNOWN, 100L << 20, 512L << 20, 412L << 20, false,
                4096L << 20, 2560L << 20, 512L << 20, false, null, null, null);
        // Only the pressure level changes between calls; every other input, including 80_000_000L,
        // stays the same.
        return MediaUtils.buildTuningResult(new PlaybackInput(true, false, false, StreamProtocol.UNKNOWN, true, StreamType.VOD,
                true, MemoryInfo.getDefault(), true, pressure, true, memory, true, 80_000_000L, false, 0, false, -1L));
    }

    @Test
    public void theBufferFollowsTheStreamsDemandUntilMemoryPressureCapsIt() {
        TuningResult normal = tune(PressureLevel.NORMAL);
        // Normal pressure leaves the stream's demand in charge at 15. Moderate pressure cuts it to
        // 8, and critical pressure to 4 with CRITICAL_MEMORY as the reason.
        assertEquals(15, normal.options.minBuffer);
        assertEquals(TuningReason.MEDIA_DEMAND, normal.reason);
        TuningResult moderate = tune(PressureLevel.MODERATE);
        assertEquals(8, moderate.options.minBuffer);
        TuningResult critical = tune(PressureLevel.CRITICAL);
        assertEquals(4, critical.options.minBuffer);
        assertEquals(TuningReason.CRITICAL_MEMORY, critical.reason);
    }
}
