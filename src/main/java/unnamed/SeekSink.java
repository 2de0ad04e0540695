package unnamed;

import java.io.IOException;

/** Rethrows the error that stopped loading, if there is one. */
public interface SeekSink {
    void a() throws IOException;
}
