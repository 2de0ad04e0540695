package unnamed;

/**
 * What the automatic play cache decision looks at: the settings, the stream, its network path,
 * the cache state, the buffer and the measured throughput. Each "known" flag says whether the
 * value beside it was observed.
 */
public final class CacheInputs {
    public boolean automatic;
    public boolean mpv;
    public boolean configPriority;
    public boolean preloadEnabled;
    public boolean protocolKnown;
    public StreamProtocol protocol;
    public boolean streamKindKnown;
    public StreamKind streamKind;
    public boolean primaryPathKnown;
    public PathOrigin primaryPath;
    public boolean secondaryPathKnown;
    public PathOrigin secondaryPath;
    public boolean upstreamKnown;
    public UpstreamVisibility upstream;
    public boolean resourceAllowed;
    public boolean cacheEnabled;
    public boolean cacheCircuitOpen;
    public boolean cacheStorageKnown;
    public boolean cacheBudgetAvailable;
    public boolean bufferKnown;
    public boolean buffering;
    public boolean rebuffer;
    public boolean bufferDeclining;
    public long bufferedMs;
    public int foregroundRequests;
    public boolean throughputKnown;
    public boolean throughputFresh;
    public long throughput;
    public long selectedBitrate;
}
