package unnamed;

/** Iterates over the upcoming chunks of one track; next() moves to the next chunk if there is one. */
public interface TrackChunk {
    boolean next();

    long startTimeUs();

    long endTimeUs();
}
