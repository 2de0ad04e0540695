package unnamed;

/**
 * The values EXO's performance settings start from.
 */
public final class ExoDefaults {
    // Buffer before the first frame, in milliseconds.
    public final int startBufferMs = 1500;
    // Buffer to gather again after a stall, in milliseconds.
    public final int rebufferMs = 3000;
    // Steps offered for the stall buffer, in milliseconds.
    public final int[] rebufferSteps = {1000, 2000, 3000, 5000, 8000, 10000, 15000};
    public final int networkProtection = 1;
    public final int codecQueueMode = 0;
}
