package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Karaoke track analysis: quiet windows are kept as silence, sung ones get their pitch. */
public class LoudnessAnalyzerTest {

    private static void feed(LoudnessAnalyzer analyzer, int from, int count, double hz, double amplitude) {
        for (int i = from; i < from + count; i++) {
            analyzer.addSample(i, (float) (amplitude * Math.sin(2 * Math.PI * hz * i / 16000.0)));
        }
    }

    @Test
    public void aSungToneIsAnalysedAtItsPitch() throws Exception {
        LoudnessAnalyzer analyzer = new LoudnessAnalyzer(16000, new ArrayList(), new ArrayList());
        // Eight windows a hop of 1024 samples apart fill one batch, which goes to the pool.
        feed(analyzer, 1, 2048 + 8 * 1024, 440.0, 0.5);
        assertEquals(1, analyzer.silentChunks.size());
        List windows = (List) ((PendingResult) analyzer.silentChunks.get(0)).future.get();
        assertEquals(8, windows.size());
        PageData last = ((IdentifiedItem) windows.get(7)).data;
        assertEquals(440.0, last.gain, 2.0);
        assertTrue(last.level > 0.3 && last.ratio > 0.9);
        analyzer.executor.shutdown();
    }

    @Test
    public void quietWindowsAreKeptWithoutAPitch() {
        LoudnessAnalyzer analyzer = new LoudnessAnalyzer(16000, new ArrayList(), new ArrayList());
        feed(analyzer, 1, 2048 + 1024, 440.0, 0.001);
        assertEquals(2, analyzer.quietCount);
        PendingResult quiet = (PendingResult) analyzer.silentChunks.get(1);
        PageData data = ((IdentifiedItem) quiet.result.get(0)).data;
        assertEquals(0.0, data.gain, 0.0);
        // The window ending at sample 3072 is timed by its middle sample, 2049, at 128 ms.
        assertEquals(128L, data.id);
        analyzer.executor.shutdown();
    }
}
