/*
 * Holds the bookkeeping for one request, identified by an arbitrary key object. The key, source
 * and pending deque are fixed, while the callback, priority, error handler, listener, state and
 * completed flag can be replaced later. pending starts empty, state starts at RequestState.DEFAULT
 * and completed starts false.
 */
package unnamed;

import java.util.ArrayDeque;

public final class RequestHolder2 {

    public final Object key;
    public final RequestSource source;

    public final ArrayDeque pending;

    public RequestCallback callback;
    public RequestState priority;
    public ErrorHandler errorHandler;
    public RequestListener listener;

    public RequestState state;
    public boolean completed;

    public RequestHolder2(Object key, RequestSource source, RequestCallback callback, RequestState priority, ErrorHandler errorHandler, RequestListener listener) {
        this.key = key;
        this.source = source;
        this.pending = new ArrayDeque();
        this.callback = callback;
        this.priority = priority;
        this.errorHandler = errorHandler;
        this.listener = listener;
        this.state = RequestState.DEFAULT;
    }

}
