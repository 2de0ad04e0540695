package unnamed;

import android.media.MediaFormat;
import android.os.Handler;

/**
 * The player's side that its helpers report to: playbackHandler takes the commands for the
 * playback thread (33: a volume command, 34: the volume multiplier changed), and each video frame
 * about to be shown goes on to frameListener when one is set.
 */
public final class FormatSink implements FormatListener {
    public final Handler playbackHandler;
    public FormatListener frameListener;
    // The player's analytics collector; RunnableTask kind 10 reports the release through it.
    public AnalyticsDispatcher analytics;

    public FormatSink(Handler playbackHandler) {
        this.playbackHandler = playbackHandler;
    }

    @Override
    public void onFrame(long presentationTimeUs, long releaseTimeNs, TrackFormat format, MediaFormat mediaFormat) {
        FormatListener listener = frameListener;
        if (listener != null) {
            listener.onFrame(presentationTimeUs, releaseTimeNs, format, mediaFormat);
        }
    }
}
