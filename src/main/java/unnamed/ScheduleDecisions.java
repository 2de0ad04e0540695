package unnamed;

/** Builds the frame scheduling decisions that leave the player's own scheduling in place. */
public final class ScheduleDecisions {
    private ScheduleDecisions() {
    }

    /**
     * The decision for the three first gates (option automatic, hardware decoding, experiment
     * on) with no enrollment read: the first gate that is off names the reason.
     */
    public static ScheduleDecision create(boolean durationProgress, boolean hardwareDecode, boolean enrolled) {
        TrackKey record = new TrackKey(new KeyValueRecord("", null), EnrollmentState.UNASSIGNED, true);
        ScheduleInputs inputs = new ScheduleInputs(durationProgress, hardwareDecode, enrolled, false, false, false, record);
        DecisionReason reason;
        if (!durationProgress) reason = DecisionReason.NOT_AUTOMATIC;
        else if (!hardwareDecode) reason = DecisionReason.NOT_HARDWARE_DECODE;
        else if (!enrolled) reason = DecisionReason.EXPERIMENT_DISABLED;
        else reason = DecisionReason.DYNAMIC_SCHEDULING_DISABLED;
        return withReason(inputs, reason);
    }

    // Not applied: the control group's key, with the enrollment the inputs hold.
    public static ScheduleDecision withReason(ScheduleInputs inputs, DecisionReason reason) {
        ExperimentGroup control = ExperimentGroup.CONTROL;
        return new ScheduleDecision(new AssignmentKey(control.setting, control.enabled), null, false, reason,
                inputs.record.state, inputs.record.record.key, inputs.dynamicScheduling, inputs.synchronousCodecQueue);
    }
}
