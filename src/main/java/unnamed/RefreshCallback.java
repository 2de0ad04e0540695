package unnamed;

/**
 * Tells the screens that a kind of data changed, as a refresh PlayerEvent of that kind (the same
 * kinds PlayerEvent.postCollapse and postDismiss send, 3 and 4).
 */
public final class RefreshCallback implements Runnable {
    public final int kind;

    public RefreshCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        EventDispatcher.getDefault().post(new PlayerEvent(kind));
    }
}
