/*
 * Immutable value pairing a string key with an ExperimentGroup, with equality, hashing and a
 * labelled string form over both fields.
 */
package unnamed;

import java.util.Objects;

public final class KeyValueRecord extends ValueObject {

    public final String key;

    public final ExperimentGroup value;

    public KeyValueRecord(String key, ExperimentGroup value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyValueRecord)) {
            return false;
        }
        KeyValueRecord keyValueRecord = (KeyValueRecord) obj;
        // key is compared with equals and must be non-null; value may be null.
        if (!this.key.equals(keyValueRecord.key) || !Objects.equals(this.value, keyValueRecord.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals key.hashCode() * 31 plus the value's hash, so a null value gives just
        // key.hashCode() * 31.
        return Objects.hashCode(this.value) + (this.key.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Printed as KeyValueRecord[c=<key>, f=<value>], with labels taken by index from the
        // constant split below.
        Object[] values = {this.key, this.value};
        String[] names;
        if ("c;f".length() == 0) {
            names = new String[0];
        } else {
            names = "c;f".split(";");
        }
        StringBuilder builder = new StringBuilder(KeyValueRecord.class.getSimpleName());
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
