package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Analyses a batch of track windows off the caller's thread (kind 2: a LoudnessAnalyzer's loud
 * windows): one IdentifiedItem with the window's pitch for each chunk, in order.
 */
public final class ChunkAnalysisTask implements Callable<List> {
    public final LoudnessAnalyzer owner;
    public final ArrayList chunks;
    public final int kind;

    public ChunkAnalysisTask(LoudnessAnalyzer owner, ArrayList chunks, int kind) {
        this.owner = owner;
        this.chunks = chunks;
        this.kind = kind;
    }

    @Override
    public List call() {
        ArrayList results = new ArrayList(chunks.size());
        for (Object item : chunks) {
            AudioChunk chunk = (AudioChunk) item;
            AudioAnalyzer analyzer = new AudioAnalyzer(chunk.sampleRate, chunk.samples.length);
            results.add(new IdentifiedItem(analyzer.analyze(chunk.rms, chunk.samples.length, chunk.time, chunk.samples)));
        }
        return results;
    }
}
