package unnamed;

/**
 * The task handle a cancellation is reported for (see TaskCancelledException).
 */
public class TaskHandleImpl implements TaskHandle {
}
