/*
 * Checks that a lyrics lookup answer reaches the overlay only when the callback's generation and
 * track key match the holder's. A matching answer is parsed into timed lines, the current line is
 * chosen from a position, and the pending query is cleared. A stale answer leaves the overlay
 * empty, and a blank one records its query as failed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tornerix.android.tv.ui.custom.LyricsOverlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A lyrics lookup answer reaches the overlay only for the current track and lookup. */
@RunWith(RobolectricTestRunner.class)
public class LyricsCallbackTest {

    /**
     * Three timed lines at 1 s, 5.5 s and 9 s, so the second one parses to 5_500 ms.
     */
    private static final String LRC = "[00:01.00]first line\n[00:05.50]second line\n[00:09.00]third line";

    @Test
    public void foundLyricsAreShownAndSeekToTheOffset() {
        TargetHolder holder = new TargetHolder();
        holder.overlay = new LyricsOverlayView(RuntimeEnvironment.getApplication());
        holder.generation = 3;
        holder.trackKey = "song";
        holder.pendingQuery = "song artist";
        new LyricsCallback(holder, 3, "song", "song artist", 12_000L, 6_000L).onLyricsResult(new LyricsResult(true, "lrclib", LRC));
        assertNull(holder.pendingQuery);
        assertNull(holder.failedQuery);
        assertEquals(3, holder.overlay.lines.size());
        assertEquals(5_500L, ((LyricLine) holder.overlay.lines.get(1)).startMs);
        assertEquals(1, holder.overlay.currentLine);
    }

    @Test
    public void staleOrEmptyAnswersAreNotShown() {
        TargetHolder holder = new TargetHolder();
        holder.overlay = new LyricsOverlayView(RuntimeEnvironment.getApplication());
        holder.generation = 4;
        holder.trackKey = "song";
        // Generation 3 against the holder's 4 makes this answer stale, so no lines are shown even
        // though the text is valid.
        new LyricsCallback(holder, 3, "song", "q", 12_000L, 0L).onLyricsResult(new LyricsResult(true, "lrclib", LRC));
        assertTrue(holder.overlay.lines.isEmpty());
        // The generation is current but the text is only whitespace, so nothing is shown and the
        // query is kept as failed.
        new LyricsCallback(holder, 4, "song", "q", 12_000L, 0L).onLyricsResult(new LyricsResult(true, "lrclib", "  \n "));
        assertEquals("q", holder.failedQuery);
        assertTrue(holder.overlay.lines.isEmpty());
    }
}
