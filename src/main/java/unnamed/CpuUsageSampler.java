/*
 * Reads the first line of files at configured paths and turns it into a usage percentage, in one
 * of three modes chosen by ViewUtil.modeOf(kind). Mode 0 returns the first number as-is. Mode 1
 * divides the first number by the second. Mode 2 compares two counters with their values from the
 * previous call, held in lastBusy and lastTotal. Every read goes through readFirstLine and
 * parseNumbers.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public final class CpuUsageSampler {
    public final int kind;
    public long lastBusy;
    public long lastTotal;
    public final String busyPath;
    public final String totalPath;
    public final String cpuPath;
    public final String extraPath;

    public CpuUsageSampler(int kind, String busyPath, String totalPath, String cpuPath, String extraPath) {
        // -1 means no earlier sample exists, so the first mode-2 call only records a baseline and
        // returns null.
        lastBusy = -1L;
        lastTotal = -1L;
        this.kind = kind;
        this.busyPath = busyPath;
        this.totalPath = totalPath;
        this.cpuPath = cpuPath;
        this.extraPath = extraPath;
    }

    public final Double computeUsage() throws IOException {
        switch (ViewUtil.modeOf(kind)) {
            case 0:
                return parseFirstNumber(readFirstLine(busyPath));
            case 1:
                ArrayList nums = parseNumbers(readFirstLine(busyPath));
                // Example: a line "30 120" gives 30*100/120 = 25.0. With fewer than two numbers,
                // or a second number that is 0 or less, the result is null.
                if (nums.size() >= 2 && !(((Double) nums.get(1)).doubleValue() <= 0.0d))
                    return Double.valueOf((((Double) nums.get(0)).doubleValue() * 100.0d) / ((Double) nums.get(1)).doubleValue());
                return null;
            case 2:
                // Usage is the ratio of the busy and total counter deltas between two calls.
                Double busyValue = parseFirstNumber(readFirstLine(busyPath));
                if (busyValue == null) {
                    Logger3.warn("missing counter");
                    return null;
                }
                long busy = Math.round(busyValue.doubleValue());
                Double totalValue = parseFirstNumber(readFirstLine(totalPath));
                if (totalValue == null) {
                    Logger3.warn("missing counter");
                    return null;
                }
                long total = Math.round(totalValue.doubleValue());
                // A busy counter that went backwards or a total that did not grow also resets the
                // baseline. Example: previous 1000/5000 and current 1300/6000 give 300*100/1000 =
                // 30.0.
                if (lastBusy < 0 || lastTotal < 0 || busy < lastBusy || total <= lastTotal) {
                    lastBusy = busy;
                    lastTotal = total;
                    return null;
                }
                long busyDelta = busy - lastBusy;
                long totalDelta = total - lastTotal;
                lastBusy = busy;
                lastTotal = total;
                if (totalDelta <= 0) return null;
                return Double.valueOf((busyDelta * 100.0d) / totalDelta);
            default:
                // Any mode other than 0, 1 or 2 throws.
                throw new RuntimeException(null, null);
        }
    }

    public static Double parseFirstNumber(String s) {
        ArrayList list = parseNumbers(s);
        if (list.isEmpty())
            return null;
        else
            return (Double) list.get(0);
    }

    public static ArrayList parseNumbers(String s) {
        ArrayList result = new ArrayList();
        if (s == null) return result;
        StringBuilder sb = new StringBuilder();
        // The loop runs one step past the end with a virtual space, so a number at the very end of
        // the line is flushed too.
        for (int i = 0; i <= s.length(); i++) {
            char c = i < s.length() ? s.charAt(i) : ' ';
            // Only digits and dots are collected, so "-5" yields 5.0 and a token such as "1.2.3"
            // fails to parse and is dropped. Example: "cpu 12.5 of 40" gives [12.5, 40.0].
            if ((c >= '0' && c <= '9') || c == '.') {
                sb.append(c);
            } else if (sb.length() > 0) {
                try {
                    result.add(Double.parseDouble(sb.toString()));
                } catch (NumberFormatException _ex) {
                }
                sb.setLength(0);
            }
        }
        return result;
    }

    public static String readFirstLine(String s) throws IOException {
        try (BufferedReader br = new BufferedReader(new FileReader(s))) {
            String line = br.readLine();
            // An empty file throws IllegalStateException instead of returning null, so callers
            // never parse a null line.
            if (line == null) {
                throw new IllegalStateException("empty node");
            }
            return line.trim();
        }
    }
}
