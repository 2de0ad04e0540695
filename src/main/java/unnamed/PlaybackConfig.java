/*
 * Immutable playback settings value holding eleven flags, a container and stream type, an item
 * list, a duration provider, and start and end times in milliseconds. The constructor fixes the
 * item list and clamps the times, so the stored values can differ from the arguments. equals and
 * hashCode both cover all seventeen fields, so equal configs get equal hash codes. toString prints
 * the fields in constructor order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PlaybackConfig extends ValueObject {
    public final boolean isQuinary;
    public final List items;
    public final boolean isQuaternary;
    public final boolean isTertiary;
    public final boolean isSeekable;
    public final boolean isRepeating;
    public final Level2 streamType;
    public final boolean isPrimary;
    public final ContainerType containerType;
    public final boolean isMuted;
    public final boolean isLocal;
    public final DurationProvider durationProvider;
    public final boolean isSecondary;
    public final boolean isActive;
    public final long endMs;
    public final boolean isEnabled;
    public final long startMs;

    public PlaybackConfig(boolean isEnabled, boolean isMuted, boolean isRepeating, ContainerType containerType, boolean isSeekable, Level2 streamType, boolean isLocal, List items, DurationProvider durationProvider, boolean isPrimary, boolean isSecondary, boolean isTertiary, boolean isQuaternary, boolean isQuinary, long startMs, long endMs, boolean isActive) {
        List copy;
        // A null items argument becomes an empty immutable list, so items is never null and
        // compares equal to a config built with an empty list.
        if (items == null) {
            copy = Collections.emptyList();
        } else {
            // Elements are gathered into a fresh list through ValueObject.copyItem, so the stored
            // list is not the caller's list object.
            copy = new ArrayList(items.size());
            for (Iterator temp = items.iterator(); temp.hasNext(); ) {
                ValueObject.copyItem(temp, copy);
            }
            // Wrapping makes add, remove or set on items throw UnsupportedOperationException.
            copy = Collections.unmodifiableList(copy);
        }
        // Each time is clamped to zero on its own: startMs -500 becomes 0 and endMs 3000 stays
        // 3000. No order between start and end is enforced.
        long safeStart = Math.max(0L, startMs);
        long safeEnd = Math.max(0L, endMs);
        this.isEnabled = isEnabled;
        this.isMuted = isMuted;
        this.isRepeating = isRepeating;
        this.containerType = containerType;
        this.isSeekable = isSeekable;
        this.streamType = streamType;
        this.isLocal = isLocal;
        this.items = copy;
        this.durationProvider = durationProvider;
        this.isPrimary = isPrimary;
        this.isSecondary = isSecondary;
        this.isTertiary = isTertiary;
        this.isQuaternary = isQuaternary;
        this.isQuinary = isQuinary;
        this.startMs = safeStart;
        this.endMs = safeEnd;
        this.isActive = isActive;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PlaybackConfig)) {
            return false;
        }
        PlaybackConfig other = (PlaybackConfig) obj;
        // Booleans and longs are compared first. containerType and streamType use equals on this
        // object's values and must be non-null, while items and durationProvider go through
        // Objects.equals and may be null.
        return isEnabled == other.isEnabled
                && isMuted == other.isMuted
                && isRepeating == other.isRepeating
                && isSeekable == other.isSeekable
                && isLocal == other.isLocal
                && isPrimary == other.isPrimary
                && isSecondary == other.isSecondary
                && isTertiary == other.isTertiary
                && isQuaternary == other.isQuaternary
                && isQuinary == other.isQuinary
                && isActive == other.isActive
                && startMs == other.startMs
                && endMs == other.endMs
                && containerType.equals(other.containerType)
                && streamType.equals(other.streamType)
                && Objects.equals(items, other.items)
                && Objects.equals(durationProvider, other.durationProvider);
    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares, the booleans first, then the times, then the
        // four objects, with multiplier 31. Objects.hashCode gives 0 for a null duration provider.
        int hash = Boolean.hashCode(isEnabled) * 31;
        hash = HashUtils.mixBoolean(hash, 31, isMuted);
        hash = HashUtils.mixBoolean(hash, 31, isRepeating);
        hash = HashUtils.mixBoolean(hash, 31, isSeekable);
        hash = HashUtils.mixBoolean(hash, 31, isLocal);
        hash = HashUtils.mixBoolean(hash, 31, isPrimary);
        hash = HashUtils.mixBoolean(hash, 31, isSecondary);
        hash = HashUtils.mixBoolean(hash, 31, isTertiary);
        hash = HashUtils.mixBoolean(hash, 31, isQuaternary);
        hash = HashUtils.mixBoolean(hash, 31, isQuinary);
        hash = HashUtils.mixBoolean(hash, 31, isActive);
        hash = ValueObject.mixLong(hash, 31, startMs);
        hash = ValueObject.mixLong(hash, 31, endMs);
        hash = (containerType.hashCode() + hash) * 31;
        hash = (streamType.hashCode() + hash) * 31;
        hash = (Objects.hashCode(items) + hash) * 31;
        return Objects.hashCode(durationProvider) + hash;
    }

    @Override
    public String toString() {
        // The seventeen labels are paired with values by position, and the values follow the
        // constructor's parameter order rather than the order the fields are declared in.
        String[] fields = "c;f;i;k;l;m;n;o;p;q;r;s;t;u;v;w;x".length() == 0 ? new String[0] : "c;f;i;k;l;m;n;o;p;q;r;s;t;u;v;w;x".split(";");
        Object[] values = new Object[17];
        values[0] = isEnabled;
        values[1] = isMuted;
        values[2] = isRepeating;
        values[3] = containerType;
        values[4] = isSeekable;
        values[5] = streamType;
        values[6] = isLocal;
        values[7] = items;
        values[8] = durationProvider;
        values[9] = isPrimary;
        values[10] = isSecondary;
        values[11] = isTertiary;
        values[12] = isQuaternary;
        values[13] = isQuinary;
        values[14] = startMs;
        values[15] = endMs;
        values[16] = isActive;
        StringBuilder temp = new StringBuilder(PlaybackConfig.class.getSimpleName());
        temp.append("[");
        for (int i = 0; i < fields.length; i++) {
            temp.append(fields[i]).append("=").append(values[i]);
            if (i != fields.length - 1) {
                temp.append(", ");
            }
        }
        return temp.append("]").toString();
    }
}
