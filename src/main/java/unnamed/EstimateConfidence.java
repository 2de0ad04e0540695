package unnamed;

/** How sure an estimate of the media bitrate is; ordinals 0 and 1 are firm enough to act on. */
public enum EstimateConfidence {
    HIGH, MEDIUM, LOW, UNKNOWN
}
