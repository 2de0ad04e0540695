package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of a lyrics lookup for one track: whether the lookup worked, where the lyrics came
 * from, and their text (LRC with time tags, or plain lines).
 */
public final class LyricsResult {
    public final boolean success;
    public final String source;
    public final String text;

    public LyricsResult(boolean success, String source, String text) {
        this.success = success;
        this.source = source;
        this.text = text;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean hasLyrics() {
        return !TextUtils.isEmpty(text);
    }

    // The timed lines of a track that lasts durationMs; plain lines are spread over it.
    public List<KeyedItem> lines(long durationMs) {
        ArrayList<KeyedItem> lines = new ArrayList<>();
        for (LyricsParser.Line line : new LyricsParser(source, null, null, text, durationMs, false, 0).parse(durationMs)) {
            lines.add(new KeyedItem(line.time, line.text));
        }
        return lines;
    }
}
