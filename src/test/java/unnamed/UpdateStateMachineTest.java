/*
 * Drives UpdateStateMachine by hand through a reload to a lower variant and the rollback request
 * that follows it. Each test resets the machine for a session, then plants a HoldDecision as the
 * pending request with the matching ready state. It then calls beginApply and finishApply with
 * explicit clock values, so every expiry and cooldown checked is a fixed offset from those times.
 * snapshot exposes the state, expiry mode, expiry time and attempt counters during an apply.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The stream variant cycle: a reload to a lower variant, its failure, and the rollback after it. */
public class UpdateStateMachineTest {

    /**
     * Only state, target and source vary; reason, source kind, level and the 3000 ahead of the
     * zero counters are fixed. The rollback test reads that 3000 back as elapsedMillis.
     */
    private static HoldDecision decision(HoldState state, String target, String source) {
        return new HoldDecision(state, HoldReason.RELOAD_CONFIRMED, HoldSource.EVIDENCE_INCOMPLETE, target, source, 0L, Level2.UNKNOWN, 3000L, 0, 0, 0, 0, 0L);
    }

    @Test
    public void aFailedReloadRestoresItsTargetAndStartsACooldown() {
        UpdateStateMachine machine = new UpdateStateMachine();
        Session session = new Session("s1");
        machine.reset(session);
        HoldDecision reload = decision(HoldState.RELOAD_LOWER, "720", "1080");
        machine.request = reload;
        machine.state = CachePolicy2.RELOAD_READY;
        // A session other than the one reset is refused, even though the request matches.
        assertFalse(machine.beginApply(new Session("other"), reload, 5_000L));
        assertTrue(machine.beginApply(session, reload, 5_000L));
        VariantSnapshot snapshot = machine.snapshot();
        assertEquals(CachePolicy2.APPLYING, snapshot.state);
        assertEquals(ExpiryMode.DOWNGRADE, snapshot.expiryMode);
        // An apply begun at 5_000 expires at 25_000, a 20-second window for a downgrade.
        assertEquals(25_000L, snapshot.expiresAtMillis);
        assertEquals(1, snapshot.reloadAttempts);
        // A failure at 6_000 leaves the target "720" as lastVersion and sets a cooldown of 60
        // seconds: 6_000 + 60_000 = 66_000.
        machine.finishApply(session, reload, false, false, 6_000L);
        assertEquals("720", machine.lastVersion);
        assertEquals(CachePolicy2.FAILED, machine.state);
        assertEquals(66_000L, machine.cooldownUntil);
        assertEquals(ExpiryMode.NONE, machine.snapshot().expiryMode);
    }

    @Test
    public void aRollbackIsBuiltFromThePendingDowngrade() {
        UpdateStateMachine machine = new UpdateStateMachine();
        Session session = new Session("s1");
        machine.reset(session);
        // With no downgrade applied yet, the rollback request carries NO_ROLLBACK_PENDING as its
        // reason.
        assertEquals(HoldReason.NO_ROLLBACK_PENDING, machine.createRollbackRequest(HoldReason.ROLLBACK_CONFIRMED).reason);
        HoldDecision reload = decision(HoldState.RELOAD_LOWER, "720", "1080");
        machine.request = reload;
        machine.state = CachePolicy2.RELOAD_READY;
        assertTrue(machine.beginApply(session, reload, 1_000L));
        // A successful finish with the second flag false leaves the downgrade pending, which is
        // what a rollback is built from.
        machine.finishApply(session, reload, true, false, 2_000L);
        assertEquals(CachePolicy2.RELOAD_PENDING, machine.state);
        HoldDecision rollback = machine.createRollbackRequest(HoldReason.ROLLBACK_CONFIRMED);
        assertEquals(HoldState.ROLLBACK, rollback.state);
        // The rollback swaps the reload's ends: its id is the old source "1080" and its label the
        // reload target "720".
        assertEquals("1080", rollback.id);
        assertEquals("720", rollback.label);
        assertEquals(720L, rollback.timeoutMillis);
        assertEquals(3000L, rollback.elapsedMillis);
        machine.request = rollback;
        machine.state = CachePolicy2.ROLLBACK_READY;
        assertTrue(machine.beginApply(session, rollback, 4_000L));
        VariantSnapshot snapshot = machine.snapshot();
        assertEquals(ExpiryMode.ROLLBACK, snapshot.expiryMode);
        // Begun at 4_000 and expiring at 24_000, the rollback gets the same 20-second window, and
        // it counts one rollback.
        assertEquals(24_000L, snapshot.expiresAtMillis);
        assertEquals(1, snapshot.rollbackCount);
    }
}
