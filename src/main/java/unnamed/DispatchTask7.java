/*
 * Runnable that hands controller results to a Callback6, chosen by kind. Kind 7, built through the
 * tracker constructor, reports a finished search. Every other kind reads the result of its
 * ImmediateSuccessFuture and, when one exists, passes it to the controller's deliver method.
 */
package unnamed;

public final class DispatchTask7 implements Runnable {
    public final PlaybackController2 owner;
    public final Callback6 callback;
    public final ImmediateSuccessFuture request;

    public final int kind;

    public DispatchTask7(PlaybackController2 playbackController, ImmediateSuccessFuture immediateSuccessFuture, Callback6 callback, int i) {
        this.kind = i;
        this.owner = playbackController;
        this.request = immediateSuccessFuture;
        this.callback = callback;
    }

    // Kind 7: a search of a client finished: its request counts as answered and the controller
    // is told the query and how many results it found.
    public RequestTracker tracker;
    public String query;
    public java.util.List results;
    public FlagBundle params;

    public DispatchTask7(RequestTracker tracker, Callback6 callback, String query, java.util.List results, FlagBundle params, int i) {
        // Owner and request are left null, so objects from this constructor must use kind 7, which
        // never touches them.
        this(null, null, callback, i);
        this.tracker = tracker;
        this.query = query;
        this.results = results;
        this.params = params;
    }

    @Override
    public final void run() {
        if (this.kind == 7) {
            // The pending count is decremented only while positive, so it never goes below zero.
            if (tracker.pendingCount > 0) tracker.pendingCount--;
            android.os.Bundle event = new android.os.Bundle();
            event.putString("query", query);
            event.putInt("itemCount", results.size());
            // libraryParams is added only when params were given; the callback then receives the
            // remaining pending count along with the event.
            if (params != null) event.putBundle("libraryParams", params.extras);
            PlaybackController2.sendToCallback(callback, tracker.pendingCount, event);
            return;
        }
        int i = this.kind;
        Callback6 callback6 = this.callback;
        ImmediateSuccessFuture immediateSuccessFuture = this.request;
        PlaybackController2 navigationController = this.owner;
        // Fails fast with NullPointerException when owner is null.
        navigationController.getClass();
        // Kind 0 and every other kind do the same work, and a null result means nothing is
        // delivered.
        switch (i) {
            case 0:
                Result2 result = (Result2) PlaybackController2.resultOf(immediateSuccessFuture);
                if (result == null) {
                    return;
                }
                navigationController.deliver(callback6, result);
                return;
            default:
                Result2 result2 = (Result2) PlaybackController2.resultOf(immediateSuccessFuture);
                if (result2 == null) {
                    return;
                }
                navigationController.deliver(callback6, result2);
                return;
        }
    }
}
