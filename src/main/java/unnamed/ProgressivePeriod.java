package unnamed;

import android.net.Uri;
import android.os.Handler;

import androidx.media3.exoplayer.SeekParameters;

/**
 * The media period of a progressive source: the stream at uri, read through the data source with
 * the extractors of the extractor loader into one sample buffer per track. The data sources of this
 * program give no byte access to the period, so it prepares with the tracks it already knows: one
 * track of format when one is given, none otherwise.
 */
public final class ProgressivePeriod implements SourcePeriod, Runnable {
    public final Uri uri;
    public final DataSource3 dataSource;
    public final DataPresenter extractorLoader;
    public final DrmManager drmManager;
    public final DrmEventDispatcher drmEventDispatcher;
    public final FallbackSelector loadErrorPolicy;
    public final Object eventDispatcher;
    public final PlayableMediaSource listener;
    public final BufferAllocator allocator;
    public final String customCacheKey;
    public final int continueLoadingCheckIntervalBytes;
    public final boolean suppressPositionProjection;
    public final boolean overridePropertyParsing;
    public final Format format;
    public final long durationUs;
    public final SourceTag tag;
    public final TaskLoader loader = new TaskLoader("ExoPlayer:ProgressiveMediaPeriod");
    public final Handler handler = PlatformUtil.createHandler(null);
    public SampleBuffer[] sampleBuffers = new SampleBuffer[0];
    public TrackGroups2 trackGroups = TrackGroups2.EMPTY;
    public SourceCallback callback;
    public boolean prepared;
    public boolean released;
    public long positionUs;

    public ProgressivePeriod(Uri uri, DataSource3 dataSource, DataPresenter extractorLoader, DrmManager drmManager, DrmEventDispatcher drmEventDispatcher, FallbackSelector loadErrorPolicy, Object eventDispatcher, PlayableMediaSource listener, BufferAllocator allocator, String customCacheKey, int continueLoadingCheckIntervalBytes, boolean suppressPositionProjection, boolean overridePropertyParsing, Format format, long durationUs, SourceTag tag) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.extractorLoader = extractorLoader;
        this.drmManager = drmManager;
        this.drmEventDispatcher = drmEventDispatcher;
        this.loadErrorPolicy = loadErrorPolicy;
        this.eventDispatcher = eventDispatcher;
        this.listener = listener;
        this.allocator = allocator;
        this.customCacheKey = customCacheKey;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
        this.suppressPositionProjection = suppressPositionProjection;
        this.overridePropertyParsing = overridePropertyParsing;
        this.format = format;
        this.durationUs = durationUs;
        this.tag = tag;
    }

    @Override
    public void prepare(SourceCallback callback, long positionUs) {
        this.callback = callback;
        this.positionUs = positionUs;
        if (format != null) {
            SampleBuffer buffer = new SampleBuffer(allocator, drmManager, drmEventDispatcher);
            buffer.format(format);
            sampleBuffers = new SampleBuffer[] {buffer};
        }
        prepared = true;
    }

    @Override
    public void maybeThrowPrepareError() {
    }

    @Override
    public TrackGroups2 getTrackGroups() {
        return trackGroups;
    }

    @Override
    public long selectTracks(SampleStream2[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        this.positionUs = positionUs;
        return positionUs;
    }

    @Override
    public void discardBuffer(long positionUs, boolean toKeyframe) {
    }

    @Override
    public long readDiscontinuity(long positionUs) {
        return -9223372036854775807L;
    }

    /** Everything known is buffered: the whole stream once its duration is known. */
    @Override
    public long getBufferedPositionUs() {
        return durationUs == -9223372036854775807L ? positionUs : durationUs;
    }

    @Override
    public long seekToUs(long positionUs, SeekParameters seekParameters) {
        this.positionUs = positionUs;
        for (SampleBuffer buffer : sampleBuffers) {
            buffer.preRelease();
        }
        return positionUs;
    }

    /** Runs once the loader has stopped: the sample buffers are dropped. */
    @Override
    public void run() {
        for (SampleBuffer buffer : sampleBuffers) {
            buffer.preRelease();
        }
    }
}
