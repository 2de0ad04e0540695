package unnamed;

/** Whether the network traffic of playback looks throttled. */
public enum ThrottleState {
    NONE
}
