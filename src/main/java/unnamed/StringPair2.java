/*
 * Immutable pair of a namespace and a key with value equality. The namespace may be null, but the
 * key must not be, since equals and hashCode call methods on it directly.
 */
package unnamed;

import java.util.Objects;

public final class StringPair2 extends ValueObject {

    public final String key;
    public final String namespace;

    public StringPair2(String namespace, String key) {
        this.namespace = namespace;
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof StringPair2) {
            StringPair2 keyValuePair = (StringPair2) obj;
            if (Objects.equals(this.namespace, keyValuePair.namespace) && this.key.equals(keyValuePair.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is the namespace hash times 31 plus the key hash. A null namespace counts as 0,
        // so a pair with a null namespace and key "x" hashes to "x".hashCode().
        return Objects.hashCode(this.namespace) * 31 + this.key.hashCode();
    }

    @Override
    public final String toString() {
        Object[] values = {this.namespace, this.key};
        // Names pair with values in order, giving StringPair2[c=<namespace>, f=<key>].
        String[] names = "c;f".length() == 0 ? new String[0] : "c;f".split(";");
        StringBuilder sb = new StringBuilder(StringPair2.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]);
            sb.append("=");
            sb.append(values[i]);
            if (i != names.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
