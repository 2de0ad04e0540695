package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Cancellation exception that keeps a reference to the task it came from.
 */
public final class TaskCancelledException extends CancellationException {

  /**
   * Transient, so this handle is dropped when the exception is serialized.
   */
  public final transient TaskHandle cancelResult;

  public TaskCancelledException(String message, TaskHandleImpl cancelResult) {
    super(message);
    this.cancelResult = cancelResult;
  }
}
