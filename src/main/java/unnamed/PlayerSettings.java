/*
 * Immutable player settings: an enabled flag, a mode and policy, four non-negative limits for
 * buffer, height, width and bitrate, a track filter and a renderer, compared and hashed by all
 * nine fields.
 */
package unnamed;

public final class PlayerSettings extends RecordBase {

    public final PlaybackPolicy policy;
    public final int minBuffer;
    public final int minHeight;
    public final int minWidth;
    public final int maxBitrate;
    public final ContainerType trackFilter;
    public final AddressScope renderer;
    public final boolean enabled;
    public final PlaybackMode mode;

    public PlayerSettings(boolean enabled, PlaybackMode mode, PlaybackPolicy policy, int minBuffer, int minHeight, int minWidth, int maxBitrate, ContainerType trackFilter, AddressScope renderer)
    {
        // Negative limits are clamped to 0 before being stored, so each stored limit is at least
        // 0; e.g. minBuffer -5 is kept as 0 while 2500 stays 2500.
        minBuffer = Math.max(0, minBuffer);
        minHeight = Math.max(0, minHeight);
        minWidth = Math.max(0, minWidth);
        maxBitrate = Math.max(0, maxBitrate);
        this.enabled = enabled;
        this.mode = mode;
        this.policy = policy;
        this.minBuffer = minBuffer;
        this.minHeight = minHeight;
        this.minWidth = minWidth;
        this.maxBitrate = maxBitrate;
        this.trackFilter = trackFilter;
        this.renderer = renderer;
    }

    @Override
    public boolean equals(Object object)
    {
        if (!(object instanceof PlayerSettings)) return false;
        PlayerSettings other = (PlayerSettings) object;
        // Object fields are dereferenced on this side, so mode, policy, trackFilter and renderer
        // must be non-null; anything that is not a PlayerSettings, null included, gives false.
        return this.enabled == other.enabled && this.minBuffer == other.minBuffer && this.minHeight == other.minHeight && this.minWidth == other.minWidth && this.maxBitrate == other.maxBitrate && this.mode.equals(other.mode) && this.policy.equals(other.policy) && this.trackFilter.equals(other.trackFilter) && this.renderer.equals(other.renderer);
    }

    public int hashCode()
    {
        // Uses the 31-multiplier fold over the same nine fields that equals checks, in constructor
        // order, so equal settings give equal hashes.
        int result = Boolean.hashCode(this.enabled);
        result = 31 * result + this.minBuffer;
        result = 31 * result + this.minHeight;
        result = 31 * result + this.minWidth;
        result = 31 * result + this.maxBitrate;
        result = 31 * result + this.mode.hashCode();
        result = 31 * result + this.policy.hashCode();
        result = 31 * result + this.trackFilter.hashCode();
        result = 31 * result + this.renderer.hashCode();
        return result;
    }

    public String toString()
    {
        // Nine keys pair by position with the values in constructor order: c enabled, f mode, i
        // policy, k minBuffer, l minHeight, m minWidth, n maxBitrate, o trackFilter, p renderer.
        String[] propertyNames = "c;f;i;k;l;m;n;o;p".length() == 0 ? new String[0] : "c;f;i;k;l;m;n;o;p".split(";");
        Object[] propertyValues = new Object[]{this.enabled, this.mode, this.policy, this.minBuffer, this.minHeight, this.minWidth, this.maxBitrate, this.trackFilter, this.renderer};
        StringBuilder result = new StringBuilder(PlayerSettings.class.getSimpleName());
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
