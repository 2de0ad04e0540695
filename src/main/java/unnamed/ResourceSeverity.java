package unnamed;

/** How much a resource (network, memory) holds playback back. */
public enum ResourceSeverity {
    UNKNOWN, INACTIVE, NORMAL, CONSTRAINED, HARD
}
