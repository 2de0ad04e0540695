package unnamed;

/**
 * Writes bytes one at a time: position counts the bytes written, mark is the marked position (-1
 * when none), offset the write offset, and step how far one byte moves the position.
 */
public abstract class ByteWriter {
    public long position;
    public int mark;
    public int offset;
    public long step;

    public abstract void writeByte(int value);
}
