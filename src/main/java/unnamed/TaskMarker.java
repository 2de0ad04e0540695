package unnamed;

/**
 * A state marker of a running task; running it does nothing.
 */
public final class TaskMarker implements Runnable {

    @Override
    public void run() {
    }
}
