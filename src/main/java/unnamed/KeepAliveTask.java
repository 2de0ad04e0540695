package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Keeps an RTSP session alive: sends OPTIONS every intervalMs (half the session timeout) once
 * started.
 */
public final class KeepAliveTask implements Runnable {
    public final SessionRtsp session;
    public final long intervalMs;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean started;

    public KeepAliveTask(SessionRtsp session, long intervalMs) {
        this.session = session;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        InterpreterOptions sender = session.messageSender;
        sender.send(sender.buildRequest(4, session.sessionId, CompactMap.EMPTY, session.uri));
        handler.postDelayed(this, intervalMs);
    }
}
