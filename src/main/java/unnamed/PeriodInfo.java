package unnamed;

import androidx.media3.common.AdPlaybackState;

/**
 * The data of one period of a {@link MediaItemInfo}: its uid, duration in microseconds, ad state
 * and whether it is a placeholder.
 */
public final class PeriodInfo {
    public final Object uid;
    public final long durationUs;
    public final AdPlaybackState adState;
    public final boolean isPlaceholder;

    public PeriodInfo(Object uid, long durationUs, AdPlaybackState adState, boolean isPlaceholder) {
        this.uid = uid;
        this.durationUs = durationUs;
        this.adState = adState;
        this.isPlaceholder = isPlaceholder;
    }
}
