package unnamed;

import java.io.IOException;

/** A failure of a UDP data source; c is the error code (2002: the read timed out). */
public final class m85 extends IOException {
    public final int c;

    public m85(Throwable cause, int c) {
        super(cause);
        this.c = c;
    }
}
