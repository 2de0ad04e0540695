/*
 * Value object describing a playback source: type, primary engine, an optional fallback engine,
 * options, decoder, name, priority and two flags. equals and hashCode cover all nine fields. Only
 * fallback is handled null-safely, so the other reference fields must be non-null.
 */
package unnamed;

import java.util.Objects;

public final class SourceConfig extends BaseCacheEntry {
    public final SourceType type;
    public final PlayerEngine primary;
    public final PlayerEngine fallback;
    public final SourceOptions options;
    public final DecoderType decoder;
    public final String name;
    public final int priority;
    public final boolean enabled;
    public final boolean visible;

    public SourceConfig(SourceType sourceType, PlayerEngine playerEngine, PlayerEngine fallbackEngine, SourceOptions sourceOptions, DecoderType decoderType, String name, int priority, boolean enabled, boolean visible) {
        // Negative priorities are clamped, so priorities -5 and 0 build equal configs.
        priority = Math.max(0, priority);
        this.type = sourceType;
        this.primary = playerEngine;
        this.fallback = fallbackEngine;
        this.options = sourceOptions;
        this.decoder = decoderType;
        this.name = name;
        this.priority = priority;
        this.enabled = enabled;
        this.visible = visible;
    }

    public final boolean isSwitchable() {
        // A SWITCH config with a null fallback is not switchable.
        return this.type == SourceType.SWITCH && this.fallback != null;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof SourceConfig) {
            SourceConfig other = (SourceConfig) obj;
            if (this.enabled == other.enabled && this.visible == other.visible) {
                // The cheap primitive fields are compared first. fallback goes through
                // Objects.equals because it may be null.
                if (this.priority == other.priority && this.type.equals(other.type) && this.primary.equals(other.primary) && Objects.equals(this.fallback, other.fallback)) {
                    if (this.options.equals(other.options) && this.decoder.equals(other.decoder) && this.name.equals(other.name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Fields combine with a multiplier of 31. Every field that equals compares is included, so
        // equal configs hash alike. Boolean.hashCode gives 1231 for true and 1237 for false.
        int result = Boolean.hashCode(this.enabled) * 31;
        result = ((Boolean.hashCode(this.visible) + result) * 31 + this.priority) * 31;
        result = (this.type.hashCode() + result) * 31;
        result = (this.primary.hashCode() + result) * 31;
        result = (Objects.hashCode(this.fallback) + result) * 31;
        result = (this.options.hashCode() + result) * 31;
        result = (this.decoder.hashCode() + result) * 31;
        return this.name.hashCode() + result;
    }

    @Override // java.lang.Object
    public final String toString() {
        Object[] objArr = {this.type, this.primary, this.fallback, this.options, this.decoder, this.name, Integer.valueOf(this.priority), Boolean.valueOf(this.enabled), Boolean.valueOf(this.visible)};
        // The nine labels pair with objArr by index, so the first label goes with type. The two
        // lists must keep the same length and order. A longer label list throws, and a shorter one
        // drops fields.
        String[] split = "c;f;i;k;l;m;n;o;p".length() == 0 ? new String[0] : "c;f;i;k;l;m;n;o;p".split(";");
        StringBuilder sb = new StringBuilder(SourceConfig.class.getSimpleName());
        sb.append("[");
        for (int i2 = 0; i2 < split.length; i2 += 1) {
            sb.append(split[i2]);
            sb.append("=");
            sb.append(objArr[i2]);
            // No separator follows the last pair, giving for example SourceConfig[c=…, …, p=true].
            if (i2 != split.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
