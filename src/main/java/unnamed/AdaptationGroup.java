package unnamed;

import java.util.List;

/** An adaptation set: a track type and the interchangeable representations of it. */
public final class AdaptationGroup {
    public final int type;
    public final List representations;

    public AdaptationGroup(int type, List representations) {
        this.type = type;
        this.representations = representations;
    }
}
