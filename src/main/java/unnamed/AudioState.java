package unnamed;

/** The audio side of a timing snapshot: the position of the last played sample (ms), -1 when none. */
public final class AudioState {
    public final long sampleMs;

    public AudioState(long sampleMs) {
        this.sampleMs = sampleMs;
    }

    public static AudioState empty() {
        return new AudioState(-1L);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AudioState && ((AudioState) obj).sampleMs == this.sampleMs;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.sampleMs);
    }
}
