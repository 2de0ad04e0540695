package unnamed;

/**
 * One SACD track: its number, its first 2048-byte sector and sector count, and its duration in
 * microseconds.
 */
public final class SacdTrack {
    public final int number;
    public final long startSector;
    public final long sectorCount;
    public final long duration;

    public SacdTrack(int number, long startSector, long sectorCount, long duration) {
        this.number = number;
        this.startSector = startSector;
        this.sectorCount = sectorCount;
        this.duration = duration;
    }
}
