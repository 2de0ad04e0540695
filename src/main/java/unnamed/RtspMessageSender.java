/*
 * Starts a named handler thread at construction, with a Handler on its looper, and shuts that
 * thread down on close.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.Closeable;
import java.io.OutputStream;

public final class RtspMessageSender implements Closeable {

    public final HandlerThread handlerThread;

    public final OutputStream outputStream;

    public final Handler handler;

    public RtspMessageSender(RtspMessageChannel rtspMessageChannel, OutputStream outputStream) {
        this.outputStream = outputStream;
        handlerThread = new HandlerThread("ExoPlayer:RtspMessageChannel:Sender");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public final void close() {
        // Posts a task built around the thread, then blocks in join until the thread ends. If the
        // wait is interrupted, the handler thread is interrupted instead of the exception being
        // rethrown.
        DispatchTask quitTask = new DispatchTask(handlerThread, 28);
        handler.post(quitTask);
        try {
            handlerThread.join();
        } catch (InterruptedException unused) {
            handlerThread.interrupt();
        }
    }
}
