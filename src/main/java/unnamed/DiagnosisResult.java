package unnamed;

import java.util.List;

/**
 * The outcome of a playback link diagnosis: the hosts involved, the resource's size and the rate
 * it needs, the speed samples taken (direct single connection, direct multi connection, through
 * the proxy, and through the app's data source), what the player saw meanwhile, and the
 * conclusion drawn with its confidence.
 */
public final class DiagnosisResult {
    public PlaybackHosts hosts;
    // Bytes of the resource, 0 when unknown.
    public long size;
    // Bits per second the resource needs to play without stalls, 0 when unknown.
    public long demand;
    public TimedItem baseline;
    public List<TimedItem> directResults;
    public List<TimedItem> proxyResults;
    public TimedItem dataSource;
    public int rebufferCount;
    public long rebufferMs;
    public int droppedFrames;
    public int rounds;
    // How well the rounds agreed.
    public Confidence stability;
    public CompositeKey2 conclusion;
}
