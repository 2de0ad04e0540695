/*
 * An XZ I/O exception for corrupt compressed data, with either a default message or one supplied
 * by the caller.
 */
package unnamed;

import org.tukaani.xz.XZIOException;

public final class CorruptDataException extends XZIOException {
    public CorruptDataException() {
        super("Compressed data is corrupt");
    }

    public CorruptDataException(String str) {
        super(str);
    }
}
