/*
 * Builds a frame-scheduling decision from settings, preferences and an experiment flag, and stores
 * it with the codec queue mode. fromExperiments reads the raw inputs, then validates a stored
 * experiment assignment (schema number, device fingerprint, group key) into a TrackKey carrying an
 * EnrollmentState. It then walks a fixed chain of checks in which the first failing check sets the
 * DecisionReason. The decision carries the assigned group only when every check passes and the
 * assignment is current. equals and hashCode cover all three fields, while matchesAssignment
 * compares only the decision key with the other two fields.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** Frame scheduling decision together with the chosen codec queue mode. */
public final class FrameSchedulingConfig extends ValueObject {
  public final boolean dynamicScheduling;
  public final ScheduleDecision decision;
  public final int mode;

  public FrameSchedulingConfig(
      final ScheduleDecision decision,
      final boolean dynamicScheduling,
      final int mode) {
    // A null decision is replaced by a default one, and any mode other than 1 or 2 is stored as 0;
    // for example, 5 becomes 0.
    this.decision = decision == null ? ScheduleDecisions.create(false, false, false) : decision;
    this.mode =
        mode == 1
                || mode == 2
            ? mode
            : 0;
    this.dynamicScheduling = dynamicScheduling;
  }

  /**
   * The mode argument only decides whether hardware decoding is assumed (mode 1); the stored mode
   * comes from ExoConfig instead.
   */
  public static FrameSchedulingConfig fromExperiments(final int mode) {
    Setting.init();
    final boolean dynamicScheduling = Prefs.getBoolean("perf_dynamic_scheduling", true);
    final int resolvedMode = ExoConfig.getCodecQueueMode();
    final boolean durationProgress =
        Setting.hasValue(0, "duration_progress");
    final boolean hardwareDecode = mode == 1;
    final boolean enrolled =
        Experiments.isEnabled(ExperimentKey.EXO_FRAME_SCHEDULING_AB);
    final boolean synchronousCodecQueue = resolvedMode == 2;
    Setting.init();
    final boolean durationProgressEnabled =
        Prefs.getBoolean("perf_video_duration_progress", true);
    Map<String, ?> preferences;
    // If reading preferences throws, an empty map is used, so all three stored values are null and
    // the assignment counts as unassigned.
    try {
      preferences = Prefs.get().getAll();
    } catch (Throwable ignored) {
      preferences = Collections.emptyMap();
    }
    final Object rawSchema = preferences.get("playback_experiment_exo_frame_schema");
    final Object rawDevice = preferences.get("playback_experiment_exo_frame_device");
    final Object rawGroup = preferences.get("playback_experiment_exo_frame_unit");
    String fingerprint = "";
    try {
      // If the device identity cannot be read, a stored assignment later fails the device match
      // and is marked STALE_DEVICE.
      fingerprint = Util.deviceFingerprint();
    } catch (Throwable ignored) {
      // Keep the empty value when the current device identity cannot be read.
    }
    final TrackKey record;
    // Only when all three stored keys are absent is the state UNASSIGNED; that record is the only
    // failing one created with enabled true.
    if (rawSchema == null && rawDevice == null && rawGroup == null) {
      record = new TrackKey(new KeyValueRecord("", null), EnrollmentState.UNASSIGNED, true);
    } else {
      // Only integral boxed types are accepted; a Float or String schema, or a Long outside int
      // range, yields null and so CORRUPT.
      final Integer schema = rawSchema instanceof Byte || rawSchema instanceof Short
              || rawSchema instanceof Integer
              || rawSchema instanceof Long
          ? integerValue(((Number) rawSchema).longValue())
          : null;
      if (schema == null || schema < 0) {
        record = new TrackKey(new KeyValueRecord("", null), EnrollmentState.CORRUPT, false);
      } else if (schema > 1) {
        record = new TrackKey(new KeyValueRecord("", null), EnrollmentState.FUTURE_SCHEMA, false);
      } else if (schema != 1
          || !(rawDevice instanceof String)
          || !(rawGroup instanceof String)) {
        record = new TrackKey(new KeyValueRecord("", null), EnrollmentState.CORRUPT, false);
      } else {
        final String expectedFingerprint = (String) rawDevice;
        final String groupKey = (String) rawGroup;
        if (!Util.notEmpty(expectedFingerprint)) {
          record = new TrackKey(new KeyValueRecord("", null), EnrollmentState.CORRUPT, false);
        } else {
          ExperimentGroup assignedGroup = null;
          // Linear search for the group whose key matches the stored one; an unknown key leaves
          // assignedGroup null and the record CORRUPT.
          for (final ExperimentGroup group : ExperimentGroup.values()) {
            if (group.key.equals(groupKey)) {
              assignedGroup = group;
              break;
            }
          }
          if (assignedGroup == null) {
            record = new TrackKey(new KeyValueRecord("", null), EnrollmentState.CORRUPT, false);
          } else if (!Util.notEmpty(fingerprint) || !expectedFingerprint.equals(fingerprint)) {
            record = new TrackKey(
                new KeyValueRecord("", null), EnrollmentState.STALE_DEVICE, false);
          } else {
            record =
                new TrackKey(
                    new KeyValueRecord(expectedFingerprint, assignedGroup),
                    EnrollmentState.CURRENT,
                    true);
          }
        }
      }
    }
    final ScheduleInputs inputs =
        new ScheduleInputs(
            durationProgress,
            hardwareDecode,
            enrolled,
            dynamicScheduling,
            synchronousCodecQueue,
            durationProgressEnabled,
            record);
    final ScheduleDecision decision;
    // The order sets priority: for example, with durationProgress off the reason is NOT_AUTOMATIC
    // even if the experiment is also off.
    if (!durationProgress) {
      decision = ScheduleDecisions.withReason(inputs, DecisionReason.NOT_AUTOMATIC);
    } else if (!hardwareDecode) {
      decision = ScheduleDecisions.withReason(inputs, DecisionReason.NOT_HARDWARE_DECODE);
    } else if (!enrolled) {
      decision = ScheduleDecisions.withReason(inputs, DecisionReason.EXPERIMENT_DISABLED);
    } else if (!dynamicScheduling) {
      decision = ScheduleDecisions.withReason(inputs, DecisionReason.DYNAMIC_SCHEDULING_DISABLED);
    } else if (synchronousCodecQueue) {
      decision = ScheduleDecisions.withReason(inputs, DecisionReason.SYNCHRONOUS_CODEC_QUEUE);
    } else {
      final KeyValueRecord assignment = record.record;
      final String currentFingerprint = assignment.key;
      // UNASSIGNED maps to DEVICE_NOT_ENROLLED, while the other non-current states were built with
      // enabled false and map to INVALID_ASSIGNMENT.
      if (record.state == EnrollmentState.UNASSIGNED) {
        decision = ScheduleDecisions.withReason(inputs, DecisionReason.DEVICE_NOT_ENROLLED);
      } else if (!record.enabled || !Util.notEmpty(currentFingerprint)) {
        decision = ScheduleDecisions.withReason(inputs, DecisionReason.INVALID_ASSIGNMENT);
      } else {
        final ExperimentGroup assignedGroup = assignment.value;
        if (assignedGroup == null) {
          decision = ScheduleDecisions.withReason(inputs, DecisionReason.INVALID_ASSIGNMENT);
        } else {
          // Reached only with a CURRENT record; the key is built from the group's setting and
          // enabled flag.
          decision = new ScheduleDecision(
              new AssignmentKey(
                  assignedGroup.setting, assignedGroup.enabled),
              assignedGroup,
              true,
              DecisionReason.EXPERIMENT_APPLIED,
              record.state,
              currentFingerprint,
              dynamicScheduling,
              synchronousCodecQueue);
        }
      }
    }
    return new FrameSchedulingConfig(decision, dynamicScheduling, resolvedMode);
  }

  /**
   * Narrows a long to Integer, returning null outside int range so the caller treats the schema as
   * corrupt.
   */
  private static Integer integerValue(final long value) {
    if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
      return null;
    }
    return (int) value;
  }

  /**
   * Looser than equals: differences in the decision other than its key are ignored.
   */
  public final boolean matchesAssignment(final FrameSchedulingConfig other) {
    return decision.key.equals(other.decision.key)
        && dynamicScheduling == other.dynamicScheduling
        && mode == other.mode;
  }

  @Override
  public boolean equals(final Object object) {
    if (!(object instanceof FrameSchedulingConfig)) {
      return false;
    }
    final FrameSchedulingConfig other = (FrameSchedulingConfig) object;
    return dynamicScheduling == other.dynamicScheduling
        && mode == other.mode
        && decision.equals(other.decision);
  }

  @Override
  public int hashCode() {
    int result = Boolean.hashCode(dynamicScheduling);
    result = 31 * result + mode;
    result = 31 * result + decision.hashCode();
    return result;
  }

  @Override
  public String toString() {
    final Object[] values = {decision, dynamicScheduling, mode};
    // Field labels come from a semicolon-separated list and are paired with values by position.
    final String[] names = "c;f;i".length() == 0 ? new String[0] : "c;f;i".split(";");
    final StringBuilder builder = new StringBuilder(FrameSchedulingConfig.class.getSimpleName());
    builder.append("[");
    for (int index = 0; index < names.length; index++) {
      builder.append(names[index]);
      builder.append("=");
      builder.append(values[index]);
      if (index != names.length - 1) {
        builder.append(", ");
      }
    }
    return builder.append("]").toString();
  }
}
