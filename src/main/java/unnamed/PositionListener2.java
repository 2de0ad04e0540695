/*
 * Receives a position and duration on seek completion and buffer updates.
 */
package unnamed;

/**
 * 位置与时长变化回调。
 */
public interface PositionListener2 {
    void onSeekComplete(long position, long duration);
    void onBufferUpdate(long position, long duration);
}
