package unnamed;

import java.util.ArrayList;

/** Ranges gathered for a range set; the finisher sorts and merges them. */
public final class RangeSetBuilder {
    public final ArrayList ranges = new ArrayList();
}
