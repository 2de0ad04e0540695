/*
 * Immutable pairing of request options with a timeout and an enabled flag, normalized at
 * construction and compared by value.
 */
package unnamed;

public final class SizedOptions extends ValueObject {
    public final RequestOptions3 options;
    public final long timeoutMillis;
    public final boolean enabled;

    public SizedOptions(RequestOptions3 options, long timeoutMillis, boolean enabled) {
        // Null options become MediaUtils.defaults() and a negative timeout becomes 0, so options
        // is never null when equals and hashCode use it.
        this.options = options == null ? MediaUtils.defaults() : options;
        this.timeoutMillis = Math.max(0L, timeoutMillis);
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof SizedOptions)) {
            return false;
        }
        SizedOptions other = (SizedOptions) object;
        
        return this.enabled == other.enabled && this.timeoutMillis == other.timeoutMillis && 
               this.options.equals(other.options);
    }

    @Override
    public final int hashCode() {
        // The hash starts from enabled, passes through a mixBoolean step with a constant false,
        // then folds in the timeout, and adds the options hash last.
        return options.hashCode() + 
               (ValueObject.mixLong(HashUtils.mixBoolean(31 * Boolean.hashCode(this.enabled), 31, false), 31, this.timeoutMillis));
    }

    @Override
    public final String toString() {
        Object options = this.options;
        Long timeoutValue = this.timeoutMillis;
        Boolean enabledValue = this.enabled;
        Object[] values = {options, timeoutValue, enabledValue};
        // Labels c, f and i map to options, timeoutMillis and enabled by position.
        String parameterStr = "c;f;i";
        String[] parameters = parameterStr.length() == 0 ? new String[0] : parameterStr.split(";");
        StringBuilder builder = new StringBuilder(SizedOptions.class.getSimpleName()).append("[");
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
