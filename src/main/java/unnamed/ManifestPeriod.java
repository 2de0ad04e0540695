package unnamed;

import java.util.List;

/** A manifest period: its id, its start in milliseconds and its adaptation sets. */
public final class ManifestPeriod {
    public final String id;
    public final long startMs;
    public final List adaptationSets;

    public ManifestPeriod(String id, long startMs, List adaptationSets) {
        this.id = id;
        this.startMs = startMs;
        this.adaptationSets = adaptationSets;
    }
}
