package unnamed;

/**
 * Reads big-endian data: f an unsigned 16-bit value, j an unsigned byte, read up to a count of
 * bytes (-1 when none are left), skip up to a count of bytes.
 */
public interface ByteSource {
    int f() throws ParseException;

    short j() throws ParseException;

    int read(byte[] buffer, int count);

    long skip(long count);
}
