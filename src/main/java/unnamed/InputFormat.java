package unnamed;

/** The format of the data handed to an output, with the encoding it arrives in. */
public final class InputFormat {
    public final Format format;
    public final int encoding;

    public InputFormat(Format format, int encoding) {
        this.format = format;
        this.encoding = encoding;
    }
}
