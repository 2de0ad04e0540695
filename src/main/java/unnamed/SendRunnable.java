package unnamed;

import java.io.IOException;

/**
 * Work handed to another thread with its three parts; kind picks it. 14: a video listener is told
 * of a GL failure on its own executor. 22: adding a trusted device failed, the remote page leaves
 * its busy state and shows why. 28: an RTSP message is written to the sender's output stream on
 * the sender thread.
 */
public final class SendRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public SendRunnable(int kind, Object target, Object payload, Object extra) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14:
                ((Listener) payload).onFailure(new FailureInfo(((GlException) extra).getMessage()));
                return;
            case 22:
                ConfigUtils.setBusy((ConfigState) target, false);
                PlaybackHelper.showToast(((Throwable) payload).getMessage());
                return;
            case 28: {
                RtspMessageSender sender = (RtspMessageSender) target;
                try {
                    sender.outputStream.write((byte[]) payload);
                } catch (IOException e) {
                    // A message that cannot be written is dropped; the channel's reader sees the
                    // broken socket and reports it.
                    ViewFinder.warn("RtspMessageChannel", "Failed to send message " + extra);
                }
                return;
            }
            default:
                // Kind 12 (a resolved item for the playback service) has no step written yet.
                ViewFinder.warn("SendRunnable", "no step for kind " + kind);
        }
    }
}
