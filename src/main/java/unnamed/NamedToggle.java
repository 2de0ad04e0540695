/*
 * Immutable value pairing a boolean with a name, with equality, hashing and a labelled toString
 * over both fields; of creates a toggle with enabled set to false.
 */
package unnamed;

public final class NamedToggle extends BaseCacheEntry {

    public final boolean enabled;
    public final String name;

    public NamedToggle(boolean enabled, String name) {
        this.enabled = enabled;
        this.name = name;
    }

    public static NamedToggle of(String name) {
        return new NamedToggle(false, name);
    }

    @Override
    public final boolean equals(Object that) {
        if (!(that instanceof NamedToggle)) {
            return false;
        }
        NamedToggle o = (NamedToggle) that;
        // name must be non-null, or equals and hashCode throw NullPointerException.
        return enabled == o.enabled && name.equals(o.name);
    }

    @Override
    public final int hashCode() {
        int hash = Boolean.hashCode(enabled) * 31;
        return name.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // Labels come from splitting "c;f" on semicolons and are paired with values by index, so
        // both lists must keep the same order and length; for example (true, "x") prints
        // NamedToggle[c=true, f=x].
        Object[] values = new Object[] {enabled, name};
        String[] names;
        if ("c;f".length() == 0) {
            names = new String[0];
        } else {
            names = "c;f".split(";");
        }
        StringBuilder builder = new StringBuilder(NamedToggle.class.getSimpleName());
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
