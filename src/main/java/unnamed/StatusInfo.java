/*
 * Immutable status record compared by value. The constructor normalizes before storing: a null
 * message becomes an empty string and the three long counters are clamped to zero or more, so
 * equals, hashCode and toString never meet a null message or a negative count. of builds the idle
 * record for a given HoldSource, with zero counts and UNKNOWN level and category.
 */
package unnamed;

public final class StatusInfo extends ValueObject {

    public final boolean active;
    public final String message;
    public final long count;
    public final long total;
    public final long limit;
    public final AddressScope level;
    public final SyncSourceType category;
    public final HoldSource source;

    public StatusInfo(boolean activeToggle, String message, long processedCount, long totalCount, long nextOffset, AddressScope priority, SyncSourceType syncSourceType, HoldSource syncInitiatorType) {
        String value = message;
        if (message == null) {
            value = "";
        }
        // A count of -5 is stored as 0, so two records built from -5 and 0 compare equal.
        processedCount = Math.max(0L, processedCount);
        totalCount = Math.max(0L, totalCount);
        nextOffset = Math.max(0L, nextOffset);
        this.active = activeToggle;
        this.message = value;
        this.count = processedCount;
        this.total = totalCount;
        this.limit = nextOffset;
        this.level = priority;
        this.category = syncSourceType;
        this.source = syncInitiatorType;
    }

    public static StatusInfo of(HoldSource syncInitiatorType) {
        return new StatusInfo(false, "", 0, 0, 0, AddressScope.UNKNOWN, SyncSourceType.UNKNOWN, syncInitiatorType);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof StatusInfo) {
            StatusInfo entry = (StatusInfo) obj;
            // The constructor does not null-check level, category or source, so they must be
            // non-null for this method and hashCode to work.
            return active == entry.active && count == entry.count && total == entry.total && limit == entry.limit && message.equals(entry.message) && level.equals(entry.level) && category.equals(entry.category) && source.equals(entry.source);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int n = HashUtils.addStringHash(ValueObject.addLongHash(ValueObject.addLongHash(ValueObject.addLongHash(Boolean.hashCode(active) * 31, 31, count), 31, total), 31, limit), 31, message);
        n = (level.hashCode() + n) * 31;
        n = (category.hashCode() + n) * 31;
        return source.hashCode() + n;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(StatusInfo.class.getSimpleName()).append("[");
        // Labels are paired with objectArray by index, and the separator is skipped after the last
        // pair, giving StatusInfo[label=value, ...].
        String[] strArray = "c;f;i;k;l;m;n;o".length() == 0 ? new String[]{} : "c;f;i;k;l;m;n;o".split(";");
        Object[] objectArray = new Object[]{active, message, count, total, limit, level, category, source};
        int n = 0;
        while (true) {
            int length = strArray.length;
            if (n >= length) {
                break;
            }
            sb.append(strArray[n]).append("=").append(objectArray[n]);
            if (n != length - 1) {
                sb.append(", ");
            }
            n++;
        }
        return sb.append("]").toString();
    }

}
