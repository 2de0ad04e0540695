package unnamed;

/** Whether a buffer runs at its normal size. */
public enum BufferMode {
    NORMAL
}
