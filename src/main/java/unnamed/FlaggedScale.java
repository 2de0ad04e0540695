/*
 * Immutable value of a float scale, an int count and an enabled flag, compared and hashed by all
 * three.
 */
package unnamed;

public final class FlaggedScale extends RecordBase {

    public final int count;
    public final boolean enabled;
    public final float scale;

    /**
     * Parameters run scale, count, enabled, unlike the count, enabled, scale order of the fields
     * and of toString.
     */
    public FlaggedScale(float scale, int count, boolean enabled)
    {
        this.count = count;
        this.enabled = enabled;
        this.scale = scale;
    }

    @Override
    public boolean equals(Object object)
    {
        if (!(object instanceof FlaggedScale)) return false;
        FlaggedScale other = (FlaggedScale) object;
        return this.enabled == other.enabled && this.count == other.count && this.scale == other.scale;
    }

    public int hashCode()
    {
        // With enabled false (Boolean.hashCode gives 1237) and count 3, the value is 31*1237+3 =
        // 38350 before the scale is folded in.
        int result = Boolean.hashCode(this.enabled);
        result = 31 * result + this.count;
        result = 31 * result + Float.hashCode(this.scale);
        return result;
    }

    public String toString()
    {
        // Keys pair by position with the values, c count, f enabled, i scale, e.g.
        // FlaggedScale[c=3, f=true, i=1.5].
        String[] propertyNames = "c;f;i".length() == 0 ? new String[0] : "c;f;i".split(";");
        Object[] propertyValues = new Object[]{this.count, this.enabled, this.scale};
        StringBuilder result = new StringBuilder(FlaggedScale.class.getSimpleName());
        result.append("[");
        for (int index = 0; index < propertyNames.length; index++)
        {
            result.append(propertyNames[index]);
            result.append("=");
            result.append(propertyValues[index]);
            if (index != propertyNames.length - 1) result.append(", ");
        }
        result.append("]");
        return result.toString();
    }
}
