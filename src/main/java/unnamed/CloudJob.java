package unnamed;

/**
 * A piece of git cloud work that CloudFragment.runTask runs off the UI thread, one at a time; a
 * failure is shown on the fragment.
 */
public interface CloudJob extends Runnable {
}
