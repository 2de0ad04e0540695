package unnamed;

import java.util.Objects;

/**
 * The frame scheduling the player runs with: the assignment key (variant and whether it is on),
 * the experiment group when one was applied, why, and the enrollment it was read from.
 */
public final class ScheduleDecision extends ValueObject {
    // The experiment puts half of the enrolled devices in each group.
    private static final int SPLIT_PERCENT = 50;

    public final AssignmentKey key;
    public final ExperimentGroup group;
    public final boolean applied;
    public final DecisionReason reason;
    public final EnrollmentState state;
    public final String fingerprint;
    public final boolean dynamicScheduling;
    public final boolean synchronousCodecQueue;

    public ScheduleDecision(AssignmentKey key, ExperimentGroup group, boolean applied, DecisionReason reason, EnrollmentState state, String fingerprint, boolean dynamicScheduling, boolean synchronousCodecQueue) {
        this.key = key;
        this.group = group;
        this.applied = applied;
        this.reason = reason;
        this.state = state;
        this.fingerprint = fingerprint == null ? "" : fingerprint;
        this.dynamicScheduling = dynamicScheduling;
        this.synchronousCodecQueue = synchronousCodecQueue;
    }

    /**
     * The schedule the player runs, as the stats name it: the group (or "stable" without one), the
     * experiment's split in percent, and whether duration progress scheduling is on.
     */
    public String describe() {
        return (group == null ? "stable" : group.key) + "-" + SPLIT_PERCENT + "-duration-" + (applied ? "on" : "off");
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ScheduleDecision)) return false;
        ScheduleDecision other = (ScheduleDecision) obj;
        return applied == other.applied && dynamicScheduling == other.dynamicScheduling
                && synchronousCodecQueue == other.synchronousCodecQueue && key.equals(other.key)
                && group == other.group && reason == other.reason && state == other.state
                && fingerprint.equals(other.fingerprint);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, group, applied, reason, state, fingerprint, dynamicScheduling, synchronousCodecQueue);
    }

    @Override
    public String toString() {
        return "ScheduleDecision[key=" + key.variant + "/" + key.token + ", group=" + group + ", applied=" + applied
                + ", reason=" + reason + ", state=" + state + "]";
    }
}
