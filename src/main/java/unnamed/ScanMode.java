package unnamed;

/** How thorough a playback-link diagnosis is: QUICK samples little, DEEP samples most. */
public enum ScanMode {
    QUICK,
    STANDARD,
    DEEP
}
