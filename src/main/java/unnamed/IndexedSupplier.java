package unnamed;

import androidx.media3.exoplayer.DefaultLoadControl;

/** Makes a player part that needs no context; kind 3 (the only one used) is the load control. */
public final class IndexedSupplier implements ComponentSupplier {
    public final int kind;

    public IndexedSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new DefaultLoadControl();
    }
}
