/*
 * Contract for a task a caller can start, pause, clear, query and check for conflicts.
 */
package unnamed;

/** 可启动、暂停与清除的任务。 */
public interface PreloadTask {
    boolean isPrepared();
    boolean conflictsWith(PreloadTask other);
    void clear();
    boolean isIdle();
    void start();
    boolean isRunning();
    boolean isPaused();
    void pause();
}
