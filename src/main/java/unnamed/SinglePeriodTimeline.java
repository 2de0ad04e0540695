/*
 * Timeline of exactly one window and one period for a single item, both marked as placeholders,
 * with durations left as -9223372036854775807. The period is found only by identity with the
 * placeholder uid.
 */
package unnamed;

import androidx.media3.common.AdPlaybackState;

public final class SinglePeriodTimeline extends ExpiryPolicy {
    public final Item mediaItem;

    public SinglePeriodTimeline(Item item) {
        this.mediaItem = item;
    }

    @Override // unnamed.ExpiryPolicy
    public final int getIndexOfPeriod(Object obj) {
        // Compared by reference, so an equal but distinct uid object returns -1.
        return obj == AdPlaceholderTimeline.PLACEHOLDER_PERIOD_UID ? 0 : -1;
    }

    @Override // unnamed.ExpiryPolicy
    public final Period getPeriod(int periodIndex, Period periodInfo, boolean z) {
        // Id and uid are filled only when z is true; otherwise both are null.
        periodInfo.set(z ? 0 : null, z ? AdPlaceholderTimeline.PLACEHOLDER_PERIOD_UID : null, 0, -9223372036854775807L, 0L, AdPlaybackState.NONE, true);
        return periodInfo;
    }

    @Override // unnamed.ExpiryPolicy
    public final int getPeriodCount() {
        return 1;
    }

    @Override // unnamed.ExpiryPolicy
    public final Object getUidOfPeriod(int periodIndex) {
        return AdPlaceholderTimeline.PLACEHOLDER_PERIOD_UID;
    }

    @Override // unnamed.ExpiryPolicy
    public final RenderConfig getWindow(int windowIndex, RenderConfig windowInfo, long positionUs) {
        windowInfo.set(RenderConfig.SINGLE_WINDOW_UID, this.mediaItem, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, false, true, null, 0L, -9223372036854775807L, 0, 0, 0L);
        // Set after set, so the window reports itself as a placeholder.
        windowInfo.isPlaceholder = true;
        return windowInfo;
    }

    @Override // unnamed.ExpiryPolicy
    public final int getWindowCount() {
        return 1;
    }
}
