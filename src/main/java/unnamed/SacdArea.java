package unnamed;

import java.util.ArrayList;

/**
 * One audio area of an SACD (kind 0 stereo, else multi-channel): its channel count, its coding
 * (1 DST, else plain DSD) and its tracks.
 */
public final class SacdArea {
    public final int kind;
    public final int channelCount;
    public final int coding;
    public final ArrayList<SacdTrack> tracks;

    public SacdArea(int kind, int channelCount, int coding, ArrayList<SacdTrack> tracks) {
        this.kind = kind;
        this.channelCount = channelCount;
        this.coding = coding;
        this.tracks = tracks;
    }
}
