package unnamed;

public final class CorruptDataException extends CompressionException {
    /**
     * Default message; the other constructor carries a specific one.
     */
    public CorruptDataException() {
        super("Compressed data is corrupt");
    }

    public CorruptDataException(String str) {
        super(str);
    }
}
