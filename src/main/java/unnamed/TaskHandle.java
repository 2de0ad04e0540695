package unnamed;

/**
 * A running piece of work that can be cancelled (see TaskCancelledException).
 */
public interface TaskHandle {
}
