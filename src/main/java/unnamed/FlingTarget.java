package unnamed;

/**
 * A view that flings from motion on a scroll axis (a rotary encoder, say): the scale of one unit
 * of motion, and starting and stopping a fling.
 */
public interface FlingTarget {
    float getScrollFactor();

    void stopFling();

    boolean startFling(float velocity);
}
