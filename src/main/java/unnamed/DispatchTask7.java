package unnamed;

/**
 * Both kinds behave the same way: deliver the future's result to callback, or do nothing when
 * resultOf returns null.
 */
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

    @Override
    public final void run() {
        int i = this.kind;
        Callback6 callback6 = this.callback;
        ImmediateSuccessFuture immediateSuccessFuture = this.request;
        PlaybackController2 navigationController = this.owner;
        // Throws NullPointerException up front if owner is null, before any branch runs.
        navigationController.getClass();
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
