package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.List;

/**
 * The karaoke track of what plays, as the spans text the pitch files hold ([{start, end, text}]):
 * the stored pitch file of the first of the track's keys that has one, else one span per lyrics
 * line, from its start to the next line's (the last one to the end of the media).
 */
public final class BaseFontStyle {
    private BaseFontStyle() {
    }

    public static String buildInfo(String trackKey, List<String> aliases, List lines, long durationMs) {
        for (String key : UriUtils.collectTrackKeys(trackKey, null, aliases)) {
            File file = UriUtils.getPitchFile(key);
            if (!file.isFile()) continue;
            String text = ViewFinder.readText(file);
            try {
                if (JsonParser.parseString(text).isJsonArray()) return text;
            } catch (RuntimeException ignored) {
                // A file that is not a spans list counts as missing; the next key is tried.
            }
        }
        JsonArray spans = new JsonArray();
        if (lines != null) {
            for (int i = 0; i < lines.size(); i++) {
                LyricsParser.Line line = (LyricsParser.Line) lines.get(i);
                long end = i + 1 < lines.size() ? ((LyricsParser.Line) lines.get(i + 1)).time : Math.max(line.time, durationMs);
                JsonObject span = new JsonObject();
                span.addProperty("start", line.time);
                span.addProperty("end", end);
                span.addProperty("text", line.text);
                spans.add(span);
            }
        }
        return spans.toString();
    }
}
