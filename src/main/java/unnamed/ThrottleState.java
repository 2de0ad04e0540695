package unnamed;

/** Whether the network traffic of playback looks throttled. */
public enum ThrottleState {
    NONE,
    // Time is counted on the connection but no bytes arrive.
    STALLED,
    // Segments arrive further apart than the buffer can bear.
    SLOW
}
