/*
 * Immutable pair of a Charset and a withBom flag with value-based equality, hashing and a
 * bracketed text form. Two instances are equal only when both fields match, and equal instances
 * always give the same hash code.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Objects;

public final class CharsetConfig extends BaseCacheEntry {
    public final boolean withBom;
    public final Charset charset;

    public CharsetConfig(Charset charset, boolean withBom) {
        this.withBom = withBom;
        this.charset = charset;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof CharsetConfig) {
            CharsetConfig charsetConfig = (CharsetConfig) object;
            // Objects.equals treats two null charsets as equal, so a config without a charset
            // still compares by its flag alone.
            return this.withBom == charsetConfig.withBom && Objects.equals(this.charset, charsetConfig.charset);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: withBom true and a null charset give 1231 * 31 + 0 = 38161, since
        // Boolean.hashCode(true) is 1231 and Objects.hashCode(null) is 0.
        return Boolean.hashCode(this.withBom) * 31 + Objects.hashCode(this.charset);
    }

    @Override
    public final String toString() {
        String[] names;
        Boolean withBomValue = this.withBom;
        Object[] values = new Object[]{withBomValue, this.charset};
        // The labels are positional and map to values in order: the first to withBom, the second
        // to charset. The result reads like CharsetConfig[c=true, f=UTF-8].
        String fieldNames = "c;f";
        int index = 0;
        if (fieldNames.length() == 0) {
            names = new String[]{};
        } else {
            names = fieldNames.split(";");
        }
        StringBuilder stringBuilder = new StringBuilder(CharsetConfig.class.getSimpleName());
        stringBuilder.append("[");
        while (index < names.length) {
            stringBuilder.append(names[index]).append("=").append(values[index]);
            // The separator goes between entries only, so no comma trails the last one.
            if (index != names.length - 1) {
                stringBuilder.append(", ");
            }
            ++index;
        }
        return stringBuilder.append("]").toString();
    }
}
