package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A playable stream entry: the matchable fields plus a resolution label, whether it carries
 * video only, the manifest it came from (may be null), its parts and their byte ranges.
 */
public final class SourceItem extends MatchableEntry {
    public final String resolution;
    public final boolean videoOnly;
    public final String manifestUrl;
    // The parts the stream is split into.
    public final List items = new ArrayList();
    // Byte ranges of the start part and the end part (-1 while unknown).
    public int startValue = -1;
    public int startLimit = -1;
    public int endValue = -1;
    public int endLimit = -1;

    public SourceItem(String name, boolean active, MediaFormat3 rule, int priority, String resolution, boolean videoOnly, String manifestUrl) {
        super(name, active, rule, priority);
        this.resolution = resolution;
        this.videoOnly = videoOnly;
        this.manifestUrl = manifestUrl;
    }
}
