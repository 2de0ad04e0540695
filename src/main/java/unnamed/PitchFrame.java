package unnamed;

/**
 * The pitch evidence gathered for one lyric line: energy per MIDI pitch (bins, a double[85]), the
 * model frames that fell in the line and how many of them were voiced.
 */
public final class PitchFrame {
    public Object bins;
    public int frameCount;
    public int voicedCount;
}
