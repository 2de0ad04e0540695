package unnamed;

import java.util.Map;

/**
 * The decoder runtime table read from storage: its rows, whether the text was readable (ok), and
 * whether rows were dropped or merged so the stored text must be rewritten (dirty).
 */
public final class StoreLoad {
    public final Map entries;
    public final boolean ok;
    public final boolean dirty;

    public StoreLoad(Map entries, boolean ok, boolean dirty) {
        this.entries = entries;
        this.ok = ok;
        this.dirty = dirty;
    }
}
