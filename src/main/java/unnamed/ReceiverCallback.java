package unnamed;

import java.io.IOException;

/**
 * Hears how the receiving load of an RTSP channel ended. A failure while the channel is open is
 * kept in error for the channel's owner.
 */
public final class ReceiverCallback {
    public final RtspMessageChannel channel;
    public IOException error;

    public ReceiverCallback(RtspMessageChannel channel) {
        this.channel = channel;
    }

    public void onLoadCompleted(LoadableTask loadable) {
    }

    public void onLoadCanceled(LoadableTask loadable) {
    }

    public void onLoadError(LoadableTask loadable, IOException error) {
        if (!channel.closed) {
            this.error = error;
        }
    }
}
