package unnamed;

/**
 * What the singer does at one moment of a karaoke track: the track position (ms), the note due
 * there, whether a voice is heard and its pitch (MIDI, NaN when none), the offset between the sung
 * and the written pitch (octave shifts, NaN when unknown), whether the voice hits the note, and the
 * combo bursts (burst for a streak of hits, bigBurst for a long one).
 */
public final class PlaybackState {
    public final long position;
    public final RangedItem currentNote;
    public final boolean voiced;
    public final double pitch;
    public final double pitchOffset;
    public final boolean onPitch;
    public final boolean burst;
    public final boolean bigBurst;

    public PlaybackState(long position, RangedItem currentNote, boolean voiced, double pitch, double pitchOffset, boolean onPitch, boolean burst, boolean bigBurst) {
        this.position = position;
        this.currentNote = currentNote;
        this.voiced = voiced;
        this.pitch = pitch;
        this.pitchOffset = pitchOffset;
        this.onPitch = onPitch;
        this.burst = burst;
        this.bigBurst = bigBurst;
    }
}
