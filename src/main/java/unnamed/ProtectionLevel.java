package unnamed;

/** How strongly playback speed is lowered to protect the buffer. */
public enum ProtectionLevel {
    NONE, LIGHT, DEEP
}
