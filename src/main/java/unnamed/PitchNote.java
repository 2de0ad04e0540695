package unnamed;

/**
 * A note candidate for a lyric line: a MIDI pitch and its confidence (0.05 to 1).
 */
public final class PitchNote {
    public final int pitch;
    public final double confidence;

    public PitchNote(int pitch, double confidence) {
        this.pitch = pitch;
        this.confidence = confidence;
    }
}
