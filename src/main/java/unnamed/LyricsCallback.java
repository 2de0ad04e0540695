/*
 * Receives the outcome of one lyrics lookup and applies it to the shared holder only while that
 * request is still current. It compares the generation and track key captured at construction with
 * the holder's, clears the holder's pending query when it is this one, and then either records
 * this query as failed or stores the lines, shows them and seeks to the captured offset.
 */
package unnamed;

import java.util.ArrayList;

public final class LyricsCallback
implements LyricsListener {
    public final TargetHolder session;
    public final int generation;
    public final String expectedKey;
    public final String query;
    public final long durationMs;
    public final long offsetMs;

    public LyricsCallback(TargetHolder targetHolder, int generation, String expectedKey, String query, long durationMs, long offsetMs) {
        this.session = targetHolder;
        this.generation = generation;
        this.expectedKey = expectedKey;
        this.query = query;
        this.durationMs = durationMs;
        this.offsetMs = offsetMs;
    }

    @Override
    public final void onLyricsResult(LyricsResult result) {
        TargetHolder targetHolder = this.session;
        // Ignore results for a request that has since been superseded.
        if (this.generation != targetHolder.generation) {
            return;
        }
        if (!this.expectedKey.equals(targetHolder.trackKey)) {
            return;
        }
        // Cleared only when it still names this query, so a newer pending query is left in place.
        if (this.query.equals(targetHolder.pendingQuery)) {
            targetHolder.pendingQuery = null;
        }
        if (result == null || !result.isSuccess() || !result.hasLyrics()) {
            targetHolder.failedQuery = this.query;
            return;
        }
        // Lines are built for the captured duration and copied into a list the holder can keep.
        ArrayList<KeyedItem> arrayList = new ArrayList<>(result.lines(this.durationMs));
        if (arrayList.isEmpty()) {
            targetHolder.failedQuery = this.query;
            return;
        }
        // Accepts the lines as soon as one has text; if none do, the loop ends and the query is
        // marked failed like an empty result.
        for (KeyedItem keyedItem : arrayList) {
            if (!keyedItem.hasText()) continue;
            targetHolder.failedQuery = null;
            targetHolder.lines = arrayList;
            targetHolder.showLyrics(result, arrayList);
            // Seeking after showing places the new lines at the offset captured with the request.
            targetHolder.seekTo(this.offsetMs);
            return;
        }
        targetHolder.failedQuery = this.query;
    }
}
