/*
 * Wraps a child media source and exposes only a clipped span of its first window. The clip bounds
 * live in startUs and endUs and are pushed into every ClippingPeriod this source creates. Each
 * child timeline refresh runs refreshClippedTimeline, which either recomputes the bounds or reuses
 * the stored ones, then builds a ClippedTimeline. A ClippingException from that step is stored,
 * copied to the live periods and rethrown later.
 */
package unnamed;

import java.util.ArrayList;

public final class ClippingMediaSource extends VoidTaskAdapter {

    public final BaseHolder clippingConfiguration;
    public final ArrayList<ClippingPeriod> mediaPeriods;
    /**
     * Scratch window, refilled by getWindow(0, window) on each refresh.
     */
    public final RenderConfig window;

    /**
     * Clip bounds in period time, with the window's offset in its first period added; an endUs of
     * Long.MIN_VALUE means the clip has no end.
     */
    public long startUs;
    public long endUs;
    public ClippedTimeline clippingTimeline;
    public ClippingException clippingError;

    /** @param builder The builder. */
    public ClippingMediaSource(LoadState builder) {
        super((SourceNode) builder.mediaSource);
        clippingConfiguration = new BaseHolder((DefaultBuilder) builder.configuration);
        mediaPeriods = new ArrayList<>();
        window = new RenderConfig();
    }

    @Override
    public final void onChildSourceInfoRefreshed(ExpiryPolicy newTimeline) {
        if (clippingError != null) {
            return;
        }
        refreshClippedTimeline(newTimeline);
    }

    public final void refreshClippedTimeline(ExpiryPolicy sourceTimeline) {
        sourceTimeline.getWindow(0, window);
        long windowPositionInPeriodUs = window.positionInFirstPeriodUs;
        long startUs;
        long endUs;
        // Bounds are recomputed when no period exists, no timeline was built yet, or dynamic
        // updates are on; otherwise the stored bounds stay, so live periods keep their clip.
        // Example: start 2_000_000, end 5_000_000, relative, default position 1_000_000 and window
        // offset 500_000 give local bounds 3_000_000 to 6_000_000 and stored bounds 3_500_000 to
        // 6_500_000.
        if (mediaPeriods.isEmpty()
                || clippingTimeline == null
                || clippingConfiguration.allowDynamicUpdates) {
            startUs = clippingConfiguration.startPositionUs;
            long configuredEndUs = clippingConfiguration.endPositionUs;
            if (clippingConfiguration.relativeToDefaultPosition) {
                long windowDefaultStartPositionUs = window.defaultPositionUs;
                startUs += windowDefaultStartPositionUs;
                endUs = configuredEndUs != Long.MIN_VALUE
                        ? windowDefaultStartPositionUs + configuredEndUs
                        : configuredEndUs;
            } else {
                endUs = configuredEndUs;
            }
            this.startUs = windowPositionInPeriodUs + startUs;
            this.endUs = configuredEndUs == Long.MIN_VALUE ? Long.MIN_VALUE : windowPositionInPeriodUs + endUs;
            int count = mediaPeriods.size();
            for (int i = 0; i < count; i++) {
                ClippingPeriod mediaPeriod = mediaPeriods.get(i);
                mediaPeriod.startUs = this.startUs;
                mediaPeriod.endUs = this.endUs;
            }
        } else {
            // Turns the stored start back into window time for ClippedTimeline, e.g. 3_500_000 -
            // 500_000 = 3_000_000.
            startUs = this.startUs - windowPositionInPeriodUs;
            endUs = this.endUs;
            // Long.MIN_VALUE marks an open end and is kept as is.
            endUs = endUs == Long.MIN_VALUE ? Long.MIN_VALUE : endUs - windowPositionInPeriodUs;
        }

        try {
            clippingTimeline =
                    new ClippedTimeline(sourceTimeline, startUs, endUs, clippingConfiguration.allowUnseekableMedia);
        } catch (ClippingException e) {
            // The error is copied to each live period, and the source info is not refreshed.
            clippingError = e;
            for (int i = 0; i < mediaPeriods.size(); i++) {
                mediaPeriods.get(i).clippingError = clippingError;
            }
            return;
        }
        refreshSourceInfo(clippingTimeline);
    }

    @Override
    public final boolean canUpdateMediaItem(Item mediaItem) {
        SourceNode mediaSource = delegate;
        return mediaSource.supportsMediaItem(mediaItem)
                && mediaSource.getMediaItem().configuration.equals(mediaItem.configuration);
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
        try {
            if (clippingError != null) {
                throw clippingError;
            }
            super.maybeThrowSourceInfoRefreshError();
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so the stored error or the delegate's failure propagates
            // unwrapped, whether it is checked or not.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final SourcePeriod createPeriod(PeriodId id, BufferAllocator allocator, long startPositionUs) {
        ClippingPeriod mediaPeriod =
                new ClippingPeriod(
                        delegate.newPeriod(
                                id,
                                allocator,
                                startPositionUs),
                        !clippingConfiguration.suppressInitialDiscontinuity,
                        startUs,
                        endUs,
                        0);
        // Tracked so that later refreshes can update its bounds and releasePeriod can verify it.
        mediaPeriods.add(mediaPeriod);
        return mediaPeriod;
    }

    @Override
    public final void releasePeriod(SourcePeriod mediaPeriod) {
        // Fails if this source did not create the period.
        Preconditions.checkState(mediaPeriods.remove(mediaPeriod));
        delegate.releaseChildPeriod(((ClippingPeriod) mediaPeriod).period);
        // With dynamic updates off, releasing the last period recomputes the bounds against the
        // last child timeline, because the now empty list selects the first branch.
        if (mediaPeriods.isEmpty() && !clippingConfiguration.allowDynamicUpdates) {
            refreshClippedTimeline(clippingTimeline.timeline);
        }
    }

    @Override
    public final void releaseSourceInternal() {
        super.releaseSourceInternal();
        // After re-preparing, the next refresh takes the recompute branch and starts with no
        // error.
        clippingError = null;
        clippingTimeline = null;
    }

    @Override
    public final void updateMediaItem(Item mediaItem) {
        delegate.applyMediaItem(mediaItem);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
