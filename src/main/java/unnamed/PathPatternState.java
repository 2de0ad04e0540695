/*
 * Mutable cursor state: a segment list, a segment index starting at 0 and an offset, plus shared
 * stores built from ':' and '*'.
 */
package unnamed;

import java.util.ArrayList;

public final class PathPatternState {
    public static final BookmarkStore colonSeparator = BookmarkStore.of(':');
    public static final BookmarkStore starSeparator = BookmarkStore.of('*');
    public final ArrayList segments;
    public int segmentIndex;
    public int offset;

    public PathPatternState() {
        segments = new ArrayList();
        segmentIndex = 0;
    }
}
