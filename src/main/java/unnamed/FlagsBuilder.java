package unnamed;

import android.util.SparseBooleanArray;

/**
 * Gathers the event flags a listener has not been told yet; build hands them over as EventFlags.
 * kind tells the user of the builder apart (the listener set passes 3).
 */
public final class FlagsBuilder {
    public final int kind;
    public final SparseBooleanArray flags = new SparseBooleanArray();
    public boolean built;

    public FlagsBuilder(int kind) {
        this.kind = kind;
    }

    // Adds one flag; a built builder takes no more.
    public FlagsBuilder setFlag(int flag) {
        if (built) {
            throw new IllegalStateException();
        }
        flags.append(flag, true);
        return this;
    }

    public EventFlags build() {
        if (built) {
            throw new IllegalStateException();
        }
        built = true;
        return new EventFlags(flags);
    }
}
