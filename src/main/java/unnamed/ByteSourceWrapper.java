package unnamed;

import android.view.View;

/** Looks views up in inner while it has a view; otherwise finds none. */
public final class ByteSourceWrapper implements ByteSourceStream {
    public final ByteSourceStream inner;

    public ByteSourceWrapper(ByteSourceStream inner) {
        this.inner = inner;
    }

    @Override
    public View a(int id) {
        return inner.b() ? inner.a(id) : null;
    }

    @Override
    public boolean b() {
        return inner.b();
    }
}
