package unnamed;

import java.util.concurrent.Future;

/**
 * Runs when a library request of a controller finished: the session keeps the request's error code
 * for the legacy state (0 once a request succeeds).
 */
public final class StatusPoster2 implements Runnable {
    public final PlaybackController2 session;
    public final Future request;
    public final Callback6 controller;
    public final int kind;

    public StatusPoster2(PlaybackController2 session, Future request, Callback6 controller, int kind) {
        this.session = session;
        this.request = request;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object result = PlaybackController2.resultOf(request);
        if (result instanceof ErrorBundle) {
            session.deliver(controller, new Result2(((ErrorBundle) result).errorCode));
        } else if (result instanceof Result2) {
            session.deliver(controller, (Result2) result);
        }
    }
}
