/*
 * Progressive media source for a single item that holds the data source factory, extractor
 * factory, DRM manager and load settings, and builds one ProgressivePeriod per createPeriod call.
 * prepareInternal binds the DRM manager to the calling thread's looper and player id, then
 * publishes the first timeline. onSourceInfoRefreshed records a new duration, seekability and
 * liveness, and republishes the timeline only when one of them changes. The item is read and
 * replaced under synchronization, and canUpdateItem decides whether a replacement is compatible.
 */
package unnamed;

import android.net.Uri;
import android.os.Looper;

import androidx.media3.exoplayer.analytics.PlayerId;

import java.util.Objects;

public final class PlayableMediaSource extends MediaSourceBase {
    public final ProcessingContext dataSourceFactory;
    public final MultiTypeCallback extractorsFactory;
    public final DrmManager drmSessionManager;
    public final FallbackSelector drmProvider;
    public final int bufferSizeBytes;
    public final boolean isSuppressed;
    public final boolean forceDrm;
    public final Format format;
    public final Supplier2 tagSupplier;

    public Item mediaItem;
    public boolean isFirstPending;
    public long pendingResetPosition;
    public boolean isSeekable;
    public boolean isDynamic;
    public boolean isClipped;
    public SessionListener transferListener;
    public SeekMapHolder clippingState;

    public PlayableMediaSource(
        Item mediaItem,
        ProcessingContext dataSourceFactory,
        MultiTypeCallback extractorsFactory,
        DrmManager drmSessionManager,
        FallbackSelector loadErrorHandlingPolicy,
        int continueLoadingCheckIntervalBytes,
        boolean suppressPositionProvider,
        boolean overridePropertyParsing,
        Format format,
        Supplier2 tagSupplier) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.drmSessionManager = drmSessionManager;
        this.drmProvider = loadErrorHandlingPolicy;
        this.bufferSizeBytes = continueLoadingCheckIntervalBytes;
        this.isSuppressed = suppressPositionProvider;
        this.forceDrm = overridePropertyParsing;
        this.format = format;
        // Published timelines stay wrapped until the first refresh. pendingResetPosition holds the
        // published duration in microseconds and starts at the unset sentinel
        // -9223372036854775807.
        this.isFirstPending = true;
        this.pendingResetPosition = -9223372036854775807L;
        this.tagSupplier = tagSupplier;
    }

    @Override
    public synchronized Item getItem() {
        return mediaItem;
    }

    @Override
    public synchronized void updateItem(Item mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public void prepareInternal(SessionListener mediaTransferListener) {
        transferListener = mediaTransferListener;
        // Must run on a thread that has a Looper, and the inherited drmEvent player id must
        // already be set; otherwise requireNonNull throws.
        Looper looper = Looper.myLooper();
        Objects.requireNonNull(looper);
        PlayerId eventDispatcher = drmEvent;
        Objects.requireNonNull(eventDispatcher);
        drmSessionManager.setPlayer(looper, eventDispatcher);
        drmSessionManager.prepare();
        notifySourceInfo();
    }

    @Override
    public void maybeThrowError() {}

    @Override
    public void releaseInternal() {
        drmSessionManager.release();
    }

    @Override
    public boolean canUpdateItem(Item newItem) {
        // Requires the current item to have a local config; the new item is accepted only with a
        // local config of equal URI, duration and cache key.
        LocalConfig oldConfig = getItem().localConfig;
        Objects.requireNonNull(oldConfig);
        LocalConfig newConfig = newItem.localConfig;
        return newConfig != null
            && newConfig.uri.equals(oldConfig.uri)
            && newConfig.durationMs == oldConfig.durationMs
            && Objects.equals(newConfig.customCacheKey, oldConfig.customCacheKey);
    }

    @Override
    public SourcePeriod createPeriod(PeriodId id, BufferAllocator allocator, long startPosition) {
        // Each period gets its own data source, with the transfer listener from prepareInternal
        // attached when there is one.
        DataSource3 dataSource = dataSourceFactory.createDataSource();
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
        }

        LocalConfig localConfig = getItem().localConfig;
        Objects.requireNonNull(localConfig);
        PlayerId playerEvent = drmEvent;
        Objects.requireNonNull(playerEvent);
        MultiTypeCallback extractorsFactory = this.extractorsFactory;
        Uri sourceUri = localConfig.uri;
        DataPresenter progressiveLoader =
                new DataPresenter((ExtractorFactory) extractorsFactory.target, 16);
        DrmEventDispatcher driver = new DrmEventDispatcher(
                drmDispatcher.listeners,
                0,
                id);
        LoadEventDispatcher drmChecker = createEventDispatcher(id);
        String customCacheKey = localConfig.customCacheKey;
        // The config's duration in ms is converted to microseconds, and the tag supplier, if
        // present, is asked once per period.
        return new ProgressivePeriod(
            sourceUri,
            dataSource,
            progressiveLoader,
            drmSessionManager,
            driver,
            drmProvider,
            drmChecker,
            this,
            allocator,
            customCacheKey,
            bufferSizeBytes,
            isSuppressed,
            forceDrm,
            format,
            BundleUtil.msToUs(localConfig.durationMs),
            tagSupplier != null ? (SourceTag) tagSupplier.get() : null);
    }

    @Override
    public void releasePeriod(SourcePeriod mediaPeriod) {
        ProgressivePeriod period = (ProgressivePeriod) mediaPeriod;
        // Sample buffers exist only after preparation; each one is pre-released, and its DRM
        // session is released and cleared along with the session format.
        if (period.prepared) {
            for (SampleBuffer sampleStream : period.sampleBuffers) {
                sampleStream.preRelease();
                SessionHandle session = sampleStream.session;
                if (session != null) {
                    session.release(sampleStream.eventDispatcher);
                    sampleStream.session = null;
                    sampleStream.sessionFormat = null;
                }
            }
        }
        // Then the period's loader is released, pending handler messages are dropped and the
        // callback is cut before the period is marked as released.
        period.loader.release(period);
        period.handler.removeCallbacksAndMessages(null);
        period.callback = null;
        period.released = true;
    }

    // Internal methods.
    public void notifySourceInfo() {
        ExpiryPolicy timeline = new SingleTimeline(
                pendingResetPosition,
                isSeekable,
                isDynamic,
                getItem());
        // Until a refresh has come in, the timeline is wrapped in a TimelineWrapper with 0.
        publishTimeline(isFirstPending ? new TimelineWrapper(timeline, 0) : timeline);
    }

    public void onSourceInfoRefreshed(long newDurationUs, SeekMap newSeekMap, boolean newIsDynamic) {
        // Once a non-placeholder seek map has been seen, later placeholder refreshes are ignored.
        if (isClipped && newSeekMap.isPlaceholder()) {
            return;
        }

        isClipped = !newSeekMap.isPlaceholder();
        // An unset duration keeps the previously known one.
        if (newDurationUs == -9223372036854775807L) {
            newDurationUs = pendingResetPosition;
        }
        boolean newIsSeekable = newSeekMap.isSeekable();
        // Republishes only on the first refresh or when the duration, seekability or liveness has
        // changed; only then is the clipping holder's seek map updated too.
        if (isFirstPending
                || pendingResetPosition != newDurationUs
                || isSeekable != newIsSeekable
                || isDynamic != newIsDynamic) {
            pendingResetPosition = newDurationUs;
            isSeekable = newIsSeekable;
            isDynamic = newIsDynamic;
            isFirstPending = false;
            notifySourceInfo();
            if (clippingState != null) {
                clippingState.seekMap = newSeekMap;
            }
        }
    }
}
