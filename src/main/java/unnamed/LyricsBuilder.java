package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks that a karaoke track can be made (an address to read and lyrics lines to follow) and
 * builds it: timed lines, their pitches and the track text.
 */
public final class LyricsBuilder {

    public static boolean canGenerate(LyricsRequest request, List lines) {
        return request != null && !TextUtils.isEmpty((String) request.input) && lines != null && !lines.isEmpty();
    }

    // True when there is a request and at least one lyrics line (LyricsParser.Line) with words.
    public static boolean hasTimedLyrics(LyricsRequest request, List lines) {
        if (request == null || lines == null) return false;
        for (Object line : lines) {
            if (line instanceof LyricsParser.Line && !((LyricsParser.Line) line).text.isEmpty()) return true;
        }
        return false;
    }

    /**
     * The lines with words, each from its start to the next line's start; the last one ends at
     * durationMs, or 5 s after its start when the duration is unknown or earlier.
     */
    public static ArrayList buildTimedLines(long durationMs, List lines) {
        ArrayList<LyricsParser.Line> timed = new ArrayList<>();
        for (Object line : lines) {
            if (line instanceof LyricsParser.Line && !((LyricsParser.Line) line).text.isEmpty()) timed.add((LyricsParser.Line) line);
        }
        ArrayList<LyricLine2> result = new ArrayList<>();
        for (int i = 0; i < timed.size(); i++) {
            long start = timed.get(i).time;
            long end = i + 1 < timed.size() ? timed.get(i + 1).time : (durationMs > start ? durationMs : start + 5000);
            result.add(new LyricLine2(start, end, timed.get(i).text));
        }
        return result;
    }

    // Each line as a span {start, end, text} with the pitch of its best note candidate (MIDI
    // number) and that note's confidence; a line without candidates gets no pitch.
    public static ArrayList attachPitches(ArrayList lines, ArrayList candidates) {
        ArrayList<JsonObject> spans = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            LyricLine2 line = (LyricLine2) lines.get(i);
            JsonObject span = new JsonObject();
            span.addProperty("start", line.startMs);
            span.addProperty("end", line.endMs);
            span.addProperty("text", line.text);
            List notes = i < candidates.size() ? (List) candidates.get(i) : null;
            if (notes != null && !notes.isEmpty()) {
                PitchNote best = (PitchNote) notes.get(0);
                span.addProperty("pitch", best.pitch);
                span.addProperty("confidence", best.confidence);
            }
            spans.add(span);
        }
        return spans;
    }

    /**
     * The karaoke track as JSON: title, artist, what made it (comment) and the spans. Progress
     * moves from 90 to 99 percent while the spans are written.
     */
    public static String build(String title, String artist, ArrayList spans, TaskProgress progress, String comment) {
        JsonObject track = new JsonObject();
        track.addProperty("title", title);
        track.addProperty("artist", artist);
        track.addProperty("comment", comment);
        JsonArray array = new JsonArray();
        for (int i = 0; i < spans.size(); i++) {
            array.add((JsonObject) spans.get(i));
            progress.report(90 + 9 * (i + 1) / spans.size(), 3);
        }
        track.add("spans", array);
        return track.toString();
    }
}
