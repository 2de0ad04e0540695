package unnamed;

/** Creates media sources for items, with the DRM settings handed to it. */
public interface SourceFactory {
    MediaSourceBase createPeriod(Item mediaItem);

    void setDrmSessionManager(Supplier2 drmSessionManager);

    SourceFactory setDrmSessionManagerProvider(DataPresenter drmProvider);
}
