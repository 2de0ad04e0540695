/*
 * Format listener that fans each frame callback out to two targets, the wrapped listener first and
 * then the sink.
 */
package unnamed;

import android.media.MediaFormat;

public final class ChainedFormatListener implements FormatListener {

    public final FormatSink secondary;
    public final FormatListener primary;

    public ChainedFormatListener(FormatSink sink, FormatListener listener) {
        secondary = sink;
        primary = listener;
    }

    @Override
    public final void onFrame(long time, long releaseTime, TrackFormat format, MediaFormat mediaFormat) {
        // The primary listener runs first; if it throws, the secondary sink is not called for that
        // frame.
        primary.onFrame(time, releaseTime, format, mediaFormat);
        secondary.onFrame(time, releaseTime, format, mediaFormat);
    }
}
