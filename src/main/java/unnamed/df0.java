package unnamed;

import java.io.IOException;

/** A media source being loaded: J is its loader, L the error that stopped the load (null while none). */
public final class df0 {
    public SeekSink J;
    public IOException L;
}
