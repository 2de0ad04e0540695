package unnamed;

/**
 * One note of a karaoke pitch track: when it is sung (start to end, ms), its place in the track
 * (index), its MIDI pitch and the pitch name it was read with (tag; empty when the note carries no
 * pitch). flags holds FLAG_KEYFRAME and the note's speed in tenths from SPEED_SHIFT up (0 for
 * normal speed), see HashUtils.isKeyframe and HashUtils.speed.
 */
public final class RangedItem {
    public static final int FLAG_KEYFRAME = 1;
    public static final int SPEED_SHIFT = 8;

    public final long start;
    public final long end;
    public final int index;
    public final int flags;
    public final int pitch;
    public final String tag;

    public RangedItem(long start, long end, int index, int flags, int pitch, String tag) {
        this.start = start;
        this.end = end;
        this.index = index;
        this.flags = flags;
        this.pitch = pitch;
        this.tag = tag;
    }

    // A note is drawn and scored only when it lasts some time.
    public boolean isValid() {
        return end > start;
    }
}
