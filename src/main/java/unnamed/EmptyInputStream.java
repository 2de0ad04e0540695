/*
 * Provides one shared InputStream with no content: every read reports end of stream with -1, and
 * transferTo copies zero bytes.
 */
package unnamed;


import java.io.InputStream;
import java.io.OutputStream;

public final class EmptyInputStream extends InputStream {
  public static final EmptyInputStream EMPTY;

  static {
    EMPTY = new EmptyInputStream();
  }

  @Override
  public final int read() {
    return -1;
  }

  @Override
  public long transferTo(OutputStream outputStream) {
    // Nothing is ever read, so nothing is transferred.
    return 0L;
  }

  @Override
  public final int read(byte[] buffer, int offset, int length) {
    return -1;
  }
}
