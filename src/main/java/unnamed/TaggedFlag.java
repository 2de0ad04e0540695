/*
 * Immutable pair of a boolean flag and a string tag, with equality, hashing and a labelled
 * toString over both fields. fromText builds one with the flag false.
 */
package unnamed;

public final class TaggedFlag extends ValueObject {

    public final boolean flag;
    public final String tag;

    public TaggedFlag(boolean flag, String tag) {
        this.flag = flag;
        this.tag = tag;
    }

    public static TaggedFlag fromText(String text) {
        return new TaggedFlag(false, text);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof TaggedFlag)) return false;
        var that = (TaggedFlag) o;
        // tag is compared and hashed directly, so it must be non-null on this object.
        return flag == that.flag
                && tag.equals(that.tag);
    }

    @Override
    public final int hashCode() {
        // For example, flag true adds 1231 * 31 = 38161 to the tag's hash, and flag false adds
        // 1237 * 31 = 38347.
        return tag.hashCode()
                + (Boolean.hashCode(flag) * 31);
    }

    @Override
    public final String toString() {
        // Field labels paired with the values in declaration order
        Object[] values = {flag, tag};
        // The labels are paired with flag and tag by index, giving output such as
        // TaggedFlag[c=false, f=abc].
        String[] names = "c;f".length() == 0 ? new String[0] : "c;f".split(";");
        StringBuilder builder = new StringBuilder(TaggedFlag.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
