package unnamed;

import java.util.List;

/**
 * What a Blu-ray clip-info (CLPI) file tells of its clip: its length in 45 kHz ticks and its entry
 * points, each {time in 45 kHz ticks, byte offset in the M2TS file}, in time order.
 */
public final class ClipInfo {
    public final long duration45k;
    public final List<long[]> entryPoints;

    public ClipInfo(long duration45k, List<long[]> entryPoints) {
        this.duration45k = duration45k;
        this.entryPoints = entryPoints;
    }
}
