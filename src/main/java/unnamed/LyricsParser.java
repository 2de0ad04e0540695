/*
 * Turns lyrics text into a list of lines sorted by start time. parse reads each text line once,
 * keeping tagged lines with their times and setting untagged lines aside. The untagged lines are
 * used only when no tagged line was found.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads lyrics text into timed lines. LRC tags ("[01:23.45]") give the times; plain text gets its
 * lines spread evenly over the duration. At most maxLines lines are kept.
 */
public final class LyricsParser {
    public static final Pattern TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");
    public final String source;
    public final String title;
    public final String artist;
    public final String text;
    public final long durationMs;
    public final boolean inline;
    public final int maxLines;

    public LyricsParser(String source, String title, String artist, String text, long durationMs, boolean inline, int maxLines) {
        this.source = source;
        this.title = title;
        this.artist = artist;
        this.text = text;
        this.durationMs = durationMs;
        this.inline = inline;
        this.maxLines = maxLines;
    }

    public List<Line> parse(long duration) {
        ArrayList<Line> lines = new ArrayList<>();
        ArrayList<String> plain = new ArrayList<>();
        for (String raw : (text == null ? "" : text).split("\\r?\\n")) {
            Matcher matcher = TAG.matcher(raw);
            String words = TAG.matcher(raw).replaceAll("").trim();
            boolean timed = false;
            while (matcher.find()) {
                timed = true;
                String fraction = matcher.group(3) == null ? "0" : matcher.group(3);
                // The fraction is padded and cut to three digits, so it counts as thousandths of a
                // second: "[01:23.45]" gives 60000 + 23000 + 450 = 83450 ms, and ".5" gives 500
                // ms.
                long ms = Long.parseLong(matcher.group(1)) * 60000 + Long.parseLong(matcher.group(2)) * 1000 + Long.parseLong((fraction + "00").substring(0, 3));
                // Each tag adds its own copy of the line's words, so "[00:10][01:20]chorus" gives
                // two lines. A tagged line with no words adds nothing and is not kept as plain
                // text either.
                if (!words.isEmpty()) lines.add(new Line(ms, words));
            }
            if (!timed && !words.isEmpty()) plain.add(words);
        }
        if (lines.isEmpty() && !plain.isEmpty()) {
            // The argument is used when it is positive, else the constructor's durationMs. For
            // example, 180000 ms over 4 lines gives starts 0, 45000, 90000 and 135000. With no
            // positive duration the step is 1 ms.
            long step = Math.max(1, (duration > 0 ? duration : durationMs) / plain.size());
            for (int i = 0; i < plain.size(); i++) lines.add(new Line(i * step, plain.get(i)));
        }
        lines.sort((a, b) -> Long.compare(a.time, b.time));
        // The cap applies after sorting, so the earliest lines are kept; a maxLines of 0 or less
        // keeps every line.
        return lines.size() > maxLines && maxLines > 0 ? new ArrayList<>(lines.subList(0, maxLines)) : lines;
    }

    /**
     * One line of lyrics and when it starts (ms).
     */
    public static final class Line {
        public final long time;
        public final String text;

        public Line(long time, String text) {
            this.time = time;
            this.text = TextUtils.isEmpty(text) ? "" : text;
        }
    }
}
