package unnamed;

import java.util.ArrayList;

/**
 * The fields of a message that its schema does not know, kept as tag and value in the order read.
 * DEFAULT is the shared empty set and cannot be changed; a set stops taking fields once mutable is
 * cleared.
 */
public final class UnknownFields {
    public static final UnknownFields DEFAULT = new UnknownFields(false);

    public final ArrayList<Integer> tags = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();
    public boolean mutable;

    public UnknownFields() {
        this(true);
    }

    private UnknownFields(boolean mutable) {
        this.mutable = mutable;
    }

    public void store(int tag, Object value) {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
        this.tags.add(tag);
        this.values.add(value);
    }
}
