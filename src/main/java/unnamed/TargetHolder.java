package unnamed;

import com.tornerix.android.tv.ui.custom.LyricsOverlayView;

import java.util.ArrayList;
import java.util.List;

/**
 * The lyrics shown for what plays: its timed lines (LyricsParser.Line or KeyedItem), the track
 * they are for (trackKey) and the lookup under way: generation grows with each new track, so a late
 * answer for an older one is dropped; pendingQuery is the query still running and failedQuery the
 * last one that found nothing. overlay is the view the lines are shown in.
 */
public final class TargetHolder {
    public List lines = new ArrayList();
    public int generation;
    public String trackKey;
    public String pendingQuery;
    public String failedQuery;
    public LyricsResult result;
    public LyricsOverlayView overlay;

    // Shows the lines the lookup found.
    public void showLyrics(LyricsResult result, ArrayList<KeyedItem> lines) {
        this.result = result;
        if (overlay == null) return;
        overlay.lines.clear();
        for (KeyedItem line : lines) {
            overlay.lines.add(new LyricLine(line.key, line.text, null));
        }
        overlay.currentLine = -1;
        overlay.invalidate();
    }

    // Moves the shown lyrics to the line at positionMs.
    public void seekTo(long positionMs) {
        if (overlay == null || overlay.lines.isEmpty()) return;
        int line = LyricsSearch.findLineIndex(positionMs, overlay.lines);
        int previous = overlay.currentLine;
        overlay.currentLine = line;
        overlay.notifyLineChanged(previous, line, positionMs, "seek");
        overlay.scrollToLine(positionMs, line >= previous ? 1 : -1, false);
        overlay.updateHighlight(positionMs);
    }
}
