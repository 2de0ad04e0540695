package unnamed;

/**
 * What a cap can change in the stream: pick among variants, or nothing but a single rendition
 * (segmented, progressive or other).
 */
public enum ConstraintScope {
    ADAPTIVE_VARIANTS,
    SEGMENTED_SINGLE,
    PROGRESSIVE_SINGLE,
    OTHER_SINGLE,
    UNKNOWN
}
