/*
 * Wraps another timeline and reports each window with this class's media item in place of the
 * wrapped one, leaving every other window field as the wrapped timeline filled it.
 */
package unnamed;

public final class MediaItemTimeline extends ForwardingTimeline {
    public final Item mediaItem;

    public MediaItemTimeline(ExpiryPolicy expiryPolicy, Item mediaItem) {
        super(expiryPolicy);
        this.mediaItem = mediaItem;
    }

    @Override
    public final RenderConfig getWindow(int windowIndex, RenderConfig window, long defaultPositionUs) {
        super.getWindow(windowIndex, window, defaultPositionUs);
        LocalConfig config = (window.mediaItem = this.mediaItem).localConfig;
        return window;
    }
}
