package unnamed;

/** Something drawn on a surface whose size it follows: the listener stores the new size, then calls refresh. */
public abstract class SurfaceHost {
    public Size2 surfaceSize = Size2.UNKNOWN;

    // Lays out again for the current surfaceSize.
    public abstract void refresh();
}
