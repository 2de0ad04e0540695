package unnamed;

/**
 * Which way a session's measured throughput moves. Ordinals 0 and 1 (rising or steady) allow
 * faster loading; 2 and 3 never do.
 */
public enum Animatable2 {
    INCREASE, STABLE, DECREASE, UNKNOWN
}
