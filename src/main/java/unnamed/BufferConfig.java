/*
 * Immutable value holding a source, a width and height, a minimum and maximum level, an enabled
 * flag, a codec and a renderer, compared and hashed by all eight fields.
 */
package unnamed;

public final class BufferConfig extends RecordBase {

    public final ClientIdentity source;
    public final int width;
    public final int height;
    public final int minLevel;
    public final int maxLevel;
    public final boolean enabled;
    public final Action codec;
    public final Decision renderer;

    public BufferConfig(ClientIdentity source, int width, int height, int minLevel, int maxLevel, boolean enabled, Action codec, Decision renderer)
    {
        this.source = source;
        this.width = width;
        this.height = height;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
        this.enabled = enabled;
        this.codec = codec;
        this.renderer = renderer;
    }

    @Override
    public boolean equals(Object object)
    {
        if (!(object instanceof BufferConfig)) return false;
        BufferConfig other = (BufferConfig) object;
        // Primitives are compared before objects. Source, codec and renderer are dereferenced
        // directly, so they must be non-null, and anything that is not a BufferConfig, null
        // included, gives false.
        return this.enabled == other.enabled && this.width == other.width && this.height == other.height && this.minLevel == other.minLevel && this.maxLevel == other.maxLevel && this.source.equals(other.source) && this.codec.equals(other.codec) && this.renderer.equals(other.renderer);
    }

    public int hashCode()
    {
        // Folds the eight fields that equals compares, so equal configs hash alike.
        int result = Boolean.hashCode(this.enabled);
        result = 31 * result + this.width;
        result = 31 * result + this.height;
        result = 31 * result + this.minLevel;
        result = 31 * result + this.maxLevel;
        result = RecordBase.hashWithObject(this.source, 31 * result, 31);
        result = (this.codec.hashCode() + result) * 31;
        return this.renderer.hashCode() + result;
    }

    public String toString()
    {
        // The literal always splits into eight keys that pair by position with propertyValues (c
        // source, f width, i height and so on), as in BufferConfig[c=…, f=1920, i=1080, …]; both
        // arrays must keep the same length and order.
        String[] propertyNames = "c;f;i;k;l;m;n;o".length() == 0 ? new String[0] : "c;f;i;k;l;m;n;o".split(";");
        Object[] propertyValues = new Object[]{this.source, this.width, this.height, this.minLevel, this.maxLevel, this.enabled, this.codec, this.renderer};
        StringBuilder result = new StringBuilder(BufferConfig.class.getSimpleName());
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
