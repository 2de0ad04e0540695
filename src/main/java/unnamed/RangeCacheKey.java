/*
 * A value key made of a mode, two strings, a level and a byte range. equals, hashCode and toString
 * all use the same six fields, so two keys match only when every field matches.
 */
package unnamed;

public final class RangeCacheKey extends ValueObject {
    public final ExpiryMode mode;
    public final String name;
    public final String label;
    public final Level2 level;
    public final long offset;
    public final long length;

    public RangeCacheKey(ExpiryMode mode, String name, String label, Level2 level, long offset, long length) {
        // Negative offsets and lengths are clamped to 0, so keys built with -5 and with 0 compare
        // equal.
        if(offset < 0L) {
            offset = 0L;
        }

        if(length < 0L) {
            length = 0L;
        }

        this.mode = mode;
        this.name = name;
        this.label = label;
        this.level = level;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final boolean equals(Object other) {
        // equals is called on the mode, name, label and level of this key, so none of them may be
        // null.
        return other instanceof RangeCacheKey && this.offset == ((RangeCacheKey)other).offset && this.length == ((RangeCacheKey)other).length && this.mode.equals(((RangeCacheKey)other).mode) && this.name.equals(((RangeCacheKey)other).name) && this.label.equals(((RangeCacheKey)other).label) && this.level.equals(((RangeCacheKey)other).level);
    }

    @Override
    public final int hashCode() {
        // Offset, length, mode, name and label are folded through the 31-based helpers, and the
        // level's hash is added last.
        int hash = HashUtil.hashString(HashUtil.hashString((ValueObject.hashLong(Long.hashCode(this.offset) * 0x1F, 0x1F, this.length) + this.mode.hashCode()) * 0x1F, 0x1F, this.name), 0x1F, this.label);
        return this.level.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // The values are paired by index with the six names split below, so their order must
        // match. The output looks like RangeCacheKey[c=<mode>, f=<name>, ...].
        Object[] values = new Object[]{this.mode, this.name, this.label, this.level, Long.valueOf(this.offset), Long.valueOf(this.length)};
        String[] names;
        if ("c;f;i;k;l;m".length() == 0) {
            names = new String[0];
        } else {
            names = "c;f;i;k;l;m".split(";");
        }
        StringBuilder builder = new StringBuilder(RangeCacheKey.class.getSimpleName());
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
