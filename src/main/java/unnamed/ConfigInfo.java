/*
 * Immutable value describing one configuration entry, with major and minor numbers, two flags and
 * several text fields. The constructor turns each null string into an empty one, so equals,
 * hashCode and toString call string methods without null checks. Only extra may stay null, and it
 * is compared and hashed through Objects.
 */
package unnamed;

import java.util.Objects;

public final class ConfigInfo extends ValueObject {
    public final String name;
    public final int major;
    public final int minor;
    public final boolean active;
    public final String description;
    public final String path;
    public final String hint;
    public final Metadata extra;
    public final boolean visible;

    public ConfigInfo(String name, int major, int minor, String description, String path, String hint, Metadata extra, boolean active, boolean visible) {
        if (description == null) {
            description = "";
        }
        if (path == null) {
            path = "";
        }
        if (hint == null) {
            hint = "";
        }
        this.name = name == null ? "" : name;
        this.major = major;
        this.minor = minor;
        this.description = description;
        this.path = path;
        this.hint = hint;
        this.extra = extra;
        this.active = active;
        this.visible = visible;
    }

    /**
     * Placeholder instance: major and minor are -1, so hasMajor is false; every string is empty
     * and both flags are off.
     */
    public static ConfigInfo empty() {
        return new ConfigInfo("", -1, -1, "", "", "", null, false, false);
    }

    /**
     * Only strictly positive values count, so both 0 and the -1 from empty() give false.
     */
    public final boolean hasMajor() {
        return this.major > 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ConfigInfo)) {
            return false;
        }
        ConfigInfo other = (ConfigInfo) object;

        // Flags and numbers are checked first. The four strings use plain equals because the
        // constructor guarantees they are non-null.
        return this.active == other.active && this.visible == other.visible &&
               this.major == other.major && this.minor == other.minor &&
               this.name.equals(other.name) && this.description.equals(other.description) &&
               this.path.equals(other.path) && this.hint.equals(other.hint) &&
               Objects.equals(this.extra, other.extra);
    }

    @Override
    public final int hashCode() {
        // 31-based hash: active, visible, major and minor are folded in inline, then the four
        // strings through HashUtils.mixString. The hash of extra is added last and is 0 when extra
        // is null.
        int result = Boolean.hashCode(this.active) * 31;
        result = (((((Boolean.hashCode(this.visible) + result) * 31) + this.major) * 31) + this.minor);
        result *= 31;
        result = HashUtils.mixString(result, 31, this.name);
        result = HashUtils.mixString(result, 31, this.description);
        result = HashUtils.mixString(result, 31, this.path);
        result = HashUtils.mixString(result, 31, this.hint);
        return Objects.hashCode(this.extra) + result;
    }

    @Override
    public final String toString() {
        Object name = this.name;
        Integer majorValue = this.major;
        Integer minorValue = this.minor;
        Object description = this.description;
        Object path = this.path;
        Object hint = this.hint;
        Object extra = this.extra;
        Boolean activeValue = this.active;
        Boolean visibleValue = this.visible;
        Object[] values = {name, majorValue, minorValue, description, path, hint, extra, activeValue, visibleValue};
        // Labels pair with values by position: c is name, f is major, i is minor, and so on
        // through p for visible. A new field needs a label and a value at the same index.
        String parameterStr = "c;f;i;k;l;m;n;o;p";
        String[] parameters = parameterStr.length() == 0 ? new String[0] : parameterStr.split(";");
        StringBuilder builder = new StringBuilder(ConfigInfo.class.getSimpleName()).append("[");
        int i = 0;
        for (; i < parameters.length; i++) {
            builder.append(parameters[i]).append("=").append(values[i]);
            if (i != parameters.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
