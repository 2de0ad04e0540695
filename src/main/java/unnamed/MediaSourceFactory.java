/*
 * Builds PlayableMediaSource instances for media items from a data source factory and an extractor
 * given at construction. Setters replace the DRM provider and session manager, and each
 * createPeriod call reads the fields as they are at that moment, so a setting affects only sources
 * created after it is made.
 */
package unnamed;

public final class MediaSourceFactory implements SourceFactory {

    public final ProcessingContext dataSourceFactory;
    public final FallbackSelector transferListener;
    public final MultiTypeCallback loadErrorPolicy;
    public final int bufferSize;
    public DataPresenter drmProvider;
    public Supplier2 drmSessionManager;
    public boolean liveTimeline;
    public boolean clearLiveTimeline;
    // Options handed on by the loader that made this factory, and whether they apply.
    public Object options;
    public boolean enabled;


    public MediaSourceFactory(ProcessingContext dataSourceFactory, Callback3 extractor) {
        MultiTypeCallback multiTypeCallback = new MultiTypeCallback(extractor, 10);

        DataPresenter dataPresenter = new DataPresenter(24);
        FallbackSelector fallbackSelector = new FallbackSelector(18);
        // Defaults: buffer size 1048576, clearLiveTimeline true, liveTimeline false, and no
        // session manager until one is set.
        this.bufferSize = 1048576;
        this.clearLiveTimeline = true;
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorPolicy = multiTypeCallback;
        this.drmProvider = dataPresenter;
        this.transferListener = fallbackSelector;
    }

    @Override
    public final MediaSourceBase createPeriod(Item mediaItem) {
        // An item without local configuration fails here with NullPointerException.
        mediaItem.localConfig.getClass();
        // The DRM handler is chosen per item by the current provider.
        DrmHandler drmSessionManager = this.drmProvider.forItem(mediaItem);
        return new PlayableMediaSource(mediaItem, this.dataSourceFactory, this.loadErrorPolicy, drmSessionManager, this.transferListener, this.bufferSize, this.liveTimeline, this.clearLiveTimeline, null, this.drmSessionManager);
    }

    @Override
    public final void setDrmSessionManager(Supplier2 drmSessionManager) {
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public final SourceFactory setDrmSessionManagerProvider(DataPresenter drmProvider) {
        // Null is rejected with an exception rather than replaced by a default; returning this
        // allows chained calls.
        Preconditions.checkNotNull(drmProvider, "MediaSource.Factory#setDrmSessionManagerProvider no longer handles null by instantiating a new DefaultDrmSessionManagerProvider. Explicitly construct and pass an instance in order to retain the old behavior.");
        this.drmProvider = drmProvider;
        return this;
    }
}
