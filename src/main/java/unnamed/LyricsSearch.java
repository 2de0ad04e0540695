package unnamed;

import java.util.List;

/**
 * Lookups in a list of lyric lines sorted by start time.
 */
public final class LyricsSearch {
    private LyricsSearch() {
    }

    // The last line that starts at or before positionMs, or -1 before the first line.
    public static int findLineIndex(long positionMs, List lines) {
        int low = 0;
        int high = lines.size() - 1;
        int found = -1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (((LyricLine) lines.get(mid)).startMs <= positionMs) {
                found = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return found;
    }
}
