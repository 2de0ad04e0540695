package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Writes the wire format of messages to out: t writes a field tag (field number and wire type),
 * v an unsigned varint. a is the writer wrapping this output.
 */
public final class g10 {
    public final OutputStream out;
    public Object a;

    public g10(OutputStream out) {
        this.out = out;
    }

    public void t(int fieldNumber, int wireType) {
        v((fieldNumber << 3) | wireType);
    }

    // Seven bits a byte, lowest first; the high bit marks that more bytes follow.
    public void v(int value) {
        try {
            while ((value & ~0x7F) != 0) {
                out.write((value & 0x7F) | 0x80);
                value >>>= 7;
            }
            out.write(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
