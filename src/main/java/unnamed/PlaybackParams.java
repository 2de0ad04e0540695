/*
 * Immutable bundle of thirteen playback values, with field-wise equality, a hash that folds the
 * fields in a fixed order, and a toString that labels each value by position.
 */
package unnamed;

import java.util.Objects;

public final class PlaybackParams extends ValueObject {

    public final PowerState powerState;
    public final ProtectionLevel protectionLevel;
    // Keys of speed and pitch in a bundle of playback parameters.
    public static final String KEY_SPEED = Integer.toString(0, 36);
    public static final String KEY_PITCH = Integer.toString(1, 36);
    public final float speed;
    public final boolean enabled;
    public final String label;
    public final float pitch;
    public final float volume;
    public final float gain;
    public final long startTimeMs;
    public final long endTimeMs;
    public final long durationMs;
    public final float ratio;
    public final float offset;

    public PlaybackParams(final PowerState powerState, final ProtectionLevel protectionLevel,
        final float speed, final boolean enabled, final String label,
        final float pitch, final float volume, final float gain, final long startTimeMs,
        final long endTimeMs, final long durationMs, final float ratio, final float offset) {
        this.powerState = powerState;
        this.protectionLevel = protectionLevel;
        this.speed = speed;
        this.enabled = enabled;
        this.label = label;
        this.pitch = pitch;
        this.volume = volume;
        this.gain = gain;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.durationMs = durationMs;
        this.ratio = ratio;
        this.offset = offset;
    }

    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof PlaybackParams)) {
            return false;
        }
        final PlaybackParams other = (PlaybackParams) object;
        // Primitives are compared first, the two nullable state objects through Objects.equals,
        // and label last with a direct equals call.
        return enabled == other.enabled
            && startTimeMs == other.startTimeMs
            && endTimeMs == other.endTimeMs
            && durationMs == other.durationMs
            && speed == other.speed
            && pitch == other.pitch
            && volume == other.volume
            && gain == other.gain
            && ratio == other.ratio
            && offset == other.offset
            && Objects.equals(powerState, other.powerState)
            && Objects.equals(protectionLevel, other.protectionLevel)
            && label.equals(other.label);
    }

    @Override
    public int hashCode() {
        // Folds the fields into the hash innermost first: enabled, then the three longs, then the
        // six floats, each step using a factor of 31; the two state objects and the label are
        // added afterwards.
        int result = ValueObject.hashFloat(ValueObject.hashFloat(ValueObject.hashFloat(ValueObject.hashFloat(
            ValueObject.hashFloat(ValueObject.hashFloat(ValueObject.hashLong(ValueObject.hashLong(ValueObject.hashLong(
            HashUtil.hashBoolean(Boolean.hashCode(enabled) * 31, 31, true), 31, startTimeMs), 31, endTimeMs),
            31, durationMs), speed, 31), pitch, 31), volume, 31), gain, 31), ratio, 31), offset, 31);
        // Objects.hashCode gives 0 for a null state, so null fields still hash.
        result = (Objects.hashCode(powerState) + result) * 31;
        result = (Objects.hashCode(protectionLevel) + result) * 31;
        return label.hashCode() + result;
    }

    @Override
    public String toString() {
        final Object[] values = {powerState, protectionLevel, speed, enabled, label, pitch, volume,
            gain, startTimeMs, endTimeMs, durationMs, ratio, offset};
        // Labels are paired with the values array by index, so both must keep the same
        // thirteen-entry order.
        final String[] names = "c;f;i;k;l;m;n;o;p;q;r;s;t".length() == 0
            ? new String[0]
            : "c;f;i;k;l;m;n;o;p;q;r;s;t".split(";");
        final StringBuilder builder = new StringBuilder(PlaybackParams.class.getSimpleName());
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
